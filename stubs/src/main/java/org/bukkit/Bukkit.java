// Stand-in for the Bukkit API and a Minecraft server run by typed lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static final Map<String, Player> players = new HashMap<>();
	private static final StringBuilder out = new StringBuilder();
	private static final List<Listener> listeners = new ArrayList<>();
	private static JavaPlugin plugin;

	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static PluginManager getPluginManager() {
		return (listener, plugin) -> listeners.add(listener);
	}

	public static void main(String[] args) throws Exception {
		start(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			System.out.print(type(in.nextLine()));
		}
	}

	public static void start(File base) throws Exception {
		players.clear();
		listeners.clear();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.enable(new File(base, "plugins/" + yml.get("name")), ((Map<?, ?>) yml.get("commands")).keySet());
	}

	public static String type(String... lines) {
		out.setLength(0);
		for(String line : lines) {
			String[] words = (line + "  ").split(" ", 3);
			String action = words[0], name = words[1], text = words[2].trim();
			Player player = action.equals("join") ? new Player(name) : players.get(name);
			Location from = new Location();
			Event event = player == null ? null : action.equals("join") ? new PlayerJoinEvent()
					: action.equals("chat") ? new AsyncPlayerChatEvent(text)
					: action.equals("move") ? new PlayerMoveEvent(from, new Location())
					: action.equals("break") ? new BlockBreakEvent()
					: action.equals("place") ? new BlockPlaceEvent()
					: action.equals("damage") ? new EntityDamageEvent() : null;
			String[] args = text.split(" ");
			Command command = plugin.getCommand(args[0]);
			if(action.equals("cmd") && command != null && (player != null || name.equals("console"))) {
				command.execute(player == null ? (CommandSender) () -> name : player, args[0], Arrays.copyOfRange(args, 1, args.length));
			}else if(event == null) {
				print("Cannot run: " + line);
			}else {
				players.put(name, player);
				event.setPlayer(player);
				callEvent(event);
				print(name + " " + action + (event.isCancelled() || event instanceof PlayerMoveEvent && ((PlayerMoveEvent) event).getTo() == from
						? " undone" : " done"));
			}
		}
		return out.toString();
	}

	public interface PluginManager {

		void registerEvents(Listener listener, JavaPlugin plugin);
	}

	private static void callEvent(Event event) {
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				try {
					if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}catch(ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void quit(String name) {
		players.remove(name);
	}

	public static void print(String text) {
		out.append(text).append('\n');
	}
}
