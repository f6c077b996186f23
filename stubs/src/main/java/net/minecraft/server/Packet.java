// Stand-in for the Minecraft server's Packet, not the real server.
package net.minecraft.server;

public abstract class Packet {
}
