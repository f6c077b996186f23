// Stand-in for the host's ItemStack, not the real server: a type id, an amount and a durability.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

/**
 * Unlike Bukkit's ItemStack, which has setters such as setAmount and setDurability, this stub's
 * stack cannot change after construction.
 */
public class ItemStack {
	private final int type;
	private final int amount;
	private final short durability;

	public ItemStack(int type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public int getTypeId() {
		return type;
	}

	public Material getType() {
		return Material.getMaterial(type);
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack s = (ItemStack) o;
		return type == s.type && amount == s.amount && durability == s.durability;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability);
	}
}
