/*
 * Implements a custom Spout item that, when a player with guns.use clicks it, launches a
 * projectile via shootArrow, adds the player to the gun manager's rockets, and applies recoil and
 * the gunshot sound. Shots are counted per player in info. Once clipLimit is reached, the next
 * click swaps the held item for the manager's item of this name.
 */
package me.welvotec.Guns.RocketLauncher;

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

public class RocketLauncher extends GenericCustomItem {

    private int damage = 5;
    /**
     * With the default of 1, the first click fires and stores 1; the second finds 1, which is not
     * below 1, so it empties the launcher.
     */
    private int clipLimit = 1;
    private double recoil = 10.0;
    private double power = 6.0;

    private HashMap<Player, Integer> info = new HashMap<Player, Integer>();

    private Guns plugin = (Guns)this.getPlugin();
    private GunManager manager = plugin.gunmanager;
    private Utils util = plugin.util;

    @SuppressWarnings("deprecation")
	public RocketLauncher(Plugin plugin, String name, String texture) {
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

    public double getPower() {
        return power;
    }

    public void setPower(double num) {
        power = num;
    }

    private void clip(Player p) {
        if (info.containsKey(p)) {
            int i = info.get(p);
            if (i < clipLimit) {
                i++;
                info.put(p, i);
                p.shootArrow();
                // Each launch adds the player to the manager's rockets right after shootArrow.
                manager.addToRockets(p);
                util.recoil(p, recoil);
                manager.playGunShot((SpoutPlayer) p);
            } else {
                int q = p.getInventory().getHeldItemSlot();
                p.getInventory().setItem(q, new SpoutItemStack(manager.getItemFromlistE(getName())));
                info.remove(p);
                p.sendMessage(ChatColor.RED + "Clip Empty!");
            }
        } else {
            // A fresh clip fires without checking clipLimit.
            info.put(p, 1);
            p.shootArrow();
            manager.addToRockets(p);
            util.recoil(p, recoil);
            manager.playGunShot((SpoutPlayer) p);
        }
    }
}
