// Stand-in for Minecraft's Blocks, and the block registry.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
	/**
	 * Holds only these four blocks, unlike Minecraft's full block registry.
	 */
	public static final Registry<Block> REGISTRY = new Registry<>();
	public static final Block f_50016_ = register("air");
	public static final Block f_50069_ = register("stone");
	public static final Block f_50087_ = register("chest");
	public static final Block f_50752_ = register("bedrock");
	static Block register(String name) {
		Block block = new Block(new ResourceLocation(name));
		REGISTRY.put(block.name(), block);
		return block;
	}
}
