// Stand-in for Minecraft's BootstapContext: registers entries and looks up those registered before.
package net.minecraft.data.worldgen;

import java.util.Map;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public class BootstapContext<T> {
	final Map<ResourceKey<?>, Object> entries;
	public BootstapContext(Map<ResourceKey<?>, Object> entries) { this.entries = entries; }
	public void m_255272_(ResourceKey<T> key, T value) { entries.put(key, value); }
	/**
	 * Ignores the registry argument and searches all registered entries, unlike Minecraft.
	 */
	@SuppressWarnings("unchecked")
	public <U> HolderGetter<U> m_255420_(ResourceKey<? extends Registry<U>> registry) { return key -> new HolderGetter.Holder<>(key, (U) entries.get(key)); }
}
