// Stand-in for the host's Arrow, not the real server: a projectile that knows who shot it.
package org.bukkit.entity;

public interface Arrow extends Entity {
	LivingEntity getShooter();
}
