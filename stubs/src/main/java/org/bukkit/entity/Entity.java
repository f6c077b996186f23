// Stand-in for the host's Entity, not the real server: a thing in a world with a place and a velocity.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();

	World getWorld();

	void remove();

	boolean isDead();

	void setVelocity(Vector velocity);

	List<Entity> getNearbyEntities(double x, double y, double z);

	void setFireTicks(int ticks);
}
