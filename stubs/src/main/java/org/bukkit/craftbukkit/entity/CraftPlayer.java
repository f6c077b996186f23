// Stand-in for the host's CraftPlayer, not the real server: the one player, at once a Spout player and a
// CraftPlayer with its Minecraft handle; what reaches the client is recorded.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.BlockIterator;
import org.getspout.spoutapi.gui.InGameHUD;
import org.getspout.spoutapi.gui.InGameScreen;
import org.getspout.spoutapi.player.SpoutPlayer;

public class CraftPlayer extends CraftLivingEntity implements SpoutPlayer {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final CraftInventoryPlayer inventory;
	private final EntityPlayer handle;
	private final InGameScreen screen;

	public CraftPlayer(CraftWorld world, Location location, String name) {
		super(world, location);
		this.name = name;
		inventory = new CraftInventoryPlayer(name);
		handle = new EntityPlayer(getEntityId(), name);
		screen = new InGameScreen(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public InGameHUD getMainScreen() {
		return screen;
	}

	public String getName() {
		return name;
	}

	public CraftInventoryPlayer getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	/**
	 * Only nodes in the set count, so an unset node is always false here; Bukkit falls back on a
	 * permission's default, so an unset node whose default is true passes there.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().record("message to " + name + ": " + message);
	}

	/** The walk of the look up to and including the first block that is not transparent (null: only AIR is). */
	public List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance) {
		List<Block> sight = new ArrayList<Block>();
		BlockIterator it = new BlockIterator(this, maxDistance);
		while (it.hasNext()) {
			Block b = it.next();
			sight.add(b);
			if (transparent == null ? !b.isEmpty() : !transparent.contains((byte) b.getType().getId())) {
				break;
			}
		}
		return sight;
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		List<Block> sight = getLineOfSight(transparent, maxDistance);
		return sight.get(sight.size() - 1);
	}

	public Arrow shootArrow() {
		CraftArrow arrow = new CraftArrow(world, getEyeLocation(), this);
		arrow.setVelocity(getLocation().getDirection().multiply(1.5));
		return arrow;
	}

	/**
	 * The data argument is ignored in this stub; Bukkit sends it to the client with the effect.
	 */
	public void playEffect(Location loc, Effect effect, int data) {
		Bukkit.getServer().record("effect " + effect + " at " + loc + " for " + name);
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
