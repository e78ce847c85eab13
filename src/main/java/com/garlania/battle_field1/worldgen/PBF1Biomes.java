/*
 * Gives the battle dimension's biome a registry key and registers one biome under it when the
 * biome registry is bootstrapped. The biome is built only from constants and shared static spawn
 * and generation settings, so every bootstrap yields the same entry.
 */
package com.garlania.battle_field1.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class PBF1Biomes {
    /**
     * The location is taken from the dimension's level key, so the biome and the dimension share
     * one id, pbf1:sanctum_of_the_battle1 in the data-run test.
     */
    public static final ResourceKey<Biome> SANCTUM_OF_THE_BATTLE_BIOME_KEY = ResourceKey.m_135785_(
            Registries.f_256952_, PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY.m_135782_());

    private PBF1Biomes() {
    }

    public static void bootstrap(BootstapContext<Biome> context) {
        context.m_255272_(SANCTUM_OF_THE_BATTLE_BIOME_KEY, new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(0.5F)
                .m_47611_(0.5F)
                .m_47603_(new BiomeSpecialEffects.Builder()
                        .m_48019_(12638463)
                        .m_48034_(4159204)
                        .m_48037_(329011)
                        .m_48040_(7907327)
                        .m_48018_())
                .m_47605_(MobSpawnSettings.f_48326_)
                .m_47601_(BiomeGenerationSettings.f_47777_)
                .m_47592_());
    }
}
