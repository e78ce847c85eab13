/*
 * Declares the battle dimension's resource keys and the data-generation bootstraps that register
 * its dimension type and level stem. The type key, and the stem key built in bootstrapStem, reuse
 * the level key's location, so one name ties the level to its type and stem. bootstrapStem
 * resolves the type, PBF1Biomes' biome and PBF1NoiseSettings' settings by key, so all of them must
 * be registered in the same registry set.
 */
package com.garlania.battle_field1.worldgen;

import java.util.OptionalLong;

import com.garlania.battle_field1.PBF1Mod;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

public final class PBF1Dimensions {
    public static final ResourceKey<Level> SANCTUM_OF_THE_BATTLE_LEVEL_KEY = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation(PBF1Mod.MOD_ID, "sanctum_of_the_battle1"));
    public static final ResourceKey<DimensionType> SANCTUM_OF_THE_BATTLE_TYPE_KEY = ResourceKey.m_135785_(Registries.f_256787_,
            SANCTUM_OF_THE_BATTLE_LEVEL_KEY.m_135782_());

    private PBF1Dimensions() {
    }

    public static void bootstrapType(BootstapContext<DimensionType> context) {
        // Arguments follow DimensionType's order: no fixed time, sky light, no ceiling, not
        // ultra-warm, natural, scale 1.0, beds work, respawn anchors don't, minY -64 and height
        // 384 so blocks span y -64 to 319, then raids on and monster spawn light 0 to 7.
        context.m_255272_(SANCTUM_OF_THE_BATTLE_TYPE_KEY, new DimensionType(OptionalLong.empty(), true, false, false,
                true, 1.0D, true, false, -64, 384, 384, BlockTags.f_13058_, BuiltinDimensionTypes.f_223542_, 0.0F,
                new DimensionType.MonsterSettings(false, true, UniformInt.m_146622_(0, 7), 0)));
    }

    public static void bootstrapStem(BootstapContext<LevelStem> context) {
        context.m_255272_(ResourceKey.m_135785_(Registries.f_256862_, SANCTUM_OF_THE_BATTLE_LEVEL_KEY.m_135782_()), new LevelStem(
                context.m_255420_(Registries.f_256787_).m_255043_(SANCTUM_OF_THE_BATTLE_TYPE_KEY),
                new NoiseBasedChunkGenerator(
                        new FixedBiomeSource(context.m_255420_(Registries.f_256952_)
                                .m_255043_(PBF1Biomes.SANCTUM_OF_THE_BATTLE_BIOME_KEY)),
                        context.m_255420_(Registries.f_256932_)
                                .m_255043_(PBF1NoiseSettings.SANCTUM_OF_THE_BATTLE_NOISE_KEY))));
    }
}
