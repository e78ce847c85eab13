// Stand-in for Minecraft's FixedBiomeSource.
package net.minecraft.world.level.biome;

import net.minecraft.core.HolderGetter.Holder;

public record FixedBiomeSource(Holder<Biome> biome) {
}
