// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private final Map<Object, Command> commands = new HashMap<>();
	private File configFile;
	private final FileConfiguration config = new FileConfiguration();

	public void onEnable() {
	}

	public final void enable(File dataFolder, Set<?> commandNames) throws IOException {
		configFile = new File(dataFolder, "config.yml");
		try(InputStream in = configFile.exists() ? new FileInputStream(configFile) : getClass().getResourceAsStream("/config.yml")) {
			config.putAll(new Yaml().load(in));
		}
		for(Object name : commandNames) {
			commands.put(name, new Command());
		}
		onEnable();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void saveDefaultConfig() {
		if(!configFile.exists()) {
			saveConfig();
		}
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			Files.write(configFile.toPath(), new Yaml().dump(config).getBytes("UTF-8"));
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Dotted paths are plain flat keys here, not nested sections as in Bukkit, so a YAML file must
	 * hold them flat to be found.
	 */
	public static class FileConfiguration extends LinkedHashMap<String, Object> {

		public boolean contains(String path) {
			return containsKey(path);
		}

		public void set(String path, Object value) {
			if(value == null) {
				remove(path);
			}else {
				put(path, value);
			}
		}
	}
}
