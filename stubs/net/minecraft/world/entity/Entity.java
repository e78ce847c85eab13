// Stand-in for Minecraft's Entity: its level, position, motion and fall distance.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
	public Level level;
	public double x, y, z, motionX, motionY, motionZ;
	public float f_19789_;
	public Level m_9236_() { return level; }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	/**
	 * Only sets the coordinates; Minecraft's teleport also moves passengers.
	 */
	public void m_6021_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public void m_20334_(double x, double y, double z) {
		motionX = x;
		motionY = y;
		motionZ = z;
	}
	public void m_146870_() { level.entities.remove(this); }
}
