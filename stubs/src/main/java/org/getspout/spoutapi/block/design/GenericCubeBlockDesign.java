// Stand-in for SpoutPlugin's GenericCubeBlockDesign, not the real server: a texture and one sprite index per face.
package org.getspout.spoutapi.block.design;

import org.bukkit.plugin.Plugin;

public class GenericCubeBlockDesign {
	private final Texture texture;
	private final int[] faces;

	public GenericCubeBlockDesign(Plugin plugin, Texture texture, int[] faces) {
		this.texture = texture;
		this.faces = faces.clone();
	}
}
