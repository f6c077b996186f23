/*
 * A custom item defined only by its plugin, name and texture, adding no behaviour to
 * GenericCustomItem.
 */
package me.welvotec.Guns.Flamethrower;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class FlamethrowerEmpty extends GenericCustomItem {

	public FlamethrowerEmpty(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
	}

}
