// Stand-in for Minecraft's LevelStem.
package net.minecraft.world.level.dimension;

import net.minecraft.core.HolderGetter.Holder;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

/**
 * Only a noise generator fits here, not any ChunkGenerator.
 */
public record LevelStem(Holder<DimensionType> type, NoiseBasedChunkGenerator generator) {
}
