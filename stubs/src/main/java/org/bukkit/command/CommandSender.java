// Stand-in for the host's CommandSender, not the real server: whoever typed a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
