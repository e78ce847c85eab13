// Stand-in for Minecraft's MinecraftServer: its levels and commands, started, ticked and stopped as the host does.
package net.minecraft.server;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;

public class MinecraftServer {
	public final Registry<Registry<?>> registries = new Registry<>();
	final Path world;
	final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	final PlayerList players = new PlayerList();
	@SafeVarargs
	public MinecraftServer(Path world, ResourceKey<Level>... dimensions) {
		this.world = world;
		registries.put(Registries.f_256747_.m_135782_(), Blocks.REGISTRY);
		// Every level gets minY -64 and height 384 here, whatever its dimension type says.
		for (ResourceKey<Level> dimension : dimensions) { levels.put(dimension, new ServerLevel(this, dimension, -64, 384)); }
	}
	public void start() {
		EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
		EVENT_BUS.post(new ServerStartedEvent(this));
	}
	public void tick() {
		for (ServerLevel level : levels.values()) {
			for (TickEvent.Phase phase : TickEvent.Phase.values()) { EVENT_BUS.post(new TickEvent.LevelTickEvent(phase, level)); }
		}
	}
	/**
	 * Only posts the event; nothing is saved or unloaded here.
	 */
	public void stop() { EVENT_BUS.post(new ServerStoppingEvent(this)); }
	public void runCommand(CommandSourceStack source, String command) {
		try {
			dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (IllegalArgumentException exception) { source.m_81352_(Component.m_237113_(exception.getMessage())); }
	}
	public Path m_129843_(LevelResource resource) { return world.resolve(resource.path()); }
	public PlayerList m_6846_() { return players; }
	public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }
}
