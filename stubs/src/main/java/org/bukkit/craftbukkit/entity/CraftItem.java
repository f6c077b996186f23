// Stand-in for the host's dropped item, not the real server.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's Item, this has no getItemStack; the stack serves only toString.
 */
public class CraftItem extends CraftEntity implements Item {
	private final ItemStack stack;

	public CraftItem(CraftWorld world, Location location, ItemStack stack) {
		super(world, location, 0.25, 0.25);
		this.stack = stack;
	}

	@Override
	public String toString() {
		return "item " + CraftInventoryPlayer.describe(stack) + "#" + getEntityId();
	}
}
