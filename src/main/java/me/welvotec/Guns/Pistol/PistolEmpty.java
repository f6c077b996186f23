/*
 * A custom Spout item built only from plugin, name and texture, with no behaviour of its own.
 */
package me.welvotec.Guns.Pistol;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class PistolEmpty extends GenericCustomItem {
    public PistolEmpty(Plugin plugin, String name, String texture) {
        super(plugin, name, texture);
    }
}
