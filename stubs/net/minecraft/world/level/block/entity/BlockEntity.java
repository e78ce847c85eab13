// Stand-in for Minecraft's BlockEntity: a chest's position and data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class BlockEntity {
	public CompoundTag data = new CompoundTag();
	final BlockPos pos;
	public BlockEntity(BlockPos pos) { this.pos = pos; }
	public CompoundTag m_187481_() {
		CompoundTag tag = new CompoundTag();
		tag.putAll(data);
		tag.m_128405_("x", pos.x);
		tag.m_128405_("y", pos.y);
		tag.m_128405_("z", pos.z);
		return tag;
	}
	public void m_142466_(CompoundTag tag) { data = tag; }
	/**
	 * Empty here; Minecraft marks the chunk as needing a save.
	 */
	public void m_6596_() {
	}
}
