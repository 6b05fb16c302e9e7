// Bukkit API stand-in; the console has every permission.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	default boolean hasPermission(String permission) {
		return true;
	}

	default void sendMessage(String message) {
		org.bukkit.Bukkit.print("[" + getName() + "] " + message);
	}
}
