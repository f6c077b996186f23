// Stand-in for the host's Command, not the real server: a command's name and usage from plugin.yml.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
