/*
 * Declares a custom Spout item that adds nothing beyond the plugin, name and texture passed in.
 */
package me.welvotec.Guns.RocketLauncher;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.material.item.GenericCustomItem;

public class RocketLauncherEmpty extends GenericCustomItem {
    public RocketLauncherEmpty(Plugin plugin, String name, String texture) {
        super(plugin, name, texture);
    }
}
