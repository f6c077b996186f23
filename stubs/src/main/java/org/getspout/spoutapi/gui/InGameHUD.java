// Stand-in for SpoutPlugin's InGameHUD, not the real server: a player's screen, where widgets are attached.
package org.getspout.spoutapi.gui;

import org.bukkit.plugin.Plugin;

public interface InGameHUD {
	int getWidth();

	int getHeight();

	void attachWidget(Plugin plugin, GenericTexture widget);

	void removeWidget(GenericTexture widget);
}
