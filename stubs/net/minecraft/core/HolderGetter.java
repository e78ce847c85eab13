// Stand-in for Minecraft's HolderGetter, and its Holder: a registry entry by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
	Holder<T> m_255043_(ResourceKey<T> key);
	record Holder<T>(ResourceKey<T> key, T value) {
	}
}
