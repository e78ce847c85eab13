// Stand-in for Mojang brigadier's CommandDispatcher: trees of literal commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.*;

public class CommandDispatcher<S> {
	final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();
	public void register(LiteralArgumentBuilder<S> command) { roots.put(command.name, command); }
	public int execute(String line, S source) {
		Map<String, LiteralArgumentBuilder<S>> nodes = roots;
		LiteralArgumentBuilder<S> node = null;
		for (String word : line.trim().split(" +")) {
			node = nodes.get(word);
			if (node == null || !node.requirement.test(source)) {
				node = null;
				break;
			}
			nodes = node.children;
		}
		// Unknown or unpermitted commands throw IllegalArgumentException here; brigadier throws
		// CommandSyntaxException.
		if (node == null || node.command == null) { throw new IllegalArgumentException("Unknown command: " + line); }
		return node.command.applyAsInt(new LiteralArgumentBuilder.CommandContext<>(source));
	}
}
