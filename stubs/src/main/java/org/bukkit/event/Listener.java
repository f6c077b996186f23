// Stand-in for the host's Listener, not the real server: marks a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
