/*
 * Declares a custom item built from a name and texture, with no behavior of its own.
 */
package me.welvotec.Guns.Sniper;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class SniperEmpty extends GenericCustomItem{
	
	
	public SniperEmpty(Plugin plugin, String name, String texture){
		super(plugin, name, texture);
	}
	

}
