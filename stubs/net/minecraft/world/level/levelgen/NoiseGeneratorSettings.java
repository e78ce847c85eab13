// Stand-in for Minecraft's NoiseGeneratorSettings.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps only these two states, none of Minecraft's noise settings.
 */
public record NoiseGeneratorSettings(BlockState defaultBlock, BlockState defaultFluid) {
	public static NoiseGeneratorSettings m_238396_() { return new NoiseGeneratorSettings(Blocks.f_50069_.m_49966_(), Blocks.f_50016_.m_49966_()); }
}
