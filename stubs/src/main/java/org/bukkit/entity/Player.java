// Stand-in for the host's Player, not the real server: the calls the plug-in makes on a player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, CommandSender {
	String getName();

	ItemStack getItemInHand();

	PlayerInventory getInventory();

	boolean hasPermission(String node);

	List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance);

	Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);

	Arrow shootArrow();

	void playEffect(Location loc, Effect effect, int data);
}
