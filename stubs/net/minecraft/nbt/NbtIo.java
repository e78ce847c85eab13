// Stand-in for Minecraft's NbtIo: writes and reads a compound tag with Java serialization.
package net.minecraft.nbt;

import java.io.*;

public class NbtIo {
	/**
	 * Unlike Minecraft, writes no NBT format.
	 */
	public static void m_128944_(CompoundTag tag, File file) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) { out.writeObject(tag); }
	}
	public static CompoundTag m_128937_(File file) throws IOException {
		try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			return (CompoundTag) in.readObject();
		} catch (ClassNotFoundException exception) { throw new IOException(exception); }
	}
}
