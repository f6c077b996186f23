// Stand-in for SpoutPlugin's sound manager, not the real server: records the sounds sent to clients.
package org.getspout.spoutapi.sound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SoundManager {
	public void playCustomSoundEffect(Plugin plugin, SpoutPlayer player, String url, boolean notify, Location loc,
			int distance, int volume) {
		// Only records the call, ignoring notify; SpoutPlugin sends the sound to the player's
		// client.
		Bukkit.getServer().record("sound " + url + " for " + player.getName() + " at " + loc + " distance " + distance
				+ " volume " + volume);
	}

	public void playGlobalCustomSoundEffect(Plugin plugin, String url, boolean notify, Location loc, int distance,
			int volume) {
		Bukkit.getServer().record("global sound " + url + " at " + loc + " distance " + distance + " volume " + volume);
	}
}
