// Stand-in for the host's Block, not the real server: one block of a world, by its coordinates.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	Location getLocation();

	Material getType();

	void setType(Material type);

	boolean setTypeId(int type);

	Block getRelative(BlockFace face);

	boolean breakNaturally();

	World getWorld();

	int getX();

	int getY();

	int getZ();

	boolean isEmpty();
}
