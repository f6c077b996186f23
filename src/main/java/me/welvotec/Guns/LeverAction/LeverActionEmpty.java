/*
 * A custom item defined only by its plugin, name and texture, with no behaviour added to
 * GenericCustomItem.
 */
package me.welvotec.Guns.LeverAction;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class LeverActionEmpty extends GenericCustomItem {

	public LeverActionEmpty(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
	}

}
