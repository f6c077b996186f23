/*
 * Defines a custom Spout item that fires one shot per use, but only while GunManager's zoomed map
 * holds true for the player; otherwise it sends needEffectMessage. Firing goes through clip, which
 * keeps a shot count for each player in info. It applies the ammo type to the aimed block and
 * aimed living entity through Utils, then applies recoil and plays the gunshot. When the count
 * reaches clipLimit, the next use swaps the held item for the one GunManager returns for this
 * item's name and resets the count.
 */
package me.welvotec.Guns.Sniper;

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

public class Sniper extends GenericCustomItem{
	
	
	//GUN SETTINGS
	private int damage = 5;
	/**
	 * With the default of 1, uses alternate: one use fires, and the next one empties the clip.
	 */
	private int clipLimit = 1;
	private double recoil = 5.0;
	private int range = 800;
	/**
	 * Only stored and returned here; the zoom state that gates firing comes from GunManager's
	 * zoomed map.
	 */
	private int zoom = 11;
	private String needEffectMessage = "Must Zoom In.";
	
	
	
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
	 * "null" matches none of the ammo names tested in clip, so by default a hit entity takes only
	 * plain damage.
	 */
	private String ammoType = "null";
	
	
	
	
	@SuppressWarnings("unused")
	public Sniper(Plugin plugin, String name, String texture) {
		super(plugin, name, texture);
		
	}
	
	@Override
	public boolean onItemInteract(SpoutPlayer player, SpoutBlock block, BlockFace face){
		if(player.hasPermission("guns.use")){
			// A player missing from the map is treated like one mapped to false. Both cases send
			// the message and return true without firing; only a missing permission returns false.
			if(manager.zoomed.containsKey(player)){
				if(manager.zoomed.get(player) == true){
					//allow clip
					clip(player);
					return true;
				}else{
					//don't allow clip
					player.sendMessage(ChatColor.GRAY + needEffectMessage);
					return true;
				}
			}else{
				//don't allow clip
				player.sendMessage(ChatColor.GRAY + needEffectMessage);
				return true;
			}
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
	
	public void setZoom(int num){
		zoom = num;
	}
	
	public int getZoom(){
		return zoom;
	}
	
	public void setNeedEffectMessage(String message){
		needEffectMessage = message;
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
	 * With clipLimit 3, uses one to three fire (the count goes 1, 2, 3), and the fourth finds 3
	 * not below 3 and empties the clip.
	 */
	private void clip(Player player){
		if(info.containsKey(player)){
			int i = info.get(player);
			if(i < clipLimit){
				i++;
				info.put(player, i);
				
				try{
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
					// This cast is inside the outer try, so an exception here skips the entity
					// effects, but recoil and the sound below still run.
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
								// Poison replaces the plain damage call, while fire and explosive
								// add to it.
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
				}catch(Exception e){
					e.printStackTrace();
				}
				util.recoil(player, recoil);
				manager.playGunShot((SpoutPlayer) player);
			}else{
				int q = player.getInventory().getHeldItemSlot();
				// The replacement is looked up by getName() from the superclass, and the count is
				// then cleared so the next use starts a new clip.
				player.getInventory().setItem(q, new SpoutItemStack(manager.getItemFromlistE(this.getName())));
				info.remove(player);
				player.sendMessage(ChatColor.RED+"Clip Empty!");
			}
		}else{
			// First use by this player: one shot is recorded before the same firing steps run.
			info.put(player, 1);
			try{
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
			}catch(Exception e){
				e.printStackTrace();
			}
			util.recoil(player, recoil);
			manager.playGunShot((SpoutPlayer) player);
		}
	}
}
