// Stand-in for Minecraft's BiomeGenerationSettings.
package net.minecraft.world.level.biome;

public class BiomeGenerationSettings {
	public static final BiomeGenerationSettings f_47777_ = new BiomeGenerationSettings();
}
