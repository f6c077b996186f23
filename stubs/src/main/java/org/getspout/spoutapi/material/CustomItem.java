// Stand-in for SpoutPlugin's CustomItem, not the real server.
package org.getspout.spoutapi.material;

public interface CustomItem extends Material {
	int getCustomId();
}
