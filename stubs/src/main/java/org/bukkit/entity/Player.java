// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Every permission check fails in this stub, unlike Bukkit, where the result depends on
	 * granted permissions.
	 */
	public boolean hasPermission(String permission) {
		return false;
	}

	public void kickPlayer(String reason) {
		Bukkit.print(getName() + " was kicked: " + reason);
		Bukkit.quit(getName());
	}
}
