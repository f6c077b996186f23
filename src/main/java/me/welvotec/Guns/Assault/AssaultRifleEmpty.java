/*
 * Defines a Spout custom item that has only a name and a texture and no use behaviour.
 */
package me.welvotec.Guns.Assault;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class AssaultRifleEmpty extends GenericCustomItem{
	
	public AssaultRifleEmpty(Plugin plugin, String name, String texture) 
	{
		super(plugin, name, texture);
	}

}
