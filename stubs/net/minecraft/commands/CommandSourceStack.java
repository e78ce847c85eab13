// Stand-in for Minecraft's CommandSourceStack: who runs a command, printing and keeping what it is sent.
package net.minecraft.commands;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
	public final List<String> messages = new ArrayList<>();
	final MinecraftServer server;
	final int permission;
	public CommandSourceStack(MinecraftServer server, int permission) {
		this.server = server;
		this.permission = permission;
	}
	public boolean m_6761_(int level) { return permission >= level; }
	public MinecraftServer m_81377_() { return server; }
	public void m_81352_(Component message) {
		System.out.println(message.getString());
		messages.add(message.getString());
	}
	/**
	 * broadcastToOps is ignored here; Minecraft also tells other operators when it is true.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { m_81352_(message.get()); }
}
