/*
 * Handles /unregister <player>. With 2auth.unregister, it deletes the online player's authcodes
 * entry, saves the config and kicks them, so their next join takes onJoin's first-key path and
 * gets a fresh secret. The checks run in order: argument count, permission, online, registered.
 */
package fr.briveria.googleauthplugin.commands;

import fr.briveria.googleauthplugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnregisterPlayer implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			if(sender.hasPermission("2auth.unregister")) {
				Player p = Bukkit.getPlayer(args[0]);
				if(p != null) {
					if(Main.getInstance().getConfig().contains("authcodes."+p.getName())) {
						// Setting a path to null deletes it from the Bukkit config, and saveConfig
						// writes that to disk before the kick.
						Main.getInstance().getConfig().set("authcodes."+p.getName(), null);
						Main.getInstance().saveConfig();
						p.kickPlayer("§cYou have been unregistered...");
						sender.sendMessage("§aYou have been unregistered "+ p.getName());
					}else {
						sender.sendMessage("§cThis player isn't register");
					}
				}else {
					sender.sendMessage("This player isn't online");
				}
			}else {
				sender.sendMessage("§cMissing permissions");
			}
		}else {
			sender.sendMessage("§cUsage : /unregister <player>");
		}
		return true;
	}

}
