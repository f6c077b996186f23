// Stand-in for the host's Plugin, not the real server: the type a plug-in is handed around as.
package org.bukkit.plugin;

public interface Plugin {
}
