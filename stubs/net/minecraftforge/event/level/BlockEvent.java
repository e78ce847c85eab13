// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no level, position or state, only the acting entity, unlike Forge's.
 */
public class BlockEvent extends Event {
	public static class BreakEvent extends BlockEvent {
		final Player player;
		public BreakEvent(Player player) { this.player = player; }
		public Player getPlayer() { return player; }
	}
	public static class EntityPlaceEvent extends BlockEvent {
		final Entity entity;
		public EntityPlaceEvent(Entity entity) { this.entity = entity; }
		public Entity getEntity() { return entity; }
	}
}
