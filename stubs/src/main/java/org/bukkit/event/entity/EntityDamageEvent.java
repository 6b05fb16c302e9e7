// Bukkit API stand-in.
package org.bukkit.event.entity;

public class EntityDamageEvent extends org.bukkit.event.Event {

	/**
	 * Returns a Player here, whereas Bukkit's getEntity returns any Entity.
	 */
	public org.bukkit.entity.Player getEntity() {
		return getPlayer();
	}
}
