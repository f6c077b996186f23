// Stand-in for SpoutPlugin's in-game screen, not the real server: a 427x240 screen whose widgets are recorded.
package org.getspout.spoutapi.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Keeps attached widgets in a list, records each change, and always reports a 427x240 size.
 */
public class InGameScreen implements InGameHUD {
	private final String owner;
	private final List<GenericTexture> widgets = new ArrayList<GenericTexture>();

	public InGameScreen(String owner) {
		this.owner = owner;
	}

	public int getWidth() {
		return 427;
	}

	public int getHeight() {
		return 240;
	}

	public void attachWidget(Plugin plugin, GenericTexture widget) {
		widgets.add(widget);
		Bukkit.getServer().record("HUD of " + owner + ": attached " + widget);
	}

	public void removeWidget(GenericTexture widget) {
		widgets.remove(widget);
		Bukkit.getServer().record("HUD of " + owner + ": removed " + widget);
	}

	public List<GenericTexture> getWidgets() {
		return widgets;
	}
}
