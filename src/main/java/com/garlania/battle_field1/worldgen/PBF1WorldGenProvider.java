/*
 * Builds a registry set whose entries come from four bootstrap methods, and hands it to Forge's
 * datapack provider, which writes those entries as datapack files for this mod's namespace.
 */
package com.garlania.battle_field1.worldgen;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.garlania.battle_field1.PBF1Mod;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;

public class PBF1WorldGenProvider extends DatapackBuiltinEntriesProvider {
	/**
	 * Each call pairs a registry key with the bootstrap method that fills that registry.
	 */
	public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
			.m_254916_(Registries.f_256787_, PBF1Dimensions::bootstrapType)
			.m_254916_(Registries.f_256932_, PBF1NoiseSettings::bootstrap)
			.m_254916_(Registries.f_256952_, PBF1Biomes::bootstrap)
			.m_254916_(Registries.f_256862_, PBF1Dimensions::bootstrapStem);


	/**
	 * Passes the shared builder and limits output to entries in the mod's namespace.
	 */
	public PBF1WorldGenProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
		super(output, registries, BUILDER, Set.of(PBF1Mod.MOD_ID));
	}
}
