// Stand-in for the host's ExperienceOrb, not the real server.
package org.bukkit.entity;

public interface ExperienceOrb extends Entity {
}
