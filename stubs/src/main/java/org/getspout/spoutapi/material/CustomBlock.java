// Stand-in for SpoutPlugin's CustomBlock, not the real server.
package org.getspout.spoutapi.material;

public interface CustomBlock extends Material {
}
