/*
 * Counts hits per block location. A block is registered at zero with addToList, and each increase
 * adds one and stores the new count. Once the count reaches limit, every further increase breaks
 * the block naturally.
 */
package me.welvotec.Guns;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class BlockDamageManager {
	private Guns plugin;
	private HashMap<Location, Integer> dur = new HashMap<Location, Integer>();
	private int limit = 10;
	
	public BlockDamageManager(Guns instance) {
		plugin = instance;
	}
	
	public void addToList(Block b) {
		dur.put(b.getLocation(), 0);
	}
	
	public int getFromList(Block b) {
		if (dur.containsKey(b.getLocation())) {
			return dur.get(b.getLocation());
		}
		// -1 marks a location that was never registered.
		return -1;
	} 
	
	public boolean checkList(Block b) {
		if (dur.containsKey(b.getLocation())) {
			return true;
		} 
		return false;
	}

	/**
	 * The block must be registered first, because unboxing the lookup of an absent location
	 * throws. With limit 10, the tenth call breaks the block.
	 */
	public void increase(Block b) {
		int i = dur.get(b.getLocation());
		i++;
		if ( i >= limit) {
			b.breakNaturally();
		}
		dur.put(b.getLocation(), i);
	}
}
