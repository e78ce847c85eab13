/*
 * Forge event handlers that prepare, maintain and protect the mod's battle dimension, with static
 * members only. Server start prepares the dimension, level ticks drive DimensionBackupManager and
 * keep that dimension's entities in bounds, and server stop cancels pending backup work. The
 * remaining handlers use isInBattleDimension to deny mob griefing and to cancel players' block
 * breaking, placing and right-clicking there.
 */
package com.garlania.battle_field1;

import com.garlania.battle_field1.worldgen.PBF1Dimensions;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class PBF1Events {

    private PBF1Events() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        PBF1Commands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        ServerLevel level = event.getServer().m_129880_(PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY);
        // Bedrock and the first backup are made only when the level is loaded and no backup exists
        // yet, so a start that finds a backup skips both.
        if (level != null && !DimensionBackupManager.backupExists(event.getServer())) {
            DimensionRuntimeManager.generateBedrock(level);
            DimensionBackupManager.startBackup(level, false);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        DimensionBackupManager.cancelOperation();
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Forge fires this for START and END of each level on both sides; keeping only END on a
        // ServerLevel runs the work once per tick per server level.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        // Runs for every server level, not only the battle one.
        DimensionBackupManager.tick(level);
        if (level.m_46472_().equals(PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY)) {
            DimensionRuntimeManager.resetOutOfBoundsEntities(level);
        }
    }

    @SubscribeEvent
    public static void onMobGriefing(EntityMobGriefingEvent event) {
        // DENY overrides the mobGriefing game rule for this action; with ALLOW_MOB_GRIEFING on,
        // the result is left as it was.
        if (isInBattleDimension(event.getEntity()) && !PBF1Config.ALLOW_MOB_GRIEFING.get()) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        protect(event.getPlayer(), event);
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        protect(event.getEntity(), event);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        protect(event.getEntity(), event);
    }

    private static void protect(Entity entity, Event event) {
        // Only players are blocked, so a non-player EntityPlaceEvent passes; a player in the
        // dimension is canceled unless m_7500_() is true and ALLOW_CREATIVE_MODIFICATION is on.
        if (entity instanceof Player player && isInBattleDimension(player)
                && !(player.m_7500_() && PBF1Config.ALLOW_CREATIVE_MODIFICATION.get())) {
            event.setCanceled(true);
        }
    }

    private static boolean isInBattleDimension(Entity entity) {
        return entity.m_9236_().m_46472_().equals(PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY);
    }
}
