// Stand-in for Minecraft's RegistrySetBuilder: runs its bootstraps in order into one set of entries.
package net.minecraft.core;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
	final List<Consumer<Map<ResourceKey<?>, Object>>> bootstraps = new ArrayList<>();
	public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> registry, Consumer<BootstapContext<T>> bootstrap) {
		bootstraps.add(entries -> bootstrap.accept(new BootstapContext<>(entries)));
		return this;
	}
	/**
	 * Returns one flat map of every registry's entries, not Minecraft's registry lookup provider.
	 */
	public Map<ResourceKey<?>, Object> build() {
		Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();
		bootstraps.forEach(bootstrap -> bootstrap.accept(entries));
		return entries;
	}
}
