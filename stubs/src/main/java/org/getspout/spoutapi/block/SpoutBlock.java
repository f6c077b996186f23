// Stand-in for SpoutPlugin's SpoutBlock, not the real server: a block that may hold a custom block.
package org.getspout.spoutapi.block;

import org.bukkit.block.Block;
import org.getspout.spoutapi.material.CustomBlock;

public interface SpoutBlock extends Block {
	CustomBlock getCustomBlock();
}
