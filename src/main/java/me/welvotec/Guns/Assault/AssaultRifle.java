/*
 * Implements a Spout custom gun that fires on use when the player has guns.use permission.
 * onItemInteract hands off to clip. clip keeps a per-player shot count in info and applies the
 * block and entity effects that ammoType selects. It then calls the plugin's Utils for recoil and
 * GunManager for the gunshot. Once a clip is spent, the next use fires nothing and swaps the held
 * item.
 */
package me.welvotec.Guns.Assault;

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

public class AssaultRifle extends GenericCustomItem {
	private int damage = 5;
	private int clipLimit = 10;
	private double recoil = 2D;
	private int range = 300;
	/**
	 * Shots fired in the current clip, per player; one map serves every player using this item
	 * instance, and an entry is removed only when the clip runs out.
	 */
	private HashMap<Player, Integer> info = new HashMap<Player, Integer>();
	private Guns plugin = (Guns) getPlugin();
	private GunManager manager = plugin.gunmanager;
	private Utils util = plugin.util;
	/**
	 * Compared case-insensitively with perice, breach, fire, explosive and poison in clip; any
	 * other value, the default included, gives plain entity damage only.
	 */
	private String ammoType = "null";
	
	public AssaultRifle(Plugin plugin, String name, String texture) 
	{
		super(plugin, name, texture);
	}
	
	@Override
	public boolean onItemInteract(SpoutPlayer player, SpoutBlock block, BlockFace face)
	{
		if(player.hasPermission("guns.use"))
		{
			clip(player);
			return true;
		}
		return false;
	}
	
	public int getDamage()
	{
		return damage;
	}
	
	public void setDamage(int num)
	{
		damage = num;
	}
	
	public void setClipLimit(int num)
	{
		clipLimit = num;
	}
	
	public void setRecoil(double num)
	{
		recoil = num;
	}
	
	public void setRange(int num)
	{
		range = num;
	}
	
	public void setType(String str)
	{
		ammoType = str;
	}
	
	private void clip(Player p)
	{
		if(info.containsKey(p))
		{
		int i = info.get(p);	
		// With clipLimit 10, the first use stores 1, and uses that find 1 to 9 raise it and fire,
		// so ten shots fire; the use that finds 10 empties the clip instead.
		if(i<clipLimit)
		{
			i++;
			info.put(p, i);
			try
			{
				// perice does its own trace and damage, on top of the direct hit below.
				if(ammoType.equalsIgnoreCase("perice"))
					util.perice(p, range, damage);
				Block b = util.aimB(p, range);
				if(b!=null)
				{
					if(ammoType.equalsIgnoreCase("breach"))
						util.breachAmmo(b);
					if(ammoType.equalsIgnoreCase("fire"))
						util.fireAmmo(b);
					if(ammoType.equalsIgnoreCase("explosive"))
						util.explAmmo(b);
				}
				// aim only returns a LivingEntity or null, so the cast holds; poison replaces the
				// direct damage, while fire and explosive add to it.
				LivingEntity ent = (LivingEntity) util.aim(p, range);
				if(ent!=null)
				{
					try
					{
					if(ent!=null)
					{
						if(ammoType.equalsIgnoreCase("fire"))
							util.fireAmmo(ent);
						if(ammoType.equalsIgnoreCase("explosive"))
							util.explAmmo(ent);
						if(ammoType.equalsIgnoreCase("poison"))
							util.poisonAmmo(ent, p, damage);
						else
							ent.damage(damage);
					}
					}catch(Exception e)
					{
						e.printStackTrace();
					}	
				}
			}catch(Exception e)
			{e.printStackTrace();}
			// These follow the try, so recoil and the gunshot still happen when an ammo effect
			// throws.
			util.recoil(p, recoil);
			manager.playGunShot((SpoutPlayer) p);
		}else
		{
			int slot = p.getInventory().getHeldItemSlot();
			// The held stack becomes the item GunManager maps to this item's name, and dropping
			// the count lets the next shot start a fresh clip at 1.
			p.getInventory().setItem(slot, new SpoutItemStack(manager.getItemFromlistE(getName())));
			info.remove(p);
			p.sendMessage(ChatColor.RED + "Clip Empty!");
		}
		}else
		{
			info.put(p, 1);
			try
			{
				if(ammoType.equalsIgnoreCase("perice"))
					util.perice(p, range, damage);
				Block b = util.aimB(p, range);
				if(b!=null)
				{
					if(ammoType.equalsIgnoreCase("breach"))
						util.breachAmmo(b);
					if(ammoType.equalsIgnoreCase("fire"))
						util.fireAmmo(b);
					if(ammoType.equalsIgnoreCase("explosive"))
						util.explAmmo(b);
				}
				LivingEntity ent = (LivingEntity) util.aim(p, range);
				if(ent!=null)
				{
					try
					{
					if(ent!=null)
					{
						if(ammoType.equalsIgnoreCase("fire"))
							util.fireAmmo(ent);
						if(ammoType.equalsIgnoreCase("explosive"))
							util.explAmmo(ent);
						if(ammoType.equalsIgnoreCase("poison"))
							util.poisonAmmo(ent, p, damage);
						else
							ent.damage(damage);
					}
					}catch(Exception e)
					{
						e.printStackTrace();
					}	
				}
			}catch(Exception e)
			{e.printStackTrace();}
			util.recoil(p, recoil);
			manager.playGunShot((SpoutPlayer) p);
		}
	}
}
