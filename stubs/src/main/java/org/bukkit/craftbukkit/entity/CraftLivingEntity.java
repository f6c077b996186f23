// Stand-in for the host's living entity, not the real server: 20 health, eyes 1.62 above the feet; at 0
// health it dies and leaves the world.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private int health = 20;

	public CraftLivingEntity(CraftWorld world, Location location) {
		super(world, location, 0.6, 1.8);
	}

	public int getHealth() {
		return health;
	}

	public void damage(int amount) {
		damage(amount, null);
	}

	public void damage(int amount, Entity source) {
		health = Math.max(0, health - amount);
		Bukkit.getServer().record("damage " + amount + " to " + this + (source != null ? " by " + source : "")
				+ ", health " + health);
		if (health == 0) {
			remove();
		}
	}

	public Location getEyeLocation() {
		Location l = getLocation();
		return new Location(world, l.getX(), l.getY() + 1.62, l.getZ(), l.getYaw(), l.getPitch());
	}
}
