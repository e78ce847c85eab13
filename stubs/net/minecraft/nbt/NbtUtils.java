// Stand-in for Minecraft's NbtUtils: a block state by its block's name.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
	public static CompoundTag m_129202_(BlockState state) {
		CompoundTag tag = new CompoundTag();
		// Only the block name is written; Minecraft also writes the state's properties.
		tag.m_128359_("Name", state.m_60734_().name().toString());
		return tag;
	}
	public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
		ResourceLocation name = new ResourceLocation(tag.m_128461_("Name"));
		return blocks.m_255043_(ResourceKey.m_135785_(Registries.f_256747_, name)).value().m_49966_();
	}
}
