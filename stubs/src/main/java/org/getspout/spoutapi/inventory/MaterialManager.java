// Stand-in for SpoutPlugin's material manager, not the real server: gives each custom item and block the next
// custom id, finds them again, and records recipes.
package org.getspout.spoutapi.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.getspout.spoutapi.material.CustomBlock;
import org.getspout.spoutapi.material.Material;

public class MaterialManager {
	private final List<Material> customs = new ArrayList<Material>();
	private final List<SpoutShapelessRecipe> recipes = new ArrayList<SpoutShapelessRecipe>();

	public int register(Material custom) {
		customs.add(custom);
		return customs.size();
	}

	public Material getCustom(int id) {
		return id >= 1 && id <= customs.size() ? customs.get(id - 1) : null;
	}

	/** The latest custom block of that name. */
	public CustomBlock getCustomBlock(String name) {
		for (int i = customs.size() - 1; i >= 0; i--) {
			if (customs.get(i) instanceof CustomBlock && customs.get(i).getName().equalsIgnoreCase(name)) {
				return (CustomBlock) customs.get(i);
			}
		}
		return null;
	}

	public void registerSpoutRecipe(SpoutShapelessRecipe recipe) {
		recipes.add(recipe);
		Bukkit.getServer().record("recipe: " + recipe);
	}

	public List<SpoutShapelessRecipe> getRecipes() {
		return recipes;
	}
}
