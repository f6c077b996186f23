// Stand-in for SpoutPlugin's Material, not the real server: anything with a name that a stack can hold.
package org.getspout.spoutapi.material;

public interface Material {
	String getName();
}
