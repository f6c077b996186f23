/*
 * A cube custom block that works as a remotely set-off charge: setOffRemote turns the block at the
 * given spot into air at once, then schedules an explosion of strength power at those coordinates
 * after time server ticks.
 */
package me.welvotec.Guns.C4;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.getspout.spoutapi.block.design.GenericCubeBlockDesign;
import org.getspout.spoutapi.material.block.GenericCubeCustomBlock;

public class C4Block extends GenericCubeCustomBlock {
	
	private int power = 3;
	/**
	 * Delay in server ticks before the blast.
	 */
	private long time = 10;

	public C4Block(Plugin plugin, String name, boolean isOpaque,
			GenericCubeBlockDesign design) {
		super(plugin, name, isOpaque, design);
	}
	
	public void setOffRemote(final World world, final int x, final int y, final int z) {
		world.getBlockAt(x, y, z).setTypeId(0);
		Bukkit.getScheduler().scheduleSyncDelayedTask(getPlugin(), new Runnable() {
			public void run() {
				world.createExplosion(x, y, z, power);
			}
		}, time);
	}
	
	public void setPower(int num) {
		power = num;
	}
	public void setTime(int num) {
		time = num;
	}

}
