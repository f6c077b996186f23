// Stand-in for the Minecraft server's DataWatcher, not the real server: an entity's watched values by index.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

public class DataWatcher {
	private final String name;
	private final Map<Integer, Object> values = new HashMap<Integer, Object>();

	public DataWatcher(String name) {
		this.name = name;
	}

	public void watch(int index, Object value) {
		values.put(index, value);
		Bukkit.getServer().record("data watcher of " + name + ": " + index + " = " + value);
	}

	public Object get(int index) {
		return values.get(index);
	}
}
