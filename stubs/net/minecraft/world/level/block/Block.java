// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public record Block(ResourceLocation name) {
	/**
	 * Builds a new state on each call; Minecraft returns one shared default state.
	 */
	public BlockState m_49966_() { return new BlockState(this); }
}
