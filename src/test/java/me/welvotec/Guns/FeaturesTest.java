/*
 * Checks each feature of the Guns plugin through a new GunsServer, which deletes
 * plugins/Guns/config.yml, writes the given YAML there if any, loads the plugin and records every
 * message. Lines with a leading slash are typed by the player, and bare lines by the console or as
 * actions such as use, slot, look and tick. count looks only at the lines that run returned, so
 * each run's output is judged on its own.
 */
package me.welvotec.Guns;

import static me.welvotec.Guns.GunsServer.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.gui.InGameScreen;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.junit.jupiter.api.Test;

import me.welvotec.Guns.Pistol.Pistol;
import me.welvotec.Guns.Pistol.PistolEmpty;

/** One test a feature, typed at the stand-in server's console as a user types them. */
class FeaturesTest {

	/**
	 * Disable is called directly rather than typed, so its farewell is searched for in the whole
	 * recorded history instead of a run slice.
	 */
	@Test
	void enableWritesDefaultsBuildsAndDisableThanks() throws Exception {
		GunsServer s = new GunsServer();
		String config = Files.readString(new File("plugins/Guns/config.yml").toPath());
		assertTrue(config.contains("debug: false") && config.contains("sound: true"), config);
		assertEquals(12, SpoutManager.getFileManager().getPreLoginCache().size());
		// Null slots are skipped, so 11 and 8 match the line counts of /guns list and /guns listE.
		assertEquals(11, Arrays.stream(s.guns.gunmanager.getList()).filter(Objects::nonNull).count());
		assertEquals(8, Arrays.stream(s.guns.gunmanager.getListE()).filter(Objects::nonNull).count());
		assertEquals(1, count(s.run("/guns info"), "Guns - version 1.0"));
		assertEquals(1, count(s.run("press Z"), "effect on Steve"));
		s.server.disable();
		assertTrue(s.server.getLines().contains("[Guns] [welvotec] Thanks you for Using Guns."));
	}

	/**
	 * Denying two nodes turns three help tags to NO PERMISSION while edit keeps its tag, so each
	 * tag follows a live check; the red and green prefixes are how the ChatColor enum prints RED
	 * and GREEN.
	 */
	@Test
	void helpTagsFollowTheCommandsPermissions() throws Exception {
		GunsServer s = new GunsServer();
		List<String> help = s.run("/guns help");
		assertEquals(6, count(help, "[PERMISSION]"));
		assertTrue(help.get(1).contains("By [welvotec]"));
		help = s.run("deny guns.admin.add", "deny guns.list", "/guns help");
		assertEquals(3, count(help, "[NO PERMISSION]"));
		assertEquals(1, count(help, "/guns add - Creates Temporary Gun \u00a7c[NO PERMISSION]"));
		assertEquals(1, count(help, "/guns listE - Lists Empty Guns \u00a7c[NO PERMISSION]"));
		assertEquals(1, count(help, "/guns edit - Edits in hand Gun Properties Globaly \u00a7a[PERMISSION]"));
	}

	/**
	 * Bare lines come from the console: list refuses with a players-only message, and because the
	 * command then returns false, PluginCommand adds the usage line that starts with /guns [help.
	 */
	@Test
	void infoForPlayerAndConsoleOnly() throws Exception {
		GunsServer s = new GunsServer();
		assertEquals(1, count(s.run("/guns info"), "By [welvotec]"));
		assertEquals(1, count(s.run("guns info"), "console: \u00a76======Guns-1.0======"));
		List<String> list = s.run("guns list");
		assertEquals(1, count(list, "console: Command only Useable by Players"));
		assertEquals(1, count(list, "console: /guns [help"));
		assertEquals(List.of("message to Steve: \u00a7cYou do not have Permission"), s.run("deny guns.info", "/guns info"));
	}

