// Stand-in for a Minecraft server: loads the plug-in and gives it one player, in one world, who types commands and clicks.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, Player, World, PlayerInventory {
	private List<String> permissions;
	private PrintStream out;
	private final List<Listener> listeners = new ArrayList<>();
	private final List<ItemStack> inventory = new ArrayList<>();
	private final Location location = new Location(0, 64, 0);

	public static void main(String[] args) throws Exception {
		run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)), System.out, args);
	}

	@SuppressWarnings("unchecked")
	public static void run(File plugins, BufferedReader in, PrintStream out, String... permissions) throws Exception {
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.config = new FileConfiguration(plugin.getClass().getResourceAsStream("/config.yml"), new File(plugin.dataFolder, "config.yml"));
		StandInServer server = new StandInServer();
		server.permissions = Arrays.asList(permissions);
		server.out = out;
		Bukkit.setServer(server);
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			String label = words[0].replaceFirst("^/", "");
			Map<String, String> command = commands.get(label);
			if (command != null) {
				if (!plugin.onCommand(server, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
					out.println(command.get("usage").replace("<command>", label));
				}
			} else {
				try {
					PlayerInteractEvent event = new PlayerInteractEvent(server, Action.valueOf(line.trim()));
					for (Listener listener : server.listeners) {
						for (Method method : listener.getClass().getMethods()) {
							if (method.isAnnotationPresent(EventHandler.class) && Arrays.equals(method.getParameterTypes(), new Class<?>[] { PlayerInteractEvent.class })) {
								method.invoke(listener, event);
							}
						}
					}
				} catch (IllegalArgumentException e) {
					out.println("Unknown command or click: " + line);
				}
			}
		}
		plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public boolean hasPermission(String name) {
		// Checks only the names passed to run, with no operator status or default permissions as
		// in Bukkit.
		return permissions.contains(name);
	}

	public ItemStack getItemInHand() {
		return inventory.isEmpty() ? new ItemStack(0) : inventory.get(0);
	}

	public World getWorld() {
		return this;
	}

	public Location getLocation() {
		return location;
	}

	public void setHealth(double health) {
		// Only prints the value; unlike Bukkit's Player, no health is changed.
		out.println("Health set to " + health);
	}

	public PlayerInventory getInventory() {
		return this;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		for (ItemStack item : items) {
			inventory.add(item);
			out.println("Item " + item.getType().getId() + " added to the inventory");
		}
		// Always returns an empty map, so nothing is ever reported as left over, while Bukkit
		// returns the items that did not fit.
		return new HashMap<>();
	}

	public boolean createExplosion(Location location, float power) {
		// Prints and returns true without changing any blocks, unlike Bukkit's World, which
		// creates the explosion.
		out.println("Explosion of power " + power + " at " + location);
		return true;
	}
}
