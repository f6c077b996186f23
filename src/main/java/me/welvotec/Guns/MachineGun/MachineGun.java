/*
 * Implements a custom Spout item that slows a player holding guns.use and fires at what they aim
 * at within range, on each click. clip counts shots per player in info. Once the count reaches
 * clipLimit, the held item is swapped for the one the gun manager returns for this item's name.
 * Each shot may apply special ammo, hurts the aimed living entity, then applies recoil and a
 * gunshot sound.
 */
package me.welvotec.Guns.MachineGun;

import java.util.HashMap;

import me.welvotec.Guns.GunManager;
import me.welvotec.Guns.Guns;
import me.welvotec.Guns.Utils;

import net.minecraft.server.MobEffect;
import net.minecraft.server.MobEffectList;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.block.SpoutBlock;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.material.item.GenericCustomItem;
import org.getspout.spoutapi.player.SpoutPlayer;

public class MachineGun extends GenericCustomItem {

    private int damage = 5;
    private int clipLimit = 64;
    private double recoil = 0.5;
    private int range = 200;
    private MobEffect effect = new MobEffect(MobEffectList.SLOWER_MOVEMENT.getId(), 10, 5);

    /**
     * Shots fired in the current clip per player, shared by every holder of this instance; no
     * entry means a fresh clip.
     */
    private HashMap<Player, Integer> info = new HashMap<Player, Integer>();

    /**
     * Initializers run after super(...), so getPlugin() is read then; the cast throws
     * ClassCastException unless it is a Guns, and manager and util are copied once here.
     */
    private Guns plugin = (Guns)this.getPlugin();
    private GunManager manager = plugin.gunmanager;
    private Utils util = plugin.util;

    private String ammoType = "null";

    @SuppressWarnings("deprecation")
	public MachineGun(Plugin plugin, String name, String texture) {
        super(plugin, name, texture);
    }

    public boolean onItemInteract(SpoutPlayer player, SpoutBlock target, BlockFace face) {
        if (player.hasPermission("guns.use")) {
            CraftPlayer p = (CraftPlayer) player;
            // Applied before clip, so the player is slowed on every permitted click, even one that
            // finds the clip empty.
            p.getHandle().addEffect(new MobEffect(effect));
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

    public void setEffect(MobEffect m) {
        effect = m;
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
     * Example with clipLimit 64: the first click stores 1 and fires, clicks finding 1 to 63 raise
     * it and fire, and the click finding 64 swaps the item, so a clip holds 64 shots.
     */
    @SuppressWarnings("deprecation")
	private void clip(Player p) {
        if (info.containsKey(p)) {
            int i = info.get(p);
            if (i < clipLimit) {
                i++;
                info.put(p, i);

                try {
                    if (ammoType.equalsIgnoreCase("perice")) util.perice(p, range, damage);
                    Block b = util.aimB(p, range);
                    if (b != null) {
                        if (ammoType.equalsIgnoreCase("breach")) util.breachAmmo(b);
                        if (ammoType.equalsIgnoreCase("fire")) util.fireAmmo(b);
                        if (ammoType.equalsIgnoreCase("explosive")) util.explAmmo(b);
                    }
                    // A non-living target makes this cast throw; the outer catch skips the hit,
                    // but recoil and sound below still run.
                    LivingEntity ent = (LivingEntity) util.aim(p, range);
                    if (ent != null){
                        try {
                            if (ent != null) {
                                if (ammoType.equalsIgnoreCase("fire")) util.fireAmmo(ent);
                                if (ammoType.equalsIgnoreCase("explosive")) util.explAmmo(ent);
                                // Only poison replaces direct damage; every other type, including
                                // the default "null", also deals plain damage.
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
            } else {
                // Clip spent: the held slot is replaced and the count dropped, so this click fires
                // nothing and the next starts a fresh clip.
                int q = p.getInventory().getHeldItemSlot();
                p.getInventory().setItem(q, new SpoutItemStack(manager.getItemFromlistE(getName())));
                info.remove(p);
                p.sendMessage(ChatColor.RED + "Clip Empty!");
            }
        } else {
            // First click of a clip counts as one shot without checking clipLimit, so a limit of
            // zero or below still lets it fire.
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
