// Stand-in for Minecraft's CompoundTag: values by name.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
	public void m_128365_(String key, Object value) { put(key, value); }
	public void m_128405_(String key, int value) { put(key, value); }
	public void m_128359_(String key, String value) { put(key, value); }
	public void m_128385_(String key, int[] value) { put(key, value); }
	public int m_128451_(String key) { return (Integer) getOrDefault(key, 0); }
	public String m_128461_(String key) { return (String) getOrDefault(key, ""); }
	public int[] m_128465_(String key) { return (int[]) getOrDefault(key, new int[0]); }
	/**
	 * The type is ignored; Minecraft returns an empty list when element types differ.
	 */
	public ListTag m_128437_(String key, int type) { return (ListTag) getOrDefault(key, new ListTag()); }
}
