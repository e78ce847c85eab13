// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	/**
	 * Takes an entity, where Minecraft's takes a point.
	 */
	public boolean contains(Entity entity) { return entity.x >= minX && entity.x < maxX && entity.y >= minY && entity.y < maxY && entity.z >= minZ && entity.z < maxZ; }
}
