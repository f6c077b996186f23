// Stand-in for the host's entity, not the real server: a place with a look, a velocity, a bounding box
// (width by height, standing on its location) and fire ticks.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	protected final CraftWorld world;
	private final double width;
	private final double height;
	private final int id;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;

	public CraftEntity(CraftWorld world, Location location, double width, double height) {
		this.world = world;
		this.location = location;
		this.width = width;
		this.height = height;
		id = world.add(this);
	}

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return world;
	}

	public void remove() {
		world.remove(this);
		Bukkit.getServer().record("removed " + this);
	}

	/** Dead once it has left the world. */
	public boolean isDead() {
		return !world.getEntities().contains(this);
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		Bukkit.getServer().record("velocity of " + this + ": " + velocity);
	}

	public void stop() {
		velocity = new Vector(0, 0, 0);
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
		Bukkit.getServer().record("fire on " + this + ": " + ticks + " ticks");
	}

	/** The other entities whose box meets this one's box grown by x, y and z. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (CraftEntity e : world.getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - location.getX()) <= (width + e.width) / 2 + x
					&& Math.abs(l.getZ() - location.getZ()) <= (width + e.width) / 2 + z
					&& l.getY() <= location.getY() + height + y && location.getY() - y <= l.getY() + e.height) {
				near.add(e);
			}
		}
		return near;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "#" + id;
	}
}
