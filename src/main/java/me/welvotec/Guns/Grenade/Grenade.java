/*
 * A throwable explosive item. A permitted use looks for a non-air target block within range, drops
 * a copy of the grenade item at the player and throws it toward that block, and removes one
 * grenade from the held stack. After time server ticks it removes the thrown item and explodes
 * with strength power where the item lies.
 */
package me.welvotec.Guns.Grenade;

import me.welvotec.Guns.GunManager;
import me.welvotec.Guns.Guns;
import me.welvotec.Guns.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.material.item.GenericCustomItem;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Grenade extends GenericCustomItem {
	
	private int damage = 5;
	private double power = 4.0;
	private long time = 10;
	private int range = 30;
	
	private Guns plugin = (Guns)getPlugin();
	private GunManager manager = plugin.gunmanager;
	private Utils util = plugin.util;
	
	public Grenade(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
	}
	
	@Override
	public boolean onItemInteract(SpoutPlayer player, SpoutBlock block, BlockFace face) {
		if(player.hasPermission("guns.use")) {
			throwGrenade(player);
			return true;
		} else {
			return false;
		}
	}
	
	private void throwGrenade(SpoutPlayer player) {
		final Location pLoc = player.getLocation();
		final Block target = player.getTargetBlock(null, range);
		// Aiming at air throws nothing and uses up no grenade.
		if(target.isEmpty()) {
			return;
		}
		final Location aLoc = target.getLocation();
		final Entity ent = player.getWorld().dropItem(pLoc, new SpoutItemStack(manager.getItemFromList(getName())));
		util.throwItem(aLoc, pLoc, ent);
		// One grenade leaves the held stack; the last one empties the held slot.
		int left = player.getItemInHand().getAmount() - 1;
		// A stack of 3 becomes a stack of 2, while a stack of 1 leaves left at 0 and clears the
		// slot.
		player.getInventory().setItem(player.getInventory().getHeldItemSlot(), left > 0 ? new SpoutItemStack(this, left) : null);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				// The location is read when the timer fires, so the blast happens where the item
				// has come to rest, not at the block that was aimed at.
				Location loc = ent.getLocation();
				ent.remove();
				ent.getWorld().createExplosion(loc, (float) power);
			}
		}, time);	
	}
	
	@SuppressWarnings("unused")
	public int getDamage() {
		return damage;
	}
	
	public void setDamage(int num) {
		damage = num;
	}
	
	@SuppressWarnings("unused")
	public double getPower() {
		return power;
	}
	
	public void setPower(double num) {
		power = num;
	}
	
	public void setRange(int num) {
		range = num;
	}
	
	public void setTime(int num) {
		time = num;
	}
	
}
