/*
 * Defines a plain custom Spout item from a plugin, name and texture, adding no behaviour.
 */
package me.welvotec.Guns.MachineGun;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class MachineGunEmpty extends GenericCustomItem {
    public MachineGunEmpty(Plugin plugin, String name, String texture) {
        super(plugin, name, texture);
    }
}
