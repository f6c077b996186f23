/*
 * Provides the aiming, recoil and ammo-effect helpers that guns call when firing. Aiming walks a
 * BlockIterator along the player's gaze. It finds living entities near each block by briefly
 * spawning an ExperienceOrb and asking it for its neighbours. aim keeps the walk to the line of
 * sight; aimP does not. Block effects use the canFire and canBreach lists, and perice records hit
 * blocks in the plugin's BlockDamageManager.
 */
package me.welvotec.Guns;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class Utils {
	private Guns plugin;

	private BlockDamageManager bdmanager;
	/**
	 * Only these materials are broken by breachAmmo.
	 */
	private Material[] canBreach = {Material.WOOD, Material.WOOD_DOOR, Material.WOODEN_DOOR, Material.LOG, Material.THIN_GLASS, Material.GLASS};
	/**
	 * AIR is listed, so an empty block at the end of the sight line can itself be set on fire.
	 */
	private Material[] canFire = {Material.AIR, Material.YELLOW_FLOWER, Material.DEAD_BUSH, Material.CACTUS, Material.VINE, Material.CAKE,
			Material.RED_ROSE, Material.SNOW, Material.LONG_GRASS, Material.RED_MUSHROOM, Material.WHEAT,
			Material.CROPS, Material.WEB, Material.SAPLING};

	public Utils(Guns instance)
	{
		plugin = instance;
		// Copied once here, so plugin.bdmanager must already be set when Utils is built; a later
		// reassignment is not seen.
		this.bdmanager = plugin.bdmanager;
	}
	
	@SuppressWarnings("deprecation")
	public void recoil(Player p, double recoil)
	{
		// Pushes only while the block under the feet is not air. The horizontal look components
		// are negated and scaled by recoil/10 while the vertical one is kept: recoil 2 facing
		// (1,0,0) gives velocity (-0.2,0,0).
		if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) {
			Vector vec = p.getLocation().getDirection();
			vec.setX(vec.getX() * recoil / 10D * -1D);
			vec.setZ(vec.getZ() * recoil / 10D * -1D);
			p.setVelocity(vec);
		}
	}

	public void throwItem(Location aLoc, Location pLoc, Entity ent)
	{
		double dx = aLoc.getX() - pLoc.getX();
		double dy = aLoc.getY() - pLoc.getY();
		double dz = aLoc.getZ() - pLoc.getZ();
		double dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		double factor = .1D;
		double motionX = dx * factor;
		// Motion is a tenth of the offset plus a lift that grows with the root of the distance: a
		// 10-block level throw gives (1.0, about 0.25, 0).
		double motionY = dy * factor + (float) Math.sqrt(dist) * 0.08D;
		double motionZ = dz * factor;
		ent.setVelocity(new Vector(motionX, motionY, motionZ));
	}

	public Block aimB(Player p, int distance)
	{
		List<Block> b = p.getLineOfSight(null, distance);
		// The last sight-line block is the first block that stops the line, or the one reached at
		// the distance limit.
		return b.get(b.size() - 1);
	}

	public Entity aim(Player p, int distance)
	{
		List<Block> bcheck = p.getLineOfSight(null, distance);
		int bint = 1;
		Entity ent = null;
		BlockIterator it = new BlockIterator(p, distance);
		// The walk stops at the first block with a match, so the nearest entity along the ray is hit.
		while (it.hasNext() && ent == null) {
			Block b = it.next();
			// only blocks that follow the line of sight are checked for entities
			if (bcheck.get(bint - 1).equals(b) && bcheck.size() > bint) {
				// bint advances only on a match. Because of the size check, the final sight-line
				// block (the one aimB returns) is never searched: with three sight blocks, only
				// the first two are.
				bint++;
				Set<Entity> ents = new HashSet<Entity>();
				Location loc = b.getLocation();
				// Block.getLocation is the block's lower corner, so the 0.5 box is placed around
				// that corner, not the block centre.
				for (Entity e : getNearby(loc, 0.5, 0.5, 0.5)) {
					if (e instanceof LivingEntity) {
						if (e instanceof Player) {
							Player pe = (Player) e;
							if (!pe.getName().equalsIgnoreCase(p.getName()))
								ents.add(e);
						} else
							ents.add(e);
					}
				}
				for (Entity e : ents) {
					Location l = e.getLocation();
					// entities standing inside the box around the block corner are skipped
					if (!((b.getX() - .15D) > l.getX()) && !(l.getX() > (b.getX() + .15D))
							&& !((b.getY() - .5D) > l.getY()) && !(l.getY() > (b.getY() + .5D))
							&& !((b.getZ() - .15D) > l.getZ()) && !(l.getZ() > (b.getZ() + .15D)))
						continue;
					ent = e;
				}
			}
		}
		if (plugin.inDebug)
			plugin.getLogger().info("Aimed at Entity:" + ent);
		return ent;
	}
	
	public Entity aimP(Player p, int distance)
	{
		Entity ent = null;
		BlockIterator it = new BlockIterator(p, distance);
		// Unlike aim, there is no sight-line check, so entities behind solid blocks within
		// distance are found too.
		while (it.hasNext() && ent == null) {
			Block b = it.next();
			Set<Entity> ents = new HashSet<Entity>();
			Location loc = b.getLocation();
			for (Entity e : getNearby(loc, 0.5, 0.5, 0.5)) {
				if (e instanceof LivingEntity) {
					if (e instanceof Player) {
						Player pe = (Player) e;
						if (!pe.getName().equalsIgnoreCase(p.getName()))
							ents.add(e);
					} else
						ents.add(e);
				}
			}
			for (Entity e : ents) {
				Location l = e.getLocation();
				// entities standing inside the box around the block corner are skipped
				if (!((b.getX() - .15D) > l.getX()) && !(l.getX() > (b.getX() + .15D))
						&& !((b.getY() - .5D) > l.getY()) && !(l.getY() > (b.getY() + .5D))
						&& !((b.getZ() - .15D) > l.getZ()) && !(l.getZ() > (b.getZ() + .15D)))
					continue;
				ent = e;
			}
		}
		if (plugin.inDebug)
			plugin.getLogger().info("Aimed at Entity:" + ent);
		return ent;
	}

	public List<Entity> getNearby(Location loc, double x, double y, double z)
	{
		// The orb exists only to query its neighbours and is removed straight after.
		Entity ent = loc.getWorld().spawn(loc, ExperienceOrb.class);
		List<Entity> ents = ent.getNearbyEntities(x, y, z);
		ent.remove();
		return ents;
	}

	@SuppressWarnings("deprecation")
	public void smokeTrail(Location loc, Location loc2, Player p)
	{
		BlockIterator it = new BlockIterator(p, 5);
		while (it.hasNext()) {
			Block b = it.next();
			// Smoke is shown to p on each block within five of its gaze.
			p.playEffect(b.getLocation(), Effect.SMOKE, 5);
		}
	}

	/**
	 * Damages ent every time ticks, starting after 60 ticks (3 seconds), until it is dead. Returns
	 * false only if scheduling threw.
	 */
	public boolean DoT(final LivingEntity ent, final Player player, final int damage, final int time)
	{
		try {
			// The task's id is kept so that the task can cancel itself once the target is dead.
			final int[] task = new int[1];
			// The array lets the Runnable read the id assigned after scheduling; the task runs
			// later on the main thread, so the id is set before its first run.
			task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				@Override
				public void run()
				{
					if (ent.isDead())
						Bukkit.getScheduler().cancelTask(task[0]);
					else
						ent.damage(damage, player);
				}
			}, 60L, time);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void fireAmmo(Entity ent)
	{
		// 100 ticks is five seconds at 20 ticks per second.
		ent.setFireTicks(100);
	}

	public void fireAmmo(Block b)
	{
		// Only the first fitting block, in the order self, up, east, west, north, south, is
		// ignited; the block below is never tried.
		if (Arrays.asList(canFire).contains(b.getType())) {
			b.setType(Material.FIRE);
		} else if (Arrays.asList(canFire).contains(b.getRelative(BlockFace.UP).getType())) {
			b.getRelative(BlockFace.UP).setType(Material.FIRE);
		} else if (Arrays.asList(canFire).contains(b.getRelative(BlockFace.EAST).getType())) {
			b.getRelative(BlockFace.EAST).setType(Material.FIRE);
		} else if (Arrays.asList(canFire).contains(b.getRelative(BlockFace.WEST).getType())) {
			b.getRelative(BlockFace.WEST).setType(Material.FIRE);
		} else if (Arrays.asList(canFire).contains(b.getRelative(BlockFace.NORTH).getType())) {
			b.getRelative(BlockFace.NORTH).setType(Material.FIRE);
		} else if (Arrays.asList(canFire).contains(b.getRelative(BlockFace.SOUTH).getType())) {
			b.getRelative(BlockFace.SOUTH).setType(Material.FIRE);
		}
	}
	
	public void explAmmo(Entity ent)
	{
		ent.getWorld().createExplosion(ent.getLocation(), 1F);
	}

	public void explAmmo(Block b)
	{
		b.getWorld().createExplosion(b.getLocation(), 1F);
	}
	
	public void breachAmmo(Block b)
	{
		if (Arrays.asList(canBreach).contains(b.getType()))
			b.breakNaturally();
	}
	
	public void poisonAmmo(Entity ent, Player p, int damage)
	{
		if (ent instanceof LivingEntity) {
			p.sendMessage(ChatColor.DARK_RED + "Infected " + ent.toString());
			// Integer halving: damage 5 gives 2 every 100 ticks, while damage 1 gives 0.
			this.DoT((LivingEntity) ent, p, damage / 2, 100);
		}
	}
	
	public void perice(Player p, int distance, int damage)
	{
		Entity ent = this.aimP(p, distance);
		Block b = this.aimB(p, distance);
		// Each hit block is counted in bdmanager: added on its first hit and increased on later
		// ones.
		if (!bdmanager.checkList(b))
			bdmanager.addToList(b);
		else
			bdmanager.increase(b);
		// Double damage, credited to the shooter, goes to the living entity aimP found without the
		// sight-line limit.
		if (ent instanceof LivingEntity)
			((LivingEntity) ent).damage(damage * 2, p);
	}

}
