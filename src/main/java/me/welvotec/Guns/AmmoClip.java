/*
 * A Spout custom item whose constructor hands plugin, name and texture to GenericCustomItem.
 */
package me.welvotec.Guns;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class AmmoClip extends GenericCustomItem {
	public AmmoClip(Plugin plugin, String name, String texture){
		super(plugin, name, texture);
	}

}
