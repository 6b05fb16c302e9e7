/*
 * Handles /getkey. An online player who is not locked is shown the secret key stored under
 * authcodes.<name>. Console senders and players without a stored key get no reply.
 */
package fr.briveria.googleauthplugin.commands;

import fr.briveria.googleauthplugin.Main;
import fr.briveria.googleauthplugin.events.GoogleAuthEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGoogleAuth implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			// Locked players must pass the code check before the key is shown.
			if(GoogleAuthEvent.getAuthlocked().contains(sender)) {
				sender.sendMessage("§cYou must enter your code first");
				return true;
			}
			if(Main.getInstance().getConfig().contains("authcodes."+sender.getName())) {
				sender.sendMessage("§cYour secret key is : "+ Main.getInstance().getConfig().get("authcodes."+sender.getName()));
			}
		}
		return true;
	}

}
