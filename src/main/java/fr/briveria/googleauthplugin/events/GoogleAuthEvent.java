/*
 * Keeps players behind a time-based code check. On join, a player with no stored key gets a new
 * one, shown in chat and saved under authcodes.<name>, while a player with a key is added to the
 * shared authlocked list. While listed, their chat is read as a code, and their moves, commands,
 * interactions, block edits and damage are cancelled. A correct code or /bypass removes them from
 * the list.
 */
package fr.briveria.googleauthplugin.events;

import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.GoogleAuthenticatorKey;

import fr.briveria.googleauthplugin.Main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class GoogleAuthEvent implements Listener {

	/**
	 * Synchronized because onChat runs on an async thread while the other handlers run on the main
	 * thread.
	 */
	private static List<Player> authlocked = Collections.synchronizedList(new ArrayList<>());

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		if(!Main.getInstance().getConfig().contains("authcodes."+player.getName())) {
			GoogleAuthenticator gAuth = new GoogleAuthenticator();
			GoogleAuthenticatorKey gAuthKey = gAuth.createCredentials();
			// The messages.* entries must exist in the config; ${user.key} in firstgooglekey is
			// replaced by the new key.
			player.sendMessage(Main.getInstance().getConfig().get("messages.firstgooglekey")
					.toString().replace("${user.key}", gAuthKey.getKey()));
			player.sendMessage(Main.getInstance().getConfig().get("messages.appmessage").toString());
			Main.getInstance().getConfig().set("authcodes."+player.getName(), gAuthKey.getKey());
			// Saved at once so the key survives a restart. The player is not added to authlocked
			// on this first join.
			Main.getInstance().saveConfig();
		}else {
			authlocked.add(player);
			player.sendMessage(Main.getInstance().getConfig().get("messages.accescode").toString());
		}
	}

	private boolean playerInputCode(Player player, int code) {
		// Only reached for locked players, and those were locked because this key exists.
		String secretkey = Main.getInstance().getConfig().get("authcodes."+player.getName()).toString();
		GoogleAuthenticator gAuth = new GoogleAuthenticator();
		// authorize checks the code against the key and the current time window.
		boolean codeisvalid = gAuth.authorize(secretkey, code);
		if(codeisvalid) {
			authlocked.remove(player);
		}
		return codeisvalid;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		String message = e.getMessage();

		if(authlocked.contains(player)) {
			// Cancelled so the typed code is never broadcast to other players.
			e.setCancelled(true);
			try {
				// "123456" parses to 123456, and "012345" becomes 12345. Non-numeric text throws
				// and lands in the catch, which gives the same reply as a wrong code.
				int code = Integer.parseInt(message);

				if(playerInputCode(player, code)) {
					player.sendMessage(Main.getInstance().getConfig().get("messages.accesgranted").toString());
				}else {
					player.sendMessage(Main.getInstance().getConfig().get("messages.incorrectcode").toString());
				}
			}catch(Exception e1) {
				player.sendMessage(Main.getInstance().getConfig().get("messages.incorrectcode").toString());
			}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Setting the destination back to the origin keeps the player in place, head rotation
		// included.
		if(authlocked.contains(e.getPlayer()))
			e.setTo(e.getFrom());
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// Every command is blocked while locked, so the code has to be typed as plain chat.
		if(authlocked.contains(e.getPlayer()))
			e.setCancelled(true);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if(authlocked.contains(e.getPlayer()))
			e.setCancelled(true);
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(authlocked.contains(e.getPlayer()))
			e.setCancelled(true);
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if(authlocked.contains(e.getPlayer()))
			e.setCancelled(true);
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// getEntity may be any entity; only players in the list match.
		if(authlocked.contains(e.getEntity()))
			e.setCancelled(true);
	}

	public static List<Player> getAuthlocked() {
		return authlocked;
	}

}
