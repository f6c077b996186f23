// Stand-in for SpoutPlugin's shapeless recipe, not the real server: a result and its ingredients with amounts.
package org.getspout.spoutapi.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;
import org.bukkit.inventory.ItemStack;
import org.getspout.spoutapi.material.Material;

public class SpoutShapelessRecipe {
	private final ItemStack result;
	private final Map<Material, Integer> ingredients = new LinkedHashMap<Material, Integer>();

	public SpoutShapelessRecipe(ItemStack result) {
		this.result = result;
	}

	public SpoutShapelessRecipe addIngredient(Material ingredient) {
		return addIngredient(1, ingredient);
	}

	public SpoutShapelessRecipe addIngredient(int amount, Material ingredient) {
		// No nine-ingredient limit here, unlike Bukkit's ShapelessRecipe, which throws
		// IllegalArgumentException past nine.
		ingredients.merge(ingredient, amount, Integer::sum);
		return this;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (Map.Entry<Material, Integer> e : ingredients.entrySet()) {
			s.append(s.length() > 0 ? " + " : "").append(e.getKey().getName()).append(" x").append(e.getValue());
		}
		return s + " -> " + CraftInventoryPlayer.describe(result);
	}
}
