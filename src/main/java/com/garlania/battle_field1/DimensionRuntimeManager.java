/*
 * Keeps the battle dimension in shape at runtime: one method fills a configured bedrock slab
 * around the origin, and another sends stray living entities back to a configured point. Both do
 * nothing when their config switch is off.
 */
package com.garlania.battle_field1;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;

public final class DimensionRuntimeManager {

    private DimensionRuntimeManager() {
    }

    /**
     * Fills every position in a square of side 2 * radius + 1 centred on X and Z zero, across the
     * Y range taken in either order. It returns how many positions the set call reported as
     * changed. Example: radius 2 and Y 0 to 1 touch 5 * 5 * 2 = 50 positions.
     */
    public static int generateBedrock(ServerLevel level) {
        if (!PBF1Config.GENERATE_BEDROCK.get()) {
            return 0;
        }

        int minY = Math.min(PBF1Config.BEDROCK_MIN_Y.get(), PBF1Config.BEDROCK_MAX_Y.get());
        int maxY = Math.max(PBF1Config.BEDROCK_MIN_Y.get(), PBF1Config.BEDROCK_MAX_Y.get());
        int radius = PBF1Config.BEDROCK_RADIUS.get();
        int changedBlocks = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = minY; y <= maxY; y++) {
                    pos.m_122178_(x, y, z);
                    if (level.m_7731_(pos, Blocks.f_50752_.m_49966_(), 2)) {
                        changedBlocks++;
                    }
                }
            }
        }

        return changedBlocks;
    }

    /**
     * A living entity is reset when it is below the minimum Y or farther than the limit from the
     * origin on X and Z.
     */
    public static void resetOutOfBoundsEntities(ServerLevel level) {
        if (!PBF1Config.RESET_OUT_OF_BOUNDS_ENTITIES.get()) {
            return;
        }

        double minimumY = PBF1Config.MIN_ENTITY_Y.get();
        double maximumDistance = PBF1Config.MAX_ENTITY_HORIZONTAL_DISTANCE.get();
        // Squared once so the loop compares squared distances without a square root. With a limit
        // of 100, an entity at X 60, Z 90 gives 3600 + 8100 = 11700, which is above 10000, so it
        // is reset.
        double maximumDistanceSquared = maximumDistance * maximumDistance;

        for (Entity entity : level.m_8583_()) {
            if (!(entity instanceof LivingEntity livingEntity)) {
                continue;
            }

            double horizontalDistanceSquared = livingEntity.m_20185_() * livingEntity.m_20185_()
                    + livingEntity.m_20189_() * livingEntity.m_20189_();
            if (livingEntity.m_20186_() < minimumY || horizontalDistanceSquared > maximumDistanceSquared) {
                livingEntity.m_6021_(
                        PBF1Config.RESET_TARGET_X.get(),
                        PBF1Config.RESET_TARGET_Y.get(),
                        PBF1Config.RESET_TARGET_Z.get()
                );
                // Velocity and f_19789_ are zeroed after the move so the entity does not carry its
                // old motion to the target point.
                livingEntity.m_20334_(0.0D, 0.0D, 0.0D);
                livingEntity.f_19789_ = 0.0F;
            }
        }
    }
}
