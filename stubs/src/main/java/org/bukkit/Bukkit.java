// Bukkit API and Minecraft server stand-in, run by typed lines.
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

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	/**
	 * The plugin argument is ignored, and listeners sit in one static list until start clears it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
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
			Event event = player == null ? null : action.equals("join") ? new PlayerJoinEvent()
					: action.equals("chat") ? new AsyncPlayerChatEvent(text)
					: action.equals("move") ? new PlayerMoveEvent()
					: action.equals("use") ? new PlayerInteractEvent()
					: action.equals("cmd") ? new PlayerCommandPreprocessEvent()
					: action.equals("break") ? new BlockBreakEvent()
					: action.equals("place") ? new BlockPlaceEvent()
					: action.equals("damage") ? new EntityDamageEvent() : null;
			String[] args = text.split(" ");
			Command command = plugin.getCommand(args[0]);
			if(event != null) {
				players.put(name, player);
				event.setPlayer(player);
				callEvent(event);
			}
			if(action.equals("cmd") && command != null && (event == null ? name.equals("console") : !event.isCancelled())) {
				command.execute(player == null ? (CommandSender) () -> name : player, args[0], Arrays.copyOfRange(args, 1, args.length));
			}else {
				print(event == null ? "Cannot run: " + line : name + " " + action + (event.isCancelled() ? " undone" : " done"));
			}
		}
		return out.toString();
	}

	private static void callEvent(Event event) {
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				try {
					// Every EventHandler method whose first parameter accepts the event is
					// invoked, in no set order, with none of the priority ordering Bukkit applies.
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
