/*
 * Handles /bypass <player>. A sender with 2auth.bypassplayer can clear an online player's auth
 * lock so the listener stops blocking them. The stored secret key is left as it is.
 */
package fr.briveria.googleauthplugin.commands;

import fr.briveria.googleauthplugin.events.GoogleAuthEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BypassCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("2auth.bypassplayer")) {
			if(args.length == 1) {
				Player p = Bukkit.getPlayer(args[0]);
				if(p != null) {
					// Removing the player from the shared list is all it takes. If the player was
					// not listed this does nothing, yet both messages are still sent.
					GoogleAuthEvent.getAuthlocked().remove(p);
					sender.sendMessage("§aYou have been bypass "+ p.getName());
					p.sendMessage("§aA owner make you bypass the 2 factor auth, you can now play !");
				}else {
					sender.sendMessage("§cThis player isn't online");
				}
			}else {
				sender.sendMessage("§cUsage : /bypass <player>");
			}
		}else {
			sender.sendMessage("§cMissing permissions");
		}
		// Returning true stops Bukkit from printing usage text, since every branch sends its own
		// message.
		return true;
	}

}
