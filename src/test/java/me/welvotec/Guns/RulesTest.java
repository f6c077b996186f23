/*
 * Pins down the rules the features rest on by calling GunManager, BlockDamageManager and the
 * aiming helpers of a freshly loaded plugin directly, with console runs where a rule needs firing.
 * Each test starts its own GunsServer, so edits made to gun types in one test do not reach
 * another.
 */
package me.welvotec.Guns;

import static me.welvotec.Guns.GunsServer.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.junit.jupiter.api.Test;

/** The rules that the features rest on. */
class RulesTest {

	/**
	 * Name lookups ignore case, and checkList accepts a gun's name with or without (L);
	 * getItemFromlistE maps a loaded name to its empty gun. Number lookups differ: getItemFromList
	 * takes the 1-based list number and gives null past the end, while getItemFromlistE(0) is the
	 * first empty gun.
	 */
	@Test
	void gunManagerFindsLoadedAndEmptyGunsByName() throws Exception {
		GunManager m = new GunsServer().guns.gunmanager;
		assertTrue(m.checkList("pistol"));
		assertTrue(m.checkList("Machine Gun(L)"));
		assertFalse(m.checkList("Cannon"));
		assertSame(GunManager.shotgun, m.getItemFromList("shotgun(L)"));
		assertSame(GunManager.grenade, m.getItemFromList("Grenade"));
		assertNull(m.getItemFromList("Cannon(L)"));
		assertSame(GunManager.shotgunE, m.getItemFromlistE("Shotgun(L)"));
		assertNull(m.getItemFromlistE("Cannon(L)"));
		assertSame(GunManager.ammo, m.getItemFromList(1));
		assertSame(GunManager.assaultRifle, m.getItemFromList(4));
		assertNull(m.getItemFromList(101));
		assertSame(GunManager.assaultRifleE, m.getItemFromlistE(0));
	}

	/**
	 * The third use only reports Clip Empty and swaps in Pistol(E), which then does nothing. A
	 * pistol given afterwards fires at once, so the swap starts the count again.
	 */
	@Test
	void clipCountsToItsLimitThenSwapsAndStartsAgain() throws Exception {
		GunsServer s = new GunsServer();
		s.run("/guns give 7", "/guns edit cliplimit 2", "/guns edit damage 1");
		assertEquals(2, count(s.run("use", "use"), "damage 1 to"));
		List<String> empty = s.run("use");
		assertEquals(0, count(empty, "damage"));
		assertEquals(1, count(empty, "Clip Empty!"));
		assertEquals("Pistol(E) x1", s.held());
		assertEquals(List.of(), s.run("use"));
		assertEquals(1, count(s.run("/guns give 7", "slot 1", "use"), "damage 1 to"));
	}

	/**
	 * Both unzoomed uses are refused with no sound and no damage, and the zoomed shot after them
	 * still fires.
	 */
	@Test
	void sniperRefusesUnzoomedWithoutCountingTheShot() throws Exception {
		GunsServer s = new GunsServer();
		List<String> refused = s.run("/guns give 8", "use", "press Z", "release Z", "use");
		assertEquals(2, count(refused, "Must Zoom In."));
		assertEquals(0, count(refused, "gunshot.wav"));
		assertEquals(20, s.health());
		assertEquals(1, count(s.run("press Z", "use"), "damage 5 to"));
	}

