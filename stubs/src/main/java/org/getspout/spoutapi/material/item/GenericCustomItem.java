// Stand-in for SpoutPlugin's GenericCustomItem, not the real server: a named, textured custom item with the
// next custom id; subclasses act on a right-click.
package org.getspout.spoutapi.material.item;

import org.bukkit.block.BlockFace;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.material.CustomItem;
import org.getspout.spoutapi.player.SpoutPlayer;

public class GenericCustomItem implements CustomItem {
	private final Plugin plugin;
	private final int customId;
	private String name;
	private String texture;

	public GenericCustomItem(Plugin plugin, String name, String texture) {
		this.plugin = plugin;
		this.name = name;
		this.texture = texture;
		customId = SpoutManager.getMaterialManager().register(this);
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public int getCustomId() {
		return customId;
	}

	/** A plain item does nothing when used. */
	public boolean onItemInteract(SpoutPlayer player, SpoutBlock block, BlockFace face) {
		return false;
	}

	@Override
	public String toString() {
		return name;
	}
}
