// Stand-in for the host's BlockIterator, not the real server: every block that the ray from an entity's
// eye along its look passes through, in order, from the eye's own block: maxDistance blocks in all.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block> {
	private final List<Block> blocks = new ArrayList<Block>();
	private int next;

	public BlockIterator(LivingEntity entity, int maxDistance) {
		Location eye = entity.getEyeLocation();
		Vector d = eye.getDirection();
		double[] pos = { eye.getX(), eye.getY(), eye.getZ() };
		double[] dir = { d.getX(), d.getY(), d.getZ() };
		int[] cell = new int[3];
		int[] step = new int[3];
		double[] tMax = new double[3];
		double[] tDelta = new double[3];
		for (int i = 0; i < 3; i++) {
			cell[i] = (int) Math.floor(pos[i]);
			step[i] = dir[i] > 0 ? 1 : -1;
			tDelta[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir[i]);
			tMax[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY
					: (dir[i] > 0 ? cell[i] + 1 - pos[i] : pos[i] - cell[i]) * tDelta[i];
		}
		while (blocks.size() < maxDistance) {
			blocks.add(eye.getWorld().getBlockAt(cell[0], cell[1], cell[2]));
			int i = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
			cell[i] += step[i];
			tMax[i] += tDelta[i];
		}
	}

	public boolean hasNext() {
		return next < blocks.size();
	}

	public Block next() {
		return blocks.get(next++);
	}
}
