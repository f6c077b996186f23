/*
 * Implements a custom Spout item that fires at what the player aims at within range when a player
 * with guns.use clicks while holding it. Shots are counted per player in info. After clipLimit
 * shots, the next click puts the manager's item for this name into the held slot instead of
 * firing. A shot runs optional ammo effects on block and entity, hurts the entity, then applies
 * recoil and a gunshot sound.
 */
package me.welvotec.Guns.Pistol;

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

public class Pistol extends GenericCustomItem {

    private int damage = 4;
    private int clipLimit = 6;
    private double recoil = 0.5;
    private int range = 100;

    /**
     * Per-player count of shots in the current clip; the map belongs to this item instance and is
     * shared by everyone holding it.
     */
    private HashMap<Player, Integer> info = new HashMap<Player, Integer>();

    /**
     * Read after the superclass constructor has run; a plugin that is not a Guns makes
     * construction throw ClassCastException.
     */
    private Guns plugin = (Guns)this.getPlugin();
    private GunManager manager = plugin.gunmanager;
    private Utils util = plugin.util;

    /**
     * Matches none of the ammo names compared in clip, so without setType a hit only deals plain
     * damage.
     */
    private String ammoType = "null";

    @SuppressWarnings("deprecation")
	public Pistol(Plugin plugin, String name, String texture) {
        super(plugin, name, texture);
    }

    public boolean onItemInteract(SpoutPlayer player, SpoutBlock target, BlockFace face) {
        if (player.hasPermission("guns.use")) {
            clip(player);
            return true;
        } else return false;
    }

    public int getDamage(){
        return damage;
    }

    public void setDamage(int num){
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

    /**
     * Example with clipLimit 6: click one stores 1, clicks finding 1 to 5 raise it to 6 while
     * firing, and the seventh click finds 6 and empties the gun.
     */
    @SuppressWarnings("deprecation")
	private void clip(Player p) {
        if (info.containsKey(p)) {
            int i = info.get(p);
            if (i < clipLimit) {
                i++;
                info.put(p, i);

                try {
                    // Order: perice first, then block effects, then the entity; fire and explosive
                    // act on both the aimed block and the aimed entity.
                    if (ammoType.equalsIgnoreCase("perice")) util.perice(p, range, damage);
                    Block b = util.aimB(p, range);
                    if (b != null) {
                        if (ammoType.equalsIgnoreCase("breach")) util.breachAmmo(b);
                        if (ammoType.equalsIgnoreCase("fire")) util.fireAmmo(b);
                        if (ammoType.equalsIgnoreCase("explosive")) util.explAmmo(b);
                    }
                    // Throws for a non-living target; the outer catch then skips the entity steps
                    // but not recoil.
                    LivingEntity ent = (LivingEntity) util.aim(p, range);
                    if (ent != null){
                        try {
                            if (ent != null) {
                                if (ammoType.equalsIgnoreCase("fire")) util.fireAmmo(ent);
                                if (ammoType.equalsIgnoreCase("explosive")) util.explAmmo(ent);
                                if (ammoType.equalsIgnoreCase("poison")) util.poisonAmmo(ent, p, damage);
                                else {
                                    // Reached for every type but poison, so fire and explosive
                                    // hits also take direct damage.
                                    ent.damage(damage);
                                }
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every fired shot, even when a step above threw; the cast holds
                // because clip is only called from onItemInteract with a SpoutPlayer.
                util.recoil(p, recoil);
                manager.playGunShot((SpoutPlayer) p);
            } else {
                // No shot on this click: the held slot is refilled from the manager and the count
                // is dropped, so the next click starts a new clip.
                int q = p.getInventory().getHeldItemSlot();
                p.getInventory().setItem(q, new SpoutItemStack(manager.getItemFromlistE(getName())));
                info.remove(p);
                p.sendMessage(ChatColor.RED + "Clip Empty!");
            }
        } else {
            // A fresh clip fires without checking clipLimit, so even a limit of zero allows one
            // shot.
            info.put(p, 1);
            try {
                if (ammoType.equalsIgnoreCase("perice")) util.perice(p, range, damage);
                Block b = util.aimB(p, range);
                if (b != null) {
                    if (ammoType.equalsIgnoreCase("breach")) util.breachAmmo(b);
                    if (ammoType.equalsIgnoreCase("fire")) util.fireAmmo(b);
                    if (ammoType.equalsIgnoreCase("explosive")) util.explAmmo(b);
                }
                LivingEntity ent = (LivingEntity) util.aim(p, range);
                if (ent != null){
                    try {
                        if (ent != null) {
                            if (ammoType.equalsIgnoreCase("fire")) util.fireAmmo(ent);
                            if (ammoType.equalsIgnoreCase("explosive")) util.explAmmo(ent);
                            if (ammoType.equalsIgnoreCase("poison")) util.poisonAmmo(ent, p, damage);
                            else {
                                ent.damage(damage);
                            }
                        }
                    } catch(Exception e) {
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