	/**
	 * Index 3 holds list number [4] because numbers start at 1; in the same way, index 7 of the
	 * empty list is number [8].
	 */
	@Test
	void listsNumberLoadedAndEmptyItems() throws Exception {
		GunsServer s = new GunsServer();
		List<String> list = s.run("/guns list");
		assertEquals(11, list.size());
		assertEquals("message to Steve: \u00a7a[4]Assault Rifle(L) 318:" + GunManager.assaultRifle.getCustomId(), list.get(3));
		List<String> empty = s.run("/guns listE");
		assertEquals(8, empty.size());
		assertTrue(empty.get(7).contains("[8]Flame Thrower(E) 318:" + GunManager.flameE.getCustomId()));
	}

	@Test
	void giveByListNumber() throws Exception {
		GunsServer s = new GunsServer();
		s.run("/guns give 4");
		assertEquals("Assault Rifle(L) x1", s.held());
		assertEquals(1, count(s.run("/guns give 99"), "Guns List Number [99] does not exist."));
		assertEquals(1, count(s.run("/guns give"), "Missing List Number."));
	}

	/**
	 * Adding on the Pistol base puts a Pistol in hand and makes a PistolEmpty, found by the loaded
	 * name Glock(L), with a one-box refill recipe like the pistol's.
	 */
	@Test
	void addCreatesAGunOnABase() throws Exception {
		GunsServer s = new GunsServer();
		List<String> out = s.run("/guns add Glock http://x/g.png Pistol");
		assertEquals(1, count(out, "Gun: Glock(L) created!"));
		assertTrue(new SpoutItemStack(s.server.getPlayer().getItemInHand()).getMaterial() instanceof Pistol);
		assertTrue(s.guns.gunmanager.getItemFromlistE("Glock(L)") instanceof PistolEmpty);
		assertEquals(1, count(out, "recipe: Glock(E) x1 + Box of Ammo x1 -> Glock(L) x1"));
		assertTrue(SpoutManager.getFileManager().getCache().contains("http://x/g.png"));
		assertEquals(1, count(s.run("/guns add Glock"), "Missing Texture, and Base."));
		assertEquals(List.of("message to Steve: \u00a7cBase [Foo] does not exist."), s.run("/guns add Colt http://x/c.png Foo"));
	}

	/**
	 * Edit changes the held gun's type. An unknown key also brings the usage, and with the empty
	 * slot 1 held the type reads as AIR.
	 */
	@Test
	void editChangesTheHeldGunsType() throws Exception {
		GunsServer s = new GunsServer();
		s.run("/guns give 7");
		assertEquals(1, count(s.run("/guns edit damage 20"), "Pistol(L) edited with damage set to 20"));
		assertEquals(1, count(s.run("use"), "damage 20 to"));
		List<String> buck = s.run("/guns edit buck 3");
		assertEquals(1, count(buck, "Gun: Pistol(L) does not have buck"));
		assertEquals(1, count(buck, "/guns [help"));
		assertEquals(1, count(s.run("/guns edit damage"), "Missing Value."));
		assertEquals(1, count(s.run("slot 1", "/guns edit damage 20"), "Gun: AIR does not have damage"));
	}

	/**
	 * Each row gives the list number, the damage to set and the hits expected from one shot. Only
	 * the machine gun, number 9, puts effect id 2 (SLOWER_MOVEMENT in MobEffectList) on the
	 * shooter.
	 */
	@Test
	void hitscanGunsFireAndEmpty() throws Exception {
		// rifle, shotgun (one hit per buck), lever action, pistol, machine gun
		int[][] guns = { { 4, 5, 1 }, { 5, 1, 5 }, { 6, 10, 1 }, { 7, 4, 1 }, { 9, 5, 1 } };
		for (int[] gun : guns) {
			// Each row gets a new server, because the edit changes the gun type and would carry
			// over to later rows.
			GunsServer s = new GunsServer();
			s.run("/guns give " + gun[0], "/guns edit damage " + gun[1]);
			List<String> shot = s.run("use");
			assertEquals(gun[2], count(shot, "damage " + gun[1] + " to CraftLivingEntity"), "gun " + gun[0]);
			assertEquals(2, count(shot, "gunshot.wav"));
			assertEquals(3, count(shot, "effect SMOKE"));
			assertEquals(gun[0] == 9 ? 1 : 0, count(shot, "effect on Steve: MobEffect(id 2, duration 10, amplifier 5)"));
		}
		// One shot empties the lever action, so the next use swaps it for Lever Action(E).
		GunsServer s = new GunsServer();
		assertEquals(1, count(s.run("/guns give 6", "use"), "velocity of CraftPlayer"));
		assertEquals(1, count(s.run("use"), "Clip Empty!"));
		assertEquals("Lever Action(E) x1", s.held());
		// The new gun lands in slot 1 because slot 0 holds the empty one; with guns.use denied,
		// using it records nothing.
		s.run("/guns give 6", "slot 1");
		assertEquals(List.of(), s.run("deny guns.use", "use"));
	}

