// Stand-in for the host's Item, not the real server: an item stack dropped in the world.
package org.bukkit.entity;

public interface Item extends Entity {
}
