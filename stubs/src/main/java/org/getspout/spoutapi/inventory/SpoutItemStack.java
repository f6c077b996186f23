// Stand-in for SpoutPlugin's SpoutItemStack, not the real server: a custom item is a FLINT stack whose
// durability is its custom id.
package org.getspout.spoutapi.inventory;

import org.bukkit.inventory.ItemStack;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.material.CustomItem;
import org.getspout.spoutapi.material.Material;

public class SpoutItemStack extends ItemStack {
	public SpoutItemStack(CustomItem item) {
		this(item, 1);
	}

	public SpoutItemStack(CustomItem item, int amount) {
		super(org.bukkit.Material.FLINT.getId(), amount, (short) item.getCustomId());
	}

	public SpoutItemStack(ItemStack stack) {
		super(stack.getTypeId(), stack.getAmount(), stack.getDurability());
	}

	/** The custom item of this stack's id, else the vanilla type. */
	public Material getMaterial() {
		Material custom = getTypeId() == org.bukkit.Material.FLINT.getId()
				? SpoutManager.getMaterialManager().getCustom(getDurability()) : null;
		return custom instanceof CustomItem ? custom : getType();
	}

	@Override
	public String toString() {
		return getMaterial().getName() + " x" + getAmount();
	}
}
