// Stand-in for the host's arrow, not the real server: flies by its velocity until it meets a block.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;

public class CraftArrow extends CraftEntity implements Arrow {
	private final LivingEntity shooter;

	public CraftArrow(CraftWorld world, Location location, LivingEntity shooter) {
		super(world, location, 0.5, 0.5);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}
}