	@Test
	void ammoTypes() throws Exception {
		GunsServer s = new GunsServer();
		s.run("/guns give 7", "/guns edit ammo fire", "use");
		assertEquals(Material.FIRE, s.server.getWorld().getType(0, 2, 9));
		assertEquals(100, s.server.getTarget().getFireTicks());

		s = new GunsServer();
		assertEquals(2, count(s.run("/guns give 7", "/guns edit ammo explosive", "use"), "power 1.0"));

		s = new GunsServer();
		s.run("setblock 0 2 8 GLASS", "/guns give 7", "/guns edit ammo breach", "use", "use");
		assertEquals(Material.AIR, s.server.getWorld().getType(0, 2, 8));
		assertEquals(Material.AIR, s.server.getWorld().getType(0, 2, 10));

		s = new GunsServer();
		// Health is still 20 right after the shot. It falls by 2 after 60 ticks and by 2 more
		// after another 100, reaches 0 after 800 more, and then nothing is recorded.
		assertEquals(1, count(s.run("/guns give 7", "/guns edit ammo poison", "use"), "Infected CraftLivingEntity"));
		assertEquals(20, s.health());
		s.run("tick 60");
		assertEquals(18, s.health());
		s.run("tick 100");
		assertEquals(16, s.health());
		s.run("tick 800");
		assertEquals(0, s.health());
		assertEquals(List.of(), s.run("tick 100"));

		// The rifle's first shot, with perice: the target behind a block is hit twice as hard, the block counted.
		s = new GunsServer();
		s.run("setblock 0 2 3 STONE", "/guns give 4", "/guns edit ammo perice", "use");
		assertEquals(10, s.health());
		// The first perice shot registers the stone at count 0, and the second raises it to 1.
		assertEquals(0, s.guns.bdmanager.getFromList(s.server.getWorld().getBlockAt(0, 2, 3)));
		s.run("use");
		assertEquals(1, s.guns.bdmanager.getFromList(s.server.getWorld().getBlockAt(0, 2, 3)));
	}

	@Test
	void scopeZoomsAndSniperFiresZoomed() throws Exception {
		GunsServer s = new GunsServer();
		s.run("/guns give 8");
		// The screen is fetched before zooming, so this same screen object is seen to gain and
		// then lose the scope widget.
		InGameScreen screen = (InGameScreen) s.server.getPlayer().getMainScreen();
		List<String> press = s.run("press Z");
		assertEquals(1, count(press, "MobEffect(id 2, duration 999999999, amplifier 11)"));
		assertEquals("texture http://files.example/Guns/scope.png 427x240", screen.getWidgets().get(0).toString());
		assertEquals(1, count(s.run("use"), "damage 5 to"));
		List<String> release = s.run("release Z");
		assertEquals(1, count(release, "packet to Steve: Packet42RemoveMobEffect(entity 1, effect 2)"));
		assertEquals(0, s.server.getPlayer().getHandle().getDataWatcher().get(8));
		assertTrue(screen.getWidgets().isEmpty());
		// Zooming with the empty slot 1 held gives amplifier 4 instead of 11.
		assertEquals(1, count(s.run("slot 1", "press Z"), "amplifier 4"));
	}

