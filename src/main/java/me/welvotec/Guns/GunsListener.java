/*
 * Handles two kinds of event. An arrow fired by a player holding a rocket launcher explodes where
 * it lands. Pressing Z zooms the player's view and shows the scope overlay, and releasing Z undoes
 * both.
 */
package me.welvotec.Guns;

import me.welvotec.Guns.RocketLauncher.RocketLauncher;
import me.welvotec.Guns.Sniper.Sniper;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.getspout.spoutapi.event.input.KeyPressedEvent;
import org.getspout.spoutapi.event.input.KeyReleasedEvent;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.keyboard.Keyboard;
import org.getspout.spoutapi.material.CustomItem;

public class GunsListener implements Listener {

	private Guns plugin;
	private GunManager manager;

	public GunsListener(Guns instance) {
		this.plugin = instance;

	}

	/**
	 * checkRockets gates on the player first. The item is then read from the player's hand when
	 * the arrow lands, not when it was fired, so the explosion power comes from whatever is held
	 * at impact.
	 */
	@EventHandler
	public void arrowHit(ProjectileHitEvent event) {
		manager = plugin.gunmanager;

		if (event.getEntity() instanceof Arrow) {

			Arrow a = (Arrow) event.getEntity();

			if (a.getShooter() instanceof Player) {
				Player player = (Player) a.getShooter();

				if (manager.checkRockets(player)) {

					ItemStack it = player.getItemInHand();
					SpoutItemStack itm = new SpoutItemStack(it);
					CustomItem item = manager.getItemFromList(itm.getMaterial()
							.getName());

					if (item instanceof RocketLauncher) {
						RocketLauncher launcher = (RocketLauncher) item;
						// The final true lets the explosion set fire. The arrow is then removed so
						// it does not stay where it landed.
						a.getWorld().createExplosion(a.getLocation(),
								(float) launcher.getPower(), true);
						a.remove();

					}
				}
			}
		}
	}

	@EventHandler
	public void scope(KeyPressedEvent event) {
		manager = plugin.gunmanager;

		// Z works with any held item. A Sniper zooms by its own value and anything else by a fixed
		// 4.
		if (event.getKey() == Keyboard.KEY_Z) {

			CustomItem item = manager.getItemFromList(new SpoutItemStack(
					event.getPlayer().getItemInHand()).getMaterial().getName());

			if (item instanceof Sniper) {
				Sniper i = (Sniper) item;
				manager.zoom(event.getPlayer(), i.getZoom());
			} else {
				manager.zoom(event.getPlayer(), 4);
			}

			plugin.scope.scope(event.getPlayer());

		}
	}

	@EventHandler
	public void scope(KeyReleasedEvent event) {
		manager = plugin.gunmanager;
		// Releasing Z undoes both the zoom and the overlay that the press added.
		if (event.getKey() == Keyboard.KEY_Z) {
			manager.unzoom(event.getPlayer());
			plugin.scope.scoperemove(event.getPlayer());
		}
	}

}
