// Stand-in for the host's PlayerInventory, not the real server: a player's slots and held slot.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	int getHeldItemSlot();

	void setItem(int slot, ItemStack item);

	void remove(ItemStack item);
}
