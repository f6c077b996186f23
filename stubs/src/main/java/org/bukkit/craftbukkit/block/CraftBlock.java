// Stand-in for the host's block, not the real server: a view of one world position; on a Spout server every
// block is a SpoutBlock.
package org.bukkit.craftbukkit.block;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.CraftWorld;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.material.CustomBlock;

public class CraftBlock implements SpoutBlock {
	private final CraftWorld world;
	private final int x;
	private final int y;
	private final int z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setBlock(x, y, z, type, null, true);
	}

	/**
	 * Returns true whatever happens, where Bukkit's setTypeId reports whether the block was
	 * changed.
	 */
	public boolean setTypeId(int type) {
		setType(Material.getMaterial(type));
		return true;
	}

	public CustomBlock getCustomBlock() {
		return world.getCustomBlock(x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	/**
	 * Unlike Bukkit's breakNaturally, which drops the block's items, this stub drops nothing: it
	 * only records the break and sets AIR.
	 */
	public boolean breakNaturally() {
		Bukkit.getServer().record("broke " + this);
		world.setBlock(x, y, z, Material.AIR, null, false);
		return true;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public boolean isEmpty() {
		return getType() == Material.AIR;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CraftBlock)) {
			return false;
		}
		CraftBlock b = (CraftBlock) o;
		return world == b.world && x == b.x && y == b.y && z == b.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	@Override
	public String toString() {
		return getType() + " at " + x + "," + y + "," + z;
	}
}
