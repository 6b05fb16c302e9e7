// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.Location;

public class PlayerMoveEvent extends org.bukkit.event.Event {

	private final Location from;
	private Location to;

	public PlayerMoveEvent(Location from, Location to) {
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}

	public void setTo(Location to) {
		this.to = to;
	}
}
