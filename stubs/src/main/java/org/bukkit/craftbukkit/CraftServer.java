// Stand-in for the host's server, not the real server: loads plug-ins, builds a small world with the
// player Steve and a target, runs console lines and ticks, and records what happens, one plain line each.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.scheduler.CraftScheduler;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.event.input.KeyPressedEvent;
import org.getspout.spoutapi.event.input.KeyReleasedEvent;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.keyboard.Keyboard;
import org.getspout.spoutapi.material.CustomBlock;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class CraftServer implements CommandSender {
	private final PrintStream out;
	private final List<String> lines = new ArrayList<String>();
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final CraftWorld world = new CraftWorld();
	private final CraftPlayer player;
	private final CraftLivingEntity target;

	/** Steve stands at 0.5 1 0.5 looking along +Z; the target stands 5 blocks ahead, a WOOD wall at z = 10. */
	public CraftServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
		SpoutManager.reset();
		player = new CraftPlayer(world, new Location(world, 0.5, 1, 0.5), "Steve");
		target = new CraftLivingEntity(world, new Location(world, 0.5, 1, 5.5));
		for (int x = -3; x <= 3; x++) {
			for (int y = 1; y <= 5; y++) {
				world.setBlock(x, y, 10, Material.WOOD, null, false);
			}
		}
	}

	public void record(String line) {
		lines.add(line);
		out.println(line);
	}

	public List<String> getLines() {
		return lines;
	}

	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	public CraftScheduler getScheduler() {
		return scheduler;
	}

	public CraftWorld getWorld() {
		return world;
	}

	public CraftPlayer getPlayer() {
		return player;
	}

	public CraftLivingEntity getTarget() {
		return target;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void sendMessage(String message) {
		record("console: " + message);
	}

	public void loadPlugins(File folder) throws Exception {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars != null ? jars : new File[0]) {
			// A jar that fails to load throws out of this loop and the jars after it are never
			// read, whereas Bukkit logs a plug-in that fails and goes on with the rest.
			loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()));
		}
	}

	/** Loads the plug-in that the loader's plugin.yml names, gives the player its permissions, and enables it. */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
				.newInstance();
		plugin.init(description, new File("plugins", description.getName()), loader);
		for (Map.Entry<String, Map<String, Object>> c : description.getCommands().entrySet()) {
			Object usage = c.getValue() != null ? c.getValue().get("usage") : null;
			commands.put(c.getKey().toLowerCase(), new PluginCommand((String) usage, plugin));
		}
		// Every permission the plug-in declares is granted to the player outright here; Bukkit
		// only registers declared permissions and applies their defaults.
		player.getPermissions().addAll(description.getPermissions());
		plugins.add(plugin);
		record("Enabling " + description.getName() + " v" + description.getVersion());
		// Each plug-in is enabled as soon as it is loaded, before later jars are read, while
		// Bukkit loads every plug-in first and then enables them; no PluginEnableEvent is called
		// here.
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			record("Disabling " + plugin.getDescription().getName());
			plugin.onDisable();
		}
		plugins.clear();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			world.tick();
			scheduler.tick();
		}
	}

	/** A console line: "/..." is typed by the player, a launcher verb acts, anything else is a console command. */
	public void dispatch(String line) {
		String[] a = line.trim().split(" +");
		try {
			if (line.startsWith("/")) {
				command(player, line.substring(1));
			} else if (a[0].equals("use")) {
				use();
			} else if (a[0].equals("slot")) {
				player.getInventory().setHeldItemSlot(Integer.parseInt(a[1]));
			} else if (a[0].equals("look")) {
				Location l = player.getLocation();
				player.setLocation(new Location(world, l.getX(), l.getY(), l.getZ(), Float.parseFloat(a[1]),
						Float.parseFloat(a[2])));
			} else if (a[0].equals("press")) {
				pluginManager.callEvent(new KeyPressedEvent(player, Keyboard.valueOf("KEY_" + a[1].toUpperCase())));
			} else if (a[0].equals("release")) {
				pluginManager.callEvent(new KeyReleasedEvent(player, Keyboard.valueOf("KEY_" + a[1].toUpperCase())));
			} else if (a[0].equals("tick")) {
				tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
			} else if (a[0].equals("setblock")) {
				String name = String.join(" ", Arrays.copyOfRange(a, 4, a.length));
				CustomBlock custom = SpoutManager.getMaterialManager().getCustomBlock(name);
				Material type = Material.matchMaterial(name);
				if (custom == null && type == null) {
					record("no block named " + name);
				} else {
					world.setBlock(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), type, custom, true);
				}
			} else if (a[0].equals("spawn")) {
				record("spawned " + new CraftLivingEntity(world, new Location(world, Double.parseDouble(a[1]),
						Double.parseDouble(a[2]), Double.parseDouble(a[3]))));
			} else if (a[0].equals("deny")) {
				player.getPermissions().remove(a[1]);
			} else if (a[0].equals("inv")) {
				CraftInventoryPlayer inv = player.getInventory();
				for (int i = 0; i < 36; i++) {
					if (inv.getItem(i) != null || i == inv.getHeldItemSlot()) {
						record("slot " + i + (i == inv.getHeldItemSlot() ? " (held): " : ": ")
								+ CraftInventoryPlayer.describe(inv.getItem(i)));
					}
				}
			} else if (!a[0].isEmpty()) {
				command(this, line.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
			record("error: " + e);
		}
	}

	private void command(CommandSender sender, String text) {
		String[] parts = text.split(" +");
		PluginCommand command = getPluginCommand(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + parts[0]);
		} else {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		}
	}

	/** Right-click with the held item: its onItemInteract with the looked-at block within 5 (or null) and face. */
	private void use() {
		org.getspout.spoutapi.material.Material held = new SpoutItemStack(player.getItemInHand()).getMaterial();
		if (!(held instanceof GenericCustomItem)) {
			record("nothing happens with " + held.getName());
			return;
		}
		List<Block> sight = player.getLineOfSight(null, 5);
		Block block = sight.get(sight.size() - 1);
		BlockFace face = null;
		if (block.isEmpty()) {
			block = null;
		} else if (sight.size() > 1) {
			Block before = sight.get(sight.size() - 2);
			for (BlockFace f : BlockFace.values()) {
				if (block.getRelative(f).equals(before)) {
					face = f;
				}
			}
		}
		((GenericCustomItem) held).onItemInteract(player, (SpoutBlock) block, face);
	}
}
