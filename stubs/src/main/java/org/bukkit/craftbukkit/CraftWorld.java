// Stand-in for the host's world, not the real server: blocks in a map (AIR by default, a stone floor at
// y <= 0), custom blocks beside them, and entities that move by their velocity each tick. Explosions are
// recorded, with no block or entity physics.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.block.CraftBlock;
import org.bukkit.craftbukkit.entity.CraftArrow;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.craftbukkit.entity.CraftExperienceOrb;
import org.bukkit.craftbukkit.entity.CraftItem;
import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.getspout.spoutapi.material.CustomBlock;

public class CraftWorld implements World {
	private final Map<String, Material> types = new HashMap<String, Material>();
	private final Map<String, CustomBlock> customBlocks = new HashMap<String, CustomBlock>();
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();
	private int lastId;

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public CraftBlock getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = types.get(key(x, y, z));
		return type != null ? type : y <= 0 ? Material.STONE : Material.AIR;
	}

	public CustomBlock getCustomBlock(int x, int y, int z) {
		return customBlocks.get(key(x, y, z));
	}

	/** Sets a block; a custom block stands on a STONE block. Recorded when record is true. */
	public void setBlock(int x, int y, int z, Material type, CustomBlock custom, boolean record) {
		if (record) {
			CustomBlock old = getCustomBlock(x, y, z);
			Bukkit.getServer().record("block " + key(x, y, z) + ": " + (old != null ? old.getName() : getType(x, y, z)) + " -> "
					+ (custom != null ? custom.getName() : type));
		}
		types.put(key(x, y, z), custom != null ? Material.STONE : type);
		if (custom != null) {
			customBlocks.put(key(x, y, z), custom);
		} else {
			customBlocks.remove(key(x, y, z));
		}
	}

	public boolean createExplosion(double x, double y, double z, float power) {
		return createExplosion(new Location(this, x, y, z), power, false);
	}

	public boolean createExplosion(Location loc, float power) {
		return createExplosion(loc, power, false);
	}

	public boolean createExplosion(Location loc, float power, boolean setFire) {
		Bukkit.getServer().record("explosion at " + loc + " power " + power + " fire " + setFire);
		return true;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		if (type == ExperienceOrb.class) {
			return (T) new CraftExperienceOrb(this, location);
		}
		return (T) new CraftLivingEntity(this, location);
	}

	public Item dropItem(Location location, ItemStack item) {
		CraftItem dropped = new CraftItem(this, location, item);
		Bukkit.getServer().record("dropped " + dropped + " at " + location);
		return dropped;
	}

	public int add(CraftEntity entity) {
		entities.add(entity);
		return ++lastId;
	}

	public void remove(CraftEntity entity) {
		entities.remove(entity);
	}

	public List<CraftEntity> getEntities() {
		return new ArrayList<CraftEntity>(entities);
	}

	/**
	 * Moves each entity by its velocity; one whose next step would enter a non-AIR block stops where it is. A
	 * player moves one step only, as a push: its own client moves it after that.
	 */
	public void tick() {
		for (CraftEntity e : getEntities()) {
			Vector v = e.getVelocity();
			if (v.getX() == 0 && v.getY() == 0 && v.getZ() == 0) {
				continue;
			}
			double length = Math.sqrt(v.getX() * v.getX() + v.getY() * v.getY() + v.getZ() * v.getZ());
			int parts = (int) Math.ceil(length * 4);
			boolean blocked = false;
			for (int i = 1; i <= parts && !blocked; i++) {
				blocked = !e.getLocation().add(v.multiply((double) i / parts)).getBlock().isEmpty();
			}
			if (!blocked) {
				e.setLocation(e.getLocation().add(v));
				if (e instanceof CraftPlayer) {
					e.stop();
				}
			} else {
				e.stop();
				Bukkit.getServer().record(e + " stopped at " + e.getLocation());
				if (e instanceof CraftArrow) {
					Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(e));
				}
			}
		}
	}
}
