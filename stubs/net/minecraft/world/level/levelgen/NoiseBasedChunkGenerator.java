// Stand-in for Minecraft's NoiseBasedChunkGenerator.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.HolderGetter.Holder;
import net.minecraft.world.level.biome.FixedBiomeSource;

/**
 * Only a fixed biome source fits here, not any BiomeSource.
 */
public record NoiseBasedChunkGenerator(FixedBiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
}
