package me.welvotec.Guns;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;

/**
 * Starts the stand-in server with Guns loaded from its plugin.yml, as the launcher loads the jar, and types
 * console lines into it.
 */
class GunsServer {
	final CraftServer server;
	final Guns guns;

	GunsServer(String config) throws Exception {
		File file = new File("plugins/Guns/config.yml");
		file.delete();
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		server = new CraftServer(new PrintStream(OutputStream.nullOutputStream()));
		guns = (Guns) server.loadPlugin(GunsServer.class.getClassLoader());
	}

	GunsServer() throws Exception {
		this(null);
	}

	/** Types the lines and gives back what they recorded. */
	List<String> run(String... lines) {
		int from = server.getLines().size();
		for (String line : lines) {
			server.dispatch(line);
		}
		return new ArrayList<String>(server.getLines().subList(from, server.getLines().size()));
	}

	static long count(List<String> lines, String part) {
		return lines.stream().filter(l -> l.contains(part)).count();
	}

	int health() {
		return server.getTarget().getHealth();
	}

	String held() {
		CraftInventoryPlayer inventory = server.getPlayer().getInventory();
		return CraftInventoryPlayer.describe(inventory.getItem(inventory.getHeldItemSlot()));
	}
}
