// Stand-in for Minecraft's ServerLevel: blocks by position, chests' block entities and entities.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
	final MinecraftServer server;
	final int minY, height;
	final Map<List<Integer>, BlockState> blocks = new HashMap<>();
	final Map<List<Integer>, BlockEntity> blockEntities = new HashMap<>();
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height) {
		super(dimension);
		this.server = server;
		this.minY = minY;
		this.height = height;
	}
	public MinecraftServer m_7654_() { return server; }
	public Registry<Registry<?>> m_9598_() { return server.registries; }
	public int m_141937_() { return minY; }
	public int m_151558_() { return minY + height; }
	public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(List.of(pos.x, pos.y, pos.z), Blocks.f_50016_.m_49966_()); }
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		// No build-height check here: any y is stored, where Minecraft's setBlock returns false
		// outside the level's height.
		if (state.equals(m_8055_(pos))) { return false; }
		List<Integer> key = List.of(pos.x, pos.y, pos.z);
		blocks.put(key, state);
		blockEntities.remove(key);
		// Only Blocks.f_50087_ gets a block entity here; Minecraft gives one to every block that
		// has one.
		if (state.m_60734_() == Blocks.f_50087_) { blockEntities.put(key, new BlockEntity(new BlockPos(pos.x, pos.y, pos.z))); }
		return true;
	}
	public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(List.of(pos.x, pos.y, pos.z)); }
	/**
	 * Empty here; Minecraft sends the change to clients watching the chunk.
	 */
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}
	public Iterable<Entity> m_8583_() { return entities; }
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && area.contains(entity) && filter.test(type.cast(entity))) { found.add(type.cast(entity)); }
		}
		return found;
	}
	public boolean m_7967_(Entity entity) {
		entity.level = this;
		return entities.add(entity);
	}
}