	@Test
	void rocketExplodesWhereItLands() throws Exception {
		GunsServer s = new GunsServer();
		s.run("/guns give 10", "use");
		List<String> flight = s.run("tick 20");
		// The coordinates print with two decimals through Location.toString; the C4 test below
		// explodes at the block's corner coordinates instead.
		assertEquals(1, count(flight, "explosion at 0.50,2.62,9.50 power 6.0 fire true"));
		assertEquals(1, count(flight, "removed CraftArrow"));
		assertEquals(1, count(s.run("use"), "Clip Empty!"));
		assertEquals("Rocket Launcher(E) x1", s.held());
	}

	@Test
	void flameThrowerSetsFire() throws Exception {
		GunsServer s = new GunsServer();
		List<String> out = s.run("/guns give 11", "use");
		assertEquals(Material.FIRE, s.server.getWorld().getType(0, 2, 9));
		assertEquals(100, s.server.getTarget().getFireTicks());
		assertEquals(8, count(out, "effect SMOKE"));
		assertEquals(2, count(out, "gunshot.wav"));
	}

	/**
	 * The two gives fill slots 0 and 1 rather than one stack, so a throw empties the hand and
	 * leaves slot 1 alone. Pitch -90 faces straight up by Location.getDirection, and use then
	 * drops nothing; from a stack of 3, one grenade is thrown.
	 */
	@Test
	void grenadeIsThrownAndExplodes() throws Exception {
		GunsServer s = new GunsServer();
		List<String> thrown = s.run("/guns give 2", "/guns give 2", "use");
		assertEquals(1, count(thrown, "dropped item Grenade x1"));
		assertEquals("empty", s.held());
		assertEquals("Grenade x1", CraftInventoryPlayer.describe(s.server.getPlayer().getInventory().getItem(1)));
		assertEquals(List.of(), s.run("tick 9"));
		// The grenade explodes on the tenth tick after the throw.
		assertEquals(1, count(s.run("tick 1"), "power 4.0"));
		assertEquals(0, count(s.run("/guns give 2", "look 0 -90", "use"), "dropped"));
		assertEquals("Grenade x1", s.held());
		s.server.getPlayer().getInventory().setItem(0, new SpoutItemStack(GunManager.grenade, 3));
		s.run("look 0 0", "use");
		assertEquals("Grenade x2", s.held());
	}

	/**
	 * Using the detonator at pitch 30 syncs it to the C4. Detonating clears the block at once, and
	 * the explosion follows ten ticks later.
	 */
	@Test
	void c4AndDetonator() throws Exception {
		GunsServer s = new GunsServer();
		s.run("setblock 0 1 2 C4", "/guns give 3");
		assertEquals(1, count(s.run("use"), "Must be Synced First."));
		assertEquals(1, count(s.run("look 0 30", "use"), "Synced to Explosive."));
		assertEquals(1, count(s.run("look 0 0", "use"), "Explosive Detonated."));
		assertEquals(Material.AIR, s.server.getWorld().getType(0, 1, 2));
		assertEquals(List.of(), s.run("tick 9"));
		assertEquals(List.of("explosion at 0.00,1.00,2.00 power 3.0 fire false"), s.run("tick 1"));
	}

	/**
	 * Recipes are recorded at enable, so the whole history is searched; the machine gun, rocket
	 * launcher and flame thrower each take two boxes.
	 */
	@Test
	void refillRecipes() throws Exception {
		GunsServer s = new GunsServer();
		String[] guns = { "Assault Rifle", "Shotgun", "Lever Action", "Pistol", "Sniper", "Machine Gun", "Rocket Launcher",
				"Flame Thrower" };
		for (String gun : guns) {
			int ammo = gun.equals("Machine Gun") || gun.equals("Rocket Launcher") || gun.equals("Flame Thrower") ? 2 : 1;
			String recipe = "recipe: " + gun + "(E) x1 + Box of Ammo x" + ammo + " -> " + gun + "(L) x1";
			assertTrue(s.server.getLines().contains(recipe), recipe);
		}
	}

