// Stand-in for the host's experience orb, not the real server; it is spawned and removed without a record.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.ExperienceOrb;

public class CraftExperienceOrb extends CraftEntity implements ExperienceOrb {
	public CraftExperienceOrb(CraftWorld world, Location location) {
		super(world, location, 0.5, 0.5);
	}

	@Override
	public void remove() {
		world.remove(this);
	}
}
