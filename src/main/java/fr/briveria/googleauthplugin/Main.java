/*
 * Plugin entry point: on enable it writes the bundled default config if none exists yet. It stores
 * itself in a static field so the commands and the listener can reach the shared config, then
 * binds the three commands and the auth listener.
 */
package fr.briveria.googleauthplugin;

import fr.briveria.googleauthplugin.commands.BypassCommand;
import fr.briveria.googleauthplugin.commands.CommandGoogleAuth;
import fr.briveria.googleauthplugin.commands.UnregisterPlayer;
import fr.briveria.googleauthplugin.events.GoogleAuthEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Must be set before any command or event handler calls getInstance().
		instance = this;
		registers();
	}

	private void registers() {
		this.getCommand("getkey").setExecutor(new CommandGoogleAuth());
		this.getCommand("unregister").setExecutor(new UnregisterPlayer());
	    this.getCommand("bypass").setExecutor(new BypassCommand());
		Bukkit.getPluginManager().registerEvents(new GoogleAuthEvent(), this);
	}

	public static Main getInstance() {
		return instance;
	}
}
