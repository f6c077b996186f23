/*
 * Registers shapeless Spout recipes that turn an empty gun plus some ammo into the matching loaded
 * gun. It covers the eight built-in guns and the config variants that Guns adds later.
 */
package me.welvotec.Guns;

import org.bukkit.inventory.ItemStack;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.inventory.SpoutShapelessRecipe;
import org.getspout.spoutapi.material.CustomItem;
import org.getspout.spoutapi.material.Material;

public class RecipeManager {

	private Guns plugin;
	private GunManager manager;

	/**
	 * Captures gunmanager at construction, so it must be made after plugin.gunmanager is set. The
	 * built-in recipes are registered at once.
	 */
	public RecipeManager(Guns instance) {
		this.plugin = instance;
		manager = plugin.gunmanager;

		setRecipes();
	}

	public void setRecipes() {

		// The first five guns need one ammo item. Machine Gun, Rocket Launcher and Flame Thrower
		// need two.
		newFillEmpty(manager.getItemFromList("Assault Rifle(L)"), 1);
		newFillEmpty(manager.getItemFromList("Shotgun(L)"), 1);
		newFillEmpty(manager.getItemFromList("Lever Action(L)"), 1);
		newFillEmpty(manager.getItemFromList("Pistol(L)"), 1);
		newFillEmpty(manager.getItemFromList("Sniper(L)"), 1);
		newFillEmpty(manager.getItemFromList("Machine Gun(L)"), 2);
		newFillEmpty(manager.getItemFromList("Rocket Launcher(L)"), 2);
		newFillEmpty(manager.getItemFromList("Flame Thrower(L)"), 2);

		plugin.getLogger().info("==============Added Recipes================");

	}

	/*
	 * Custom NewFill Types Method for dynamic recipe creation.
	 */

	public void newFillEmpty(CustomItem resultGun, int ammoAmmount) {
		// For "Machine Gun(L)" with an amount of 2, the result is a stack of the item GunManager
		// lists under that name. The ingredients are the material found under the same name in the
		// empty list plus two of the shared ammo material. Any exception skips only this recipe.
		if (plugin.inDebug) {
			plugin.getLogger().info("Adding");
		}
		try {
			if (plugin.inDebug) {
				plugin.getLogger().info("Recipe gives:" + resultGun);
			}
			ItemStack result = new SpoutItemStack(manager.getItemFromList(resultGun.getName()));

			if (plugin.inDebug) {
				plugin.getLogger().info("Recipe gives:" + result);
			}

			Material gun = new SpoutItemStack(manager.getItemFromlistE(resultGun.getName())).getMaterial();
			if (plugin.inDebug) {
				plugin.getLogger().info("Recipe needs:" + gun);
			}

			Material ammo = new SpoutItemStack(manager.getAmmo()).getMaterial();
			if (plugin.inDebug) {
				plugin.getLogger().info("Recipe needs:" + ammo);
			}

			SpoutShapelessRecipe x = new SpoutShapelessRecipe(result);
			x.addIngredient(gun);
			x.addIngredient(ammoAmmount, ammo);
			SpoutManager.getMaterialManager().registerSpoutRecipe(x);
			if (plugin.inDebug) {
				plugin.getLogger().info("Recipe Done");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
