// Stand-in for the host's Material, not the real server: vanilla types with their ids. On a Spout server a
// vanilla type is also a Spout material, named after the type.
package org.bukkit;

public enum Material implements org.getspout.spoutapi.material.Material {
	AIR(0), STONE(1), WOOD(5), SAPLING(6), LOG(17), GLASS(20), WEB(30), LONG_GRASS(31), DEAD_BUSH(32),
	YELLOW_FLOWER(37), RED_ROSE(38), RED_MUSHROOM(40), FIRE(51), CROPS(59), WOODEN_DOOR(64), SNOW(78), CACTUS(81),
	THIN_GLASS(102), VINE(106), WHEAT(296), FLINT(318), WOOD_DOOR(324), CAKE(354);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name();
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	public static Material matchMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equalsIgnoreCase(name)) {
				return m;
			}
		}
		return null;
	}
}
