// Stand-in for Mojang brigadier's LiteralArgumentBuilder, and its CommandContext.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.*;

public class LiteralArgumentBuilder<S> {
	public final String name;
	public final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
	public Predicate<S> requirement = source -> true;
	public ToIntFunction<CommandContext<S>> command;
	/**
	 * Holds only the source; brigadier's CommandContext also carries parsed arguments and input.
	 */
	public record CommandContext<S>(S getSource) {
	}
	public LiteralArgumentBuilder(String name) { this.name = name; }
	public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}
	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		children.put(child.name, child);
		return this;
	}
	public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}
}
