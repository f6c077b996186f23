// Stand-in for the host's LivingEntity, not the real server: an entity with health and eyes.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {
	void damage(int amount);

	void damage(int amount, Entity source);

	Location getEyeLocation();
}
