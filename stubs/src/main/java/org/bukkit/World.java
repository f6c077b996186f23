// Stand-in for the host's World, not the real server: the calls the plug-in makes on a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
	Block getBlockAt(int x, int y, int z);

	boolean createExplosion(double x, double y, double z, float power);

	boolean createExplosion(Location loc, float power);

	boolean createExplosion(Location loc, float power, boolean setFire);

	<T extends Entity> T spawn(Location location, Class<T> type);

	Item dropItem(Location location, ItemStack item);
}
