// Stand-in for the Minecraft server's EntityPlayer, not the real server: a player's handle with its entity id,
// connection and data watcher; effects given to it are recorded.
package net.minecraft.server;

import org.bukkit.Bukkit;

public class EntityPlayer {
	public int id;
	public NetServerHandler netServerHandler;
	private final String name;
	private final DataWatcher dataWatcher;

	public EntityPlayer(int id, String name) {
		this.id = id;
		this.name = name;
		netServerHandler = new NetServerHandler(name);
		dataWatcher = new DataWatcher(name);
	}

	public void addEffect(MobEffect effect) {
		Bukkit.getServer().record("effect on " + name + ": " + effect);
	}

	public DataWatcher getDataWatcher() {
		return dataWatcher;
	}
}
