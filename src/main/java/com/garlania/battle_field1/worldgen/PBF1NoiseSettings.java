/*
 * Registers the battle dimension's noise generator settings, stored unchanged from
 * NoiseGeneratorSettings.m_238396_(), under a key reusing the level key's location, where
 * PBF1Dimensions.bootstrapStem looks them up.
 */
package com.garlania.battle_field1.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public final class PBF1NoiseSettings {
    public static final ResourceKey<NoiseGeneratorSettings> SANCTUM_OF_THE_BATTLE_NOISE_KEY = ResourceKey.m_135785_(
            Registries.f_256932_, PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY.m_135782_());

    private PBF1NoiseSettings() {
    }

    public static void bootstrap(BootstapContext<NoiseGeneratorSettings> context) {
        context.m_255272_(SANCTUM_OF_THE_BATTLE_NOISE_KEY, NoiseGeneratorSettings.m_238396_());
    }
}
