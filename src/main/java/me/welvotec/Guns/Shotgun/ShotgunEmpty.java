/*
 * Declares a custom item built from a name and texture, with no behavior of its own.
 */
package me.welvotec.Guns.Shotgun;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class ShotgunEmpty extends GenericCustomItem{

	public ShotgunEmpty(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
	}

}
