// Stand-in for SpoutPlugin's Texture, not the real server: an image URL cut into square sprites.
package org.getspout.spoutapi.block.design;

import org.bukkit.plugin.Plugin;

public class Texture {
	private final String texture;
	private final int width;
	private final int height;
	private final int spriteSize;

	public Texture(Plugin plugin, String texture, int width, int height, int spriteSize) {
		this.texture = texture;
		this.width = width;
		this.height = height;
		this.spriteSize = spriteSize;
	}

	public String getTexture() {
		return texture;
	}

	@Override
	public String toString() {
		return texture + " " + width + "x" + height + "/" + spriteSize;
	}
}
