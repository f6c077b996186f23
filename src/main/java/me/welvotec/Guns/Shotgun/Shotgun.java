/*
 * Defines a custom Spout item that fires a spread of shots when a player with the guns.use
 * permission uses it. onItemInteract passes control to clip, which keeps a shot count for each
 * player in info. Each shot runs buck iterations that apply the ammo type to the aimed block and
 * aimed living entity through Utils, then applies recoil and plays the gunshot through GunManager.
 * Once the count reaches clipLimit, the next use fires nothing, swaps the held item and resets the
 * count.
 */
package me.welvotec.Guns.Shotgun;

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

public class Shotgun extends GenericCustomItem{
	
	private String name = null;
	private int damage = 8;
	private int clipLimit = 2;
	private int buck = 5;
	private double recoil = 6.0;
	private int range = 150;
	
	/**
	 * Shots fired from the current clip, keyed by player; a missing key means a fresh clip.
	 */
	private HashMap<Player,Integer> info = new HashMap<Player,Integer>();
	
	/**
	 * Field initializers run after super(...) returns, so getPlugin() is called once the
	 * superclass is set up; the cast requires a Guns plugin.
	 */
	private Guns plugin = (Guns) this.getPlugin();
	private GunManager manager = plugin.gunmanager;
	private Utils util = plugin.util;
	
	
	
	/**
	 * "null" matches none of the ammo names tested in clip, so by default targets take only plain
	 * damage.
	 */
	private String ammoType = "null";
	
	public Shotgun(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
		this.name = name;
	}
	
	@Override
	public boolean onItemInteract(SpoutPlayer player, SpoutBlock block, BlockFace face){
		if(player.hasPermission("guns.use")){
			clip(player);
			return true;
		}else{
			return false;
		}
	}
	
	public int getDamage(){
		return damage;
	}
	
	public void setDamage(int num){
		damage = num;
	}
	
	public void setClipLimit(int num){
		clipLimit = num;
	}
	
	public void setBuck(int num){
		buck = num;
	}
	
	public void setRecoil(double num){
		recoil = num;
	}
	
	public void setRange(int num){
		range = num;
	}
	
	public void setType(String type){
		ammoType = type;
	}
	
	
	
	
	/**
	 * With clipLimit 2, the first use stores 1 and fires, and the second raises it to 2 and fires.
	 * The third finds 2 not below 2 and empties the clip instead of firing.
	 */
	private void clip(Player player){
		if(info.containsKey(player)){
			int i = info.get(player);
			if(i < clipLimit){
				i++;
				info.put(player, i);
				
				try{
					// Each pellet aims again and reapplies every effect; with buck 5 and damage 8,
					// up to five damage(8) calls land per shot.
					for(int q = 1; q <= buck; q++){
						if(ammoType.equalsIgnoreCase("perice")){
							util.perice(player, range, damage);
						}
						Block b = util.aimB(player, range);
						if(b != null){
							if(ammoType.equalsIgnoreCase("breach")){
								util.breachAmmo(b);
							}
							if(ammoType.equalsIgnoreCase("fire")){
								util.fireAmmo(b);
							}
							if(ammoType.equalsIgnoreCase("explosive")){
								util.explAmmo(b);
							}
						}
						// This cast is inside the outer try, so an exception here skips the
						// remaining pellets, but recoil and the sound below still run.
						LivingEntity ent = (LivingEntity) util.aim(player,range);
						if(ent != null){
							try{
								if(ent != null){
									if(ammoType.equalsIgnoreCase("fire")){
										util.fireAmmo(ent);
									}
									if(ammoType.equalsIgnoreCase("explosive")){
										util.explAmmo(ent);
									}
									// Poison replaces the plain damage call, while fire and
									// explosive add to it.
									if(ammoType.equalsIgnoreCase("poison")){
										util.poisonAmmo(ent,player, damage);
									}else{
										ent.damage(damage);
									}
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				util.recoil(player, recoil);
				manager.playGunShot((SpoutPlayer) player);
			}else{
				// Puts the item GunManager returns for this gun's name into the held slot, then
				// clears the count so the next use starts a new clip.
				int q = player.getInventory().getHeldItemSlot();
				player.getInventory().setItem(q, new SpoutItemStack(manager.getItemFromlistE(name)));
				info.remove(player);
				player.sendMessage(ChatColor.RED+"Clip Empty!");
			}
		}else{
			info.put(player, 1);
			int q = 1;
			try{
				for(; q <= buck; q++){
					if(ammoType.equalsIgnoreCase("perice")){
						util.perice(player, range, damage);
					}
					Block b = util.aimB(player, range);
					if(b != null){
						if(ammoType.equalsIgnoreCase("breach")){
							util.breachAmmo(b);
						}
						if(ammoType.equalsIgnoreCase("fire")){
							util.fireAmmo(b);
						}
						if(ammoType.equalsIgnoreCase("explosive")){
							util.explAmmo(b);
						}
					}
					LivingEntity ent = (LivingEntity) util.aim(player,range);
					if(ent != null){
						try{
							if(ent != null){
								if(ammoType.equalsIgnoreCase("fire")){
									util.fireAmmo(ent);
								}
								if(ammoType.equalsIgnoreCase("explosive")){
									util.explAmmo(ent);
								}
								if(ammoType.equalsIgnoreCase("poison")){
									util.poisonAmmo(ent,player, damage);
								}else{
									ent.damage(damage);
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			util.recoil(player, recoil);
			manager.playGunShot((SpoutPlayer) player);
		}
	}
}
