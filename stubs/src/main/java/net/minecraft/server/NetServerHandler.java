// Stand-in for the Minecraft server's NetServerHandler, not the real server: packets to one client are recorded.
package net.minecraft.server;

import org.bukkit.Bukkit;

public class NetServerHandler {
	private final String name;

	public NetServerHandler(String name) {
		this.name = name;
	}

	public void sendPacket(Packet packet) {
		Bukkit.getServer().record("packet to " + name + ": " + packet);
	}
}
