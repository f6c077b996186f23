// Stand-in for SpoutPlugin's SpoutPlayer, not the real server: a player with a Spout screen.
package org.getspout.spoutapi.player;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.gui.InGameHUD;

public interface SpoutPlayer extends Player {
	InGameHUD getMainScreen();
}
