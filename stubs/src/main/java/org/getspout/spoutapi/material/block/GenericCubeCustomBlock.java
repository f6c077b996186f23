// Stand-in for SpoutPlugin's GenericCubeCustomBlock, not the real server: a named cube block with the next
// custom id.
package org.getspout.spoutapi.material.block;

import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.block.design.GenericCubeBlockDesign;
import org.getspout.spoutapi.material.CustomBlock;

public class GenericCubeCustomBlock implements CustomBlock {
	private final Plugin plugin;
	private final String name;

	public GenericCubeCustomBlock(Plugin plugin, String name, boolean isOpaque, GenericCubeBlockDesign design) {
		this.plugin = plugin;
		this.name = name;
		SpoutManager.getMaterialManager().register(this);
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
