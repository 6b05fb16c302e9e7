// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;

public class PlayerMoveEvent extends org.bukkit.event.Event {

	private final Location from = new Location();

	public Location getFrom() {
		return from;
	}

	/**
	 * Setting the destination back to getFrom() cancels the move here, whereas in Bukkit setTo
	 * only changes the destination.
	 */
	public void setTo(Location to) {
		setCancelled(to == from);
	}
}
