/*
 * A fire weapon with a limited clip. Each permitted use sets the aimed block and the aimed entity
 * within range alight through Utils.fireAmmo, then applies recoil, plays the gun sound and draws a
 * smoke trail. Shots are counted per player in info. Once a player's count reaches clipLimit, the
 * next use swaps the held item for the empty variant from GunManager and resets the count instead
 * of firing.
 */
package me.welvotec.Guns.Flamethrower;

import java.util.HashMap;

import me.welvotec.Guns.GunManager;
import me.welvotec.Guns.Guns;
import me.welvotec.Guns.Utils;

import org.bukkit.ChatColor;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.material.item.GenericCustomItem;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Flamethrower extends GenericCustomItem {
	
	private int damage = 5;
	private int clipLimit = 100;
	private double recoil = 1.0;
	private int range = 50;
	/**
	 * Shots fired in the current clip, keyed by player; a player with no entry starts a fresh
	 * clip.
	 */
	private HashMap<Player, Integer> info = new HashMap<Player, Integer>();

	/**
	 * Field initializers run after the superclass constructor, so getPlugin() already returns the
	 * plugin passed to the constructor.
	 */
	private Guns plugin = (Guns)getPlugin();
	private GunManager manager = plugin.gunmanager;
	private Utils util = plugin.util;
	
	public Flamethrower(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
	}
	
	@Override
	public boolean onItemInteract(SpoutPlayer player, SpoutBlock block, BlockFace face) {
		if(player.hasPermission("guns.use")) {
			clip(player);
			return true;
		} else {
			return false;
	
		}
	}
	
	@SuppressWarnings("unused")
	public int getDamage() {
		return damage;
	}
	
	public void setDamage(int num) {
		damage = num;
	}
	
	public void setClipLimit(int num) {
		clipLimit = num;
	}
	
	public void setRecoil(double num) {
		recoil = num;
	}
	
	public void setRange(int num) {
		range = num;
	}
	
	private void clip(Player p) {
		// With clipLimit 100, the first use stores 1 and each later use adds one while the count
		// is below 100, so 100 shots fire and the 101st use empties the gun.
		if(info.containsKey(p)) {
			int i = info.get(p);
			if(i < clipLimit) {
				i++;
				info.put(p, i);
				try {
					if(util.aimB(p, range) != null) {
						try {
							util.fireAmmo(util.aimB(p, range));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if(util.aim(p, range) != null) {
						try {
							util.fireAmmo(util.aim(p, range));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Recoil, sound and trail still follow when firing threw, because those exceptions
				// are caught above.
				util.recoil(p, recoil);
				manager.playGunShot((SpoutPlayer) p);
				util.smokeTrail(util.aimB(p, range).getLocation(), p.getLocation(), p);
			} else {
				int q = p.getInventory().getHeldItemSlot();
				p.getInventory().setItem(q, new SpoutItemStack(manager.getItemFromlistE(getName())));
				info.remove(p);
				p.sendMessage(ChatColor.RED + "Clip Empty!");
			}
		} else {
			info.put(p, 1);
			try {
				if(util.aimB(p, range) != null) {
					try {
						util.fireAmmo(util.aimB(p, range));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(util.aim(p, range) != null) {
					try {
						util.fireAmmo(util.aim(p, range));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			util.recoil(p, recoil);
			manager.playGunShot((SpoutPlayer) p);
			util.smokeTrail(util.aimB(p, range).getLocation(), p.getLocation(), p);
		}
	}

}
