// Stand-in for Minecraft's Registry: entries by name; a registry of registries stands in for RegistryAccess.
package net.minecraft.core;

import java.util.HashMap;
import net.minecraft.resources.*;

public class Registry<T> extends HashMap<ResourceLocation, T> {
	public HolderGetter<T> m_255303_() { return key -> new HolderGetter.Holder<>(key, get(key.m_135782_())); }
	@SuppressWarnings("unchecked")
	public <U> Registry<U> m_175515_(ResourceKey<? extends Registry<U>> key) { return (Registry<U>) get(key.m_135782_()); }
}
