/*
 * A custom item that pairs with one C4Block and sets it off later. Using it on a C4 block records
 * that block and its location, and using it on anything else detonates the recorded block and
 * clears the pairing. The pairing is stored in this item object's fields, not per player.
 */
package me.welvotec.Guns.C4;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.material.CustomBlock;
import org.getspout.spoutapi.material.item.GenericCustomItem;
import org.getspout.spoutapi.player.SpoutPlayer;

public class C4Detonator extends GenericCustomItem {
	
	/**
	 * Non-null only between a sync and the next detonation; world, x, y and z hold valid values
	 * only while it is set.
	 */
	private C4Block c4 = null;
	private World world;
	private int x;
	private int y;
	private int z;

	public C4Detonator(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
	}
	
	@Override
	public boolean onItemInteract(SpoutPlayer player, SpoutBlock block, BlockFace face) {
		try {
			CustomBlock cblock = block.getCustomBlock();
			// Using the detonator on anything other than a C4 block sets off the synced charge
			if(!(cblock instanceof C4Block)) {
				if(c4 != null) {
					c4.setOffRemote(world, x, y, z);
					player.sendMessage(ChatColor.GOLD + "Explosive Detonated.");
					c4 = null;
					return true;
				} else {
					player.sendMessage(ChatColor.RED + "Must be Synced First.");
					return true;
				}
			}
			if(!(cblock instanceof C4Block)) {
				return false;
			}
			c4 = (C4Block)cblock;
			player.sendMessage(ChatColor.BLUE + "Synced to Explosive.");
			world = block.getWorld();
			x = block.getX();
			y = block.getY();
			z = block.getZ();
			return true;
		} catch (Exception e) {
			// Any exception in the block lookup is handled the same way as using the detonator on
			// a non-C4 block.
			if(c4 != null) {
				c4.setOffRemote(world, x, y, z);
				player.sendMessage(ChatColor.GOLD + "Explosive Detonated.");
				c4 = null;
				return true;
			} else {
				player.sendMessage(ChatColor.RED + "Must be Synced First.");
				return true;
			}
		}
	}

}
