// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
	public static class RightClickBlock extends PlayerInteractEvent {
		final Player player;
		/**
		 * Keeps only the player; Forge also gives hand, position, face.
		 */
		public RightClickBlock(Player player) { this.player = player; }
		public Player getEntity() { return player; }
	}
}