	/**
	 * Buck2, Frag and Gold answer to give 12, 14 and 16. They follow the 11 defaults in typesLoad
	 * order, with Bad, the bare Shotgun and the C4 block Mini adding no list line.
	 */
	@Test
	void customTypesFromConfig() throws Exception {
		GunsServer s = new GunsServer("typesLoad: Shotgun:Buck2,Shotgun:Bad,Shotgun,Rocket Launcher:Big,Grenade:Frag,C4:Mini,"
				+ "Flame Thrower:Hot,Pistol:Gold\ntype:\n"
				+ "  Shotgun: {Buck2: {gunName: Buck2, gunTexture: t/b2, gunDamage: 2, gunClipLimit: 3, gunBuck: 3,"
				+ " gunRecoil: 1.5, gunRange: 50}, Bad: {gunName: Bad}}\n"
				+ "  Rocket Launcher: {Big: {gunName: Big, gunTexture: t/big, gunDamage: 5, gunClipLimit: 2, gunRecoil: 2,"
				+ " gunPower: 9}}\n"
				+ "  Grenade: {Frag: {itemName: Frag, itemTexture: t/frag, itemDamage: 5, itemTime: 4, itemPower: 7,"
				+ " itemRange: 20}}\n"
				+ "  C4: {Mini: {blockName: Mini, blockTexture: t/mini, blockTextureFaces: '1,2', blockTextureSize: '512',"
				+ " blockPower: 1, blockTime: 2}}\n"
				+ "  Flame Thrower: {Hot: {gunName: Hot, gunTexture: t/hot, gunDamage: 5, gunClipLimit: 3, gunRecoil: 1,"
				+ " gunRange: 20}}\n"
				+ "  Pistol: {Gold: {gunName: Gold, gunTexture: t/gold, gunDamage: 3, gunClipLimit: 2, gunRecoil: 0.5,"
				+ " gunRange: 30, gunAmmo: fire}}\n");
		List<String> list = s.run("/guns list");
		assertEquals(16, list.size());
		assertEquals(0, count(list, "Bad"));
		assertEquals(List.of("t/b2", "t/big", "t/frag", "t/mini", "t/hot", "t/gold"), SpoutManager.getFileManager().getCache());
		assertEquals(20, SpoutManager.getMaterialManager().getRecipes().size());
		assertEquals(3, count(s.run("/guns give 12", "use"), "damage 2 to"));
		assertEquals(9.0, ((me.welvotec.Guns.RocketLauncher.RocketLauncher) s.guns.gunmanager.getItemFromList("Big")).getPower());
		// Frag takes slot 1 because Buck2 holds slot 0, and it explodes after its itemTime of 4
		// ticks.
		assertEquals(1, count(s.run("/guns give 14", "slot 1", "use", "tick 4"), "power 7.0"));
		// The throw freed slot 1, so Gold lands there.
		s.run("/guns give 16", "slot 1", "use");
		assertEquals(100, s.server.getTarget().getFireTicks());
		CraftWorld world = s.server.getWorld();
		// The detonator takes slot 2, and Mini explodes after its blockTime of 2 ticks with
		// blockPower 1.
		s.run("setblock 0 1 2 Mini", "/guns give 3", "slot 2", "look 0 30", "use", "look 0 0", "use");
		assertEquals(List.of("explosion at 0.00,1.00,2.00 power 1.0 fire false"), s.run("tick 2"));
		assertEquals(Material.AIR, world.getType(0, 1, 2));
	}

	@Test
	void soundAndDebugSettings() throws Exception {
		GunsServer s = new GunsServer();
		List<String> shot = s.run("/guns give 7", "use");
		assertEquals(2, count(shot, "gunshot.wav"));
		assertEquals(0, count(shot, "[Guns] Aimed at Entity"));
		// With debug on and sound off, enable logs each added item, and a shot logs its aim
		// instead of playing the sound.
		s = new GunsServer("debug: true\nsound: false\n");
		assertTrue(s.server.getLines().contains("[Guns] Added:Pistol(L)"));
		shot = s.run("/guns give 7", "use");
		assertEquals(0, count(shot, "gunshot.wav"));
		assertEquals(1, count(shot, "[Guns] Aimed at Entity:CraftLivingEntity"));
	}
}
