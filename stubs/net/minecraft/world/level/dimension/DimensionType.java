// Stand-in for Minecraft's DimensionType.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.UniformInt;

/**
 * No checks here; Minecraft's constructor rejects heights and minY not multiples of 16.
 */
public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, boolean ultraWarm,
		boolean natural, double coordinateScale, boolean bedWorks, boolean respawnAnchorWorks, int minY, int height,
		int logicalHeight, ResourceLocation infiniburn, ResourceLocation effectsLocation, float ambientLight,
		MonsterSettings monsterSettings) {
	public record MonsterSettings(boolean piglinSafe, boolean hasRaids, UniformInt monsterSpawnLightTest,
			int monsterSpawnBlockLightLimit) {
	}
}