	/**
	 * Keys ignore case and must belong to the item's type. A value that is not a number fails, the
	 * ammo item takes no damage key, and C4 keys go through editBlock.
	 */
	@Test
	void editGunTakesOnlyEachTypesKeys() throws Exception {
		GunManager m = new GunsServer().guns.gunmanager;
		assertTrue(m.editGun(GunManager.shotgun, "BUCK", "3"));
		assertFalse(m.editGun(GunManager.pistol, "buck", "3"));
		assertTrue(m.editGun(GunManager.sniper, "needeffectmessage", "Zoom!"));
		assertFalse(m.editGun(GunManager.machine, "needeffectmessage", "Zoom!"));
		assertTrue(m.editGun(GunManager.rocket, "power", "2.5"));
		assertFalse(m.editGun(GunManager.rocket, "range", "5"));
		assertFalse(m.editGun(GunManager.rocket, "ammo", "fire"));
		assertTrue(m.editGun(GunManager.grenade, "time", "5"));
		assertFalse(m.editGun(GunManager.grenade, "cliplimit", "5"));
		assertFalse(m.editGun(GunManager.flame, "ammo", "fire"));
		assertFalse(m.editGun(GunManager.lever, "damage", "ten"));
		assertFalse(m.editGun(GunManager.ammo, "damage", "1"));
		assertTrue(m.editBlock(GunManager.c4, "power", "2"));
		assertFalse(m.editBlock(GunManager.c4, "range", "2"));
	}

	/**
	 * Six faces with three sizes pass; seven faces, or one face with four sizes, keep the type out
	 * of the block list.
	 */
	@Test
	void c4TypesCheckTheirFacesAndSizes() throws Exception {
		String c4 = "{blockName: %s, blockTexture: t, blockTextureFaces: '%s', blockTextureSize: '%s', blockPower: 1,"
				+ " blockTime: 1}";
		GunsServer s = new GunsServer("typesLoad: C4:A,C4:B,C4:C\ntype:\n  C4:\n"
				+ "    A: " + String.format(c4, "Six", "1,2,3,4,5,6", "1,2,3") + "\n"
				+ "    B: " + String.format(c4, "Seven", "1,2,3,4,5,6,7", "1") + "\n"
				+ "    C: " + String.format(c4, "Four", "1", "1,2,3,4") + "\n");
		GunManager m = s.guns.gunmanager;
		assertTrue(m.checkListB("Six"));
		assertFalse(m.checkListB("Seven"));
		assertFalse(m.checkListB("Four"));
	}

	/**
	 * The tenth increase after addToList turns the wood at 0,2,10 to air, and the count stays at
	 * 10 after the break.
	 */
	@Test
	void blockBreaksWhenItsDamageCountReachesTen() throws Exception {
		GunsServer s = new GunsServer();
		BlockDamageManager bd = s.guns.bdmanager;
		Block wall = s.server.getWorld().getBlockAt(0, 2, 10);
		bd.addToList(wall);
		for (int i = 0; i < 9; i++) {
			bd.increase(wall);
		}
		assertEquals(Material.WOOD, wall.getType());
		bd.increase(wall);
		assertEquals(Material.AIR, wall.getType());
		assertEquals(10, bd.getFromList(wall));
	}

	/**
	 * Yaw 180 faces -Z by Location.getDirection, so nothing is in range until an entity spawns
	 * there. Facing +Z again, the newly spawned entity at z 3.5 is returned ahead of the target
	 * already in the world, and the shooter on that line is not.
	 */
	@Test
	void aimLeavesOutTheShooterAndHitsTheNearest() throws Exception {
		GunsServer s = new GunsServer();
		s.run("look 180 0");
		assertNull(s.guns.util.aim(s.server.getPlayer(), 20));
		assertNull(s.guns.util.aimP(s.server.getPlayer(), 20));
		s.run("spawn 0.5 1 -4.5");
		List<CraftEntity> entities = s.server.getWorld().getEntities();
		assertSame(entities.get(entities.size() - 1), s.guns.util.aim(s.server.getPlayer(), 20));
		s.run("look 0 0", "spawn 0.5 1 3.5");
		entities = s.server.getWorld().getEntities();
		assertSame(entities.get(entities.size() - 1), s.guns.util.aim(s.server.getPlayer(), 20));
		assertSame(entities.get(entities.size() - 1), s.guns.util.aimP(s.server.getPlayer(), 20));
	}
}
