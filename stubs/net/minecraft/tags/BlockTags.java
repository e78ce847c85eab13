// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class BlockTags {
	/**
	 * A location here, where Minecraft has a block TagKey.
	 */
	public static final ResourceLocation f_13058_ = new ResourceLocation("infiniburn_overworld");
}
