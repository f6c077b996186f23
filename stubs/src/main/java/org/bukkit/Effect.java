// Stand-in for the host's Effect, not the real server: the particle effects that the plug-in plays.
package org.bukkit;

public enum Effect {
	SMOKE
}
