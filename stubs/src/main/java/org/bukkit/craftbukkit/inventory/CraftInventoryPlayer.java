// Stand-in for the host's player inventory, not the real server: 36 slots, the first 9 in the hot bar.
package org.bukkit.craftbukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.getspout.spoutapi.inventory.SpoutItemStack;

public class CraftInventoryPlayer implements PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private final String owner;
	private int held;

	public CraftInventoryPlayer(String owner) {
		this.owner = owner;
	}

	public static String describe(ItemStack stack) {
		return stack == null ? "empty" : new SpoutItemStack(stack).toString();
	}

	/** Each stack goes into the first empty slot; what finds none is handed back. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int free = Arrays.asList(slots).indexOf(null);
			if (free < 0) {
				left.put(i, items[i]);
			} else {
				setItem(free, items[i]);
			}
		}
		return left;
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/** The held stack; an empty hand is a stack of AIR. */
	public ItemStack getItemInHand() {
		return slots[held] != null ? slots[held] : new ItemStack(0, 0, (short) 0);
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
		Bukkit.getServer().record("inventory of " + owner + " slot " + slot + ": " + describe(item));
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) {
				setItem(i, null);
			}
		}
	}
}
