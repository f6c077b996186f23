// Stand-in for SpoutPlugin's GenericCubeBlockDesign, not the real server: a texture and one sprite index per face,
// which only a client draws.
package org.getspout.spoutapi.block.design;

import org.bukkit.plugin.Plugin;

public class GenericCubeBlockDesign {
	public GenericCubeBlockDesign(Plugin plugin, Texture texture, int[] faces) {
	}
}
