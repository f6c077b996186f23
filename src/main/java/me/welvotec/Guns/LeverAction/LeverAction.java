/*
 * A rifle with a limited clip whose shot effects depend on ammoType. A shot calls Utils.perice
 * when ammoType is perice, applies breach, fire or explosive effects to the aimed block, then
 * applies effects and damage to the aimed entity. Shots are counted per player in info. Once the
 * count reaches clipLimit, the next use replaces the held item with the empty variant from
 * GunManager instead of firing. Each fired shot ends with recoil and the gun sound.
 */
package me.welvotec.Guns.LeverAction;

import java.util.HashMap;

import me.welvotec.Guns.GunManager;
import me.welvotec.Guns.Guns;
import me.welvotec.Guns.Utils;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.material.item.GenericCustomItem;
import org.getspout.spoutapi.player.SpoutPlayer;

public class LeverAction extends GenericCustomItem {
	
	private int damage = 10;
	private int clipLimit = 1;
	private double recoil = 3.0;
	private int range = 300;
	private HashMap<Player, Integer> info = new HashMap<Player, Integer>();

	private Guns plugin = (Guns)getPlugin();
	private GunManager manager = plugin.gunmanager;
	private Utils util = plugin.util;
	
	/**
	 * Stays the text "null" until setType is called. That matches none of the ammo names tested in
	 * clip, so a shot then only deals plain damage to the aimed entity.
	 */
	private String ammoType = "null";
	
	public LeverAction(Plugin plugin, String name, String texture) {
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
	
	public void setType(String type) {
		ammoType = type;
	}
	
	private void clip(Player p) {
		if(info.containsKey(p)) {
			int i = info.get(p);
			// With the default clipLimit of 1, the first use fires and stores 1, and the second
			// use finds 1 not below 1 and empties the gun, so each clip holds one shot.
			if(i < clipLimit) {
				i++;
				info.put(p, i);
				try {
					if(ammoType.equalsIgnoreCase("perice")) {
						util.perice(p, range, damage);
					}
					Block b = util.aimB(p, range);
					if(b != null) {
						if(ammoType.equalsIgnoreCase("breach")) {
							util.breachAmmo(b);
						}
						if(ammoType.equalsIgnoreCase("fire")) {
							util.fireAmmo(b);
						}
						if(ammoType.equalsIgnoreCase("explosive")) {
							util.explAmmo(b);
						}
					}
					// If aim returns an entity that is not a LivingEntity, this cast throws and
					// the outer catch skips the entity effects. Block effects already applied
					// remain, and recoil and the sound still follow.
					LivingEntity ent = (LivingEntity)util.aim(p, range);
					if(ent != null) {
						try {
							if(ent != null) {
								if (ammoType.equalsIgnoreCase("fire")) {
									util.fireAmmo(ent);
								}
								if (ammoType.equalsIgnoreCase("explosive")) {
									util.explAmmo(ent);
								}
								// Poison ammo passes damage to poisonAmmo in place of the plain
								// hit. Fire and explosive ammo add their effect and still deal
								// damage, for example 10 with the default.
								if (ammoType.equalsIgnoreCase("poison")) {
									util.poisonAmmo(ent, p, damage);
								} else {
									ent.damage(damage);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				util.recoil(p, recoil);
				manager.playGunShot((SpoutPlayer) p);
			} else {
				int q = p.getInventory().getHeldItemSlot();
				p.getInventory().setItem(q, new SpoutItemStack(manager.getItemFromlistE(getName())));
				info.remove(p);
				p.sendMessage(ChatColor.RED + "Clip Empty!");
			}
		} else {
			info.put(p, 1);
			try {
				if(ammoType.equalsIgnoreCase("perice")) {
					util.perice(p, range, damage);
				}
				Block b = util.aimB(p, range);
				if(b != null) {
					if(ammoType.equalsIgnoreCase("breach")) {
						util.breachAmmo(b);
					}
					if(ammoType.equalsIgnoreCase("fire")) {
						util.fireAmmo(b);
					}
					if(ammoType.equalsIgnoreCase("explosive")) {
						util.explAmmo(b);
					}
				}
				LivingEntity ent = (LivingEntity)util.aim(p, range);
				if(ent != null) {
					try {
						if(ent != null) {
							if (ammoType.equalsIgnoreCase("fire")) {
								util.fireAmmo(ent);
							}
							if (ammoType.equalsIgnoreCase("explosive")) {
								util.explAmmo(ent);
							}
							if (ammoType.equalsIgnoreCase("poison")) {
								util.poisonAmmo(ent, p, damage);
							} else {
								ent.damage(damage);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			util.recoil(p, recoil);
			manager.playGunShot((SpoutPlayer) p);
		}
	}
	
}
