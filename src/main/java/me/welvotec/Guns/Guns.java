/*
 * Boots the plugin and then adds extra weapon variants read from config. onEnable loads
 * config.yml, reads the debug and sound flags and builds the helper objects. GunManager builds and
 * caches the built-in guns, RecipeManager registers their fill recipes, and then buildGuns reads
 * the variants. Last it registers the guns command and the event listener. The helpers are public
 * fields that other classes reach through this instance, so the order they are made in matters.
 * Each variant is cloned from a built-in template, added to Spout's file cache, stored in
 * GunManager's lists and given its stats as strings.
 */
package me.welvotec.Guns;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.block.design.Texture;
import org.getspout.spoutapi.material.CustomBlock;
import org.getspout.spoutapi.material.CustomItem;

public class Guns extends JavaPlugin {

	/**
	 * Public so the helper classes can reach one another through the plugin. All are set in
	 * onEnable, so they are null before it runs.
	 */
	public CommandEx myExecutor;
	public RecipeManager recipe;
	public GunManager gunmanager;
	public Utils util;
	public BlockDamageManager bdmanager;
	public Scope scope;

	public int gunsAmmount = 6;

	/**
	 * Made during field initialization, before onEnable has created gunmanager. That is why the
	 * listener reads plugin.gunmanager on each event rather than in its constructor.
	 */
	private GunsListener listener = new GunsListener(this);

	/**
	 * Set only by checkConfig. buildGuns, checkDebug and checkSound all read it, so checkConfig
	 * has to run first.
	 */
	private FileConfiguration config;

	/**
	 * Both flags are overwritten from the config keys "debug" and "sound". getBoolean yields false
	 * for a missing key, so sound ends up off, not at its initial true, when "sound" is absent.
	 */
	public boolean inDebug = false;
	public boolean useSound = true;

	public void onDisable() {
		// getAuthors returns a list, so the message starts with that list in bracketed form.
		this.getLogger().info(
				this.getDescription().getAuthors() + " Thanks you for Using Guns.");

	}

	public void onEnable() {
		// Runs first because the two flag readers and buildGuns all use the config field it sets.
		checkConfig();
		checkDebug();
		checkSound();
		bdmanager = new BlockDamageManager(this);
		util = new Utils(this);
		scope = new Scope(this);
		getLogger().info("==============Utilities Loaded=============");
		// GunManager must build and cache the built-in guns before RecipeManager is made.
		// RecipeManager's constructor captures plugin.gunmanager and at once registers recipes by
		// built-in item names.
		gunmanager = new GunManager(this);
		gunmanager.buildGuns();
		gunmanager.Cache();
		recipe = new RecipeManager(this);
		// Config variants come after the managers because each one clones a template from
		// gunmanager and registers a fill recipe through recipe.
		buildGuns();
		getLogger().info("==============Guns Built===================");
		// ---------------SetRecipes-----------------
		recipe = new RecipeManager(this);

		// ----------------commands---------------

		myExecutor = new CommandEx(this);
		getCommand("guns").setExecutor(myExecutor);

		// ----------------events---------------
		Bukkit.getPluginManager().registerEvents(listener, this);

	}

	/**
	 * Reads typesLoad, a comma-separated list of Type:Sub entries such as
	 * "Shotgun:Double,Grenade:Frag". Each entry takes its stats from keys under type.<Type>.<Sub>,
	 * so Shotgun:Double reads its name from type.Shotgun.Double.gunName. Type is matched
	 * case-insensitively against five special types; any other type falls to the base-gun branch.
	 * Entries are not trimmed, so " Pistol:x" gives the type " Pistol", space included, in both
	 * keys and template name. Each entry has its own try, so a bad entry prints a stack trace and
	 * the loop goes on.
	 */
	private void buildGuns() {
		if (config.contains("typesLoad")) {
			String str = config.getString("typesLoad");
			String[] list = str.split(",");
			for (int i = 0; i < list.length; i++) {
				// An entry with no colon gets an empty sub, whose keys are all missing, so its
				// type's try prints and skips it.
				String type = list[i].split(":")[0];
				// Anything after a second colon is dropped, so "A:b:c" gives the sub "b".
				String sub = list[i].split(":").length > 1 ? list[i].split(":")[1] : "";
				if (inDebug) {
					this.getLogger().info("[" + type + "] [" + sub + "]");
				}

				// ------------------------------Custom Gun Type----------------------------

				if (type.equalsIgnoreCase("Shotgun")) {
					// Shotgun reads the same stats as a base gun, plus an integer buck count and
					// no ammo key.
					try {
						String name = config.getString("type." + type + "." + sub + ".gunName");
						String texture = config.getString("type." + type + "." + sub + ".gunTexture");
						String d = config.getString("type." + type + "." + sub + ".gunDamage");
						String c = config.getString("type." + type + "." + sub + ".gunClipLimit");
						String bk = config.getString("type." + type + "." + sub + ".gunBuck");
						String r = config.getString("type." + type + "." + sub + ".gunRecoil");
						String g = config.getString("type." + type + "." + sub + ".gunRange");

						// A missing key makes getString return null, and parseInt or parseFloat
						// then throws. The catch skips the entry before anything is registered.
						int damage = Integer.parseInt(d);
						int clip = Integer.parseInt(c);
						int buck = Integer.parseInt(bk);
						float recoil = Float.parseFloat(r);
						int range = Integer.parseInt(g);

						if (inDebug) {
							getLogger().info(
									"Adding:" + name + " " + texture + " " + damage + " " + clip);
						}

						// Both templates are looked up under type + "(L)". The new loaded gun is
						// named name + "(L)" and its empty twin name + "(E)", so a gunName of
						// "Double" gives "Double(L)" and "Double(E)".
						CustomItem b = gunmanager.getItemFromList(type + "(L)");
						CustomItem itm = gunmanager.createNewGun(name + "(L)",
								texture, b);

						CustomItem bE = gunmanager.getItemFromlistE(type + "(L)");
						CustomItem itmE = gunmanager.createNewEmptyGun(name + "(E)", texture, bE);

						SpoutManager.getFileManager().addToCache(this, texture);

						// Both items are listed before newFillEmpty runs, because newFillEmpty
						// finds them by name through GunManager.
						gunmanager.addToList(itm);
						gunmanager.addTolistE(itmE);

						recipe.newFillEmpty(itm, 1);

						// Stats are stored as strings, and String.valueOf on a float turns a
						// config recoil of 1 into "1.0". If one of these later steps throws, the
						// item stays listed and its recipe stays registered.
						gunmanager.editGun(itm, "cliplimit", String.valueOf(clip));
						gunmanager.editGun(itm, "damage", String.valueOf(damage));
						gunmanager.editGun(itm, "buck", String.valueOf(buck));
						gunmanager.editGun(itm, "recoil", String.valueOf(recoil));
						gunmanager.editGun(itm, "range", String.valueOf(range));

					} catch (Exception e) {
						e.printStackTrace();
					}

					// ------------------------------Custom Gun Type----------------------------

				} else if (type.equalsIgnoreCase("Rocket Launcher")) {
					// Rocket Launcher reads a float power instead of a range. GunsListener uses
					// that power as the explosion strength when an arrow lands.
					try {
						String name = config.getString("type." + type + "." + sub + ".gunName");
						String texture = config.getString("type." + type + "." + sub + ".gunTexture");
						String d = config.getString("type." + type + "." + sub + ".gunDamage");
						String c = config.getString("type." + type + "." + sub + ".gunClipLimit");
						String r = config.getString("type." + type + "." + sub + ".gunRecoil");
						String p = config.getString("type." + type + "." + sub + ".gunPower");

						int damage = Integer.parseInt(d);
						int clip = Integer.parseInt(c);
						float power = Float.parseFloat(p);
						float recoil = Float.parseFloat(r);

						if (inDebug) {
							getLogger().info(
									"Adding:" + name + " " + texture + " " + damage + " " + clip);
						}

						CustomItem b = gunmanager.getItemFromList(type + "(L)");
						CustomItem itm = gunmanager.createNewGun(name + "(L)",
								texture, b);

						CustomItem bE = gunmanager.getItemFromlistE(type + "(L)");
						CustomItem itmE = gunmanager.createNewEmptyGun(name + "(E)", texture, bE);

						SpoutManager.getFileManager().addToCache(this, texture);

						gunmanager.addToList(itm);
						gunmanager.addTolistE(itmE);

						recipe.newFillEmpty(itm, 1);

						gunmanager.editGun(itm, "cliplimit", String.valueOf(clip));
						gunmanager.editGun(itm, "damage", String.valueOf(damage));
						gunmanager.editGun(itm, "power", String.valueOf(power));
						gunmanager.editGun(itm, "recoil", String.valueOf(recoil));

					} catch (Exception e) {
						e.printStackTrace();
					}

					// ------------------------------Custom Item Type----------------------------

				} else if (type.equalsIgnoreCase("Grenade")) {
					// Grenade uses item-prefixed keys and the template named exactly by the type,
					// with no (L) or (E) suffix. It gets no empty twin and no fill recipe.
					try {
						String name = config.getString("type." + type + "." + sub
								+ ".itemName");
						String texture = config.getString("type." + type + "." + sub
								+ ".itemTexture");
						String d = config.getString("type." + type + "." + sub
								+ ".itemDamage");
						String t = config.getString("type." + type + "." + sub
								+ ".itemTime");
						String p = config.getString("type." + type + "." + sub
								+ ".itemPower");
						String r = config.getString("type." + type + "." + sub
								+ ".itemRange");

						int damage = Integer.parseInt(d);
						int time = Integer.parseInt(t);
						float power = Float.parseFloat(p);
						int range = Integer.parseInt(r);

						if (inDebug) {
							getLogger().info(
									"Adding:" + name + " " + texture + " " + damage + " " + power);
						}

						CustomItem b = gunmanager.getItemFromList(type);
						CustomItem itm = gunmanager.createNewGun(name, texture, b);

						SpoutManager.getFileManager().addToCache(this, texture);

						gunmanager.addToList(itm);

						gunmanager.editGun(itm, "damage", String.valueOf(damage));
						gunmanager.editGun(itm, "time", String.valueOf(time));
						gunmanager.editGun(itm, "power", String.valueOf(power));
						gunmanager.editGun(itm, "range", String.valueOf(range));

					} catch (Exception e) {
						e.printStackTrace();
					}

					// ------------------------------Custom Block Type----------------------------

				} else if (type.equalsIgnoreCase("C4")) {
					// C4 makes a custom block from the template fixed as "C4". A config type
					// "c4:Big" still uses that template but reads its keys from type.c4.Big.
					try {
						String name = config.getString("type." + type + "." + sub
								+ ".blockName");
						String texture = config.getString("type." + type + "." + sub
								+ ".blockTexture");
						String face = config.getString("type." + type + "." + sub
								+ ".blockTextureFaces");
						String size = config.getString("type." + type + "." + sub
								+ ".blockTextureSize");
						String p = config.getString("type." + type + "." + sub
								+ ".blockPower");
						String t = config.getString("type." + type + "." + sub
								+ ".blockTime");

						// A missing blockTextureFaces or blockTextureSize leaves face or size
						// null, so the split below throws and the catch skips the entry.
						int time = Integer.parseInt(t);
						int power = Integer.parseInt(p);
						// Up to six comma-separated face numbers are read, and unset slots stay 0,
						// so "1,1,2" gives {1,1,2,0,0,0}.
						String[] f = face.split(",");
						int[] faces = new int[6];

						String[] s = size.split(",");
						// Defaults are overridden by position: "512" gives {512,256,16} and
						// "512,512" gives {512,512,16}.
						int[] sizes = { 256, 256, 16 };
						// Both counts are checked before parsing, since more entries than the
						// arrays hold would index past their ends.
						if (s.length > 3) {
							throw new Exception("Config contains too many Sizes");
						}
						if (f.length > 6) {
							throw new Exception("Config Contains too many Faces");
						}
						for (int q = 0; q < f.length; q++) {
							faces[q] = Integer.parseInt(f[q]);
						}
						for (int q = 0; q < s.length; q++) {
							sizes[q] = Integer.parseInt(s[q]);
						}

						// The three sizes go, in order, to Spout's Texture as width, height and
						// sprite size.
						Texture text = new Texture(this, texture, sizes[0],
								sizes[1], sizes[2]);

						if (inDebug) {
							getLogger().info(
									"Adding:" + name + " " + text + " " + power);
						}

						CustomBlock c4 = gunmanager.getBlockFromList("C4");
						CustomBlock itm = gunmanager.createNewBlock(name, text, faces,
								c4);

						// Caches the file name kept by the Texture built above.
						SpoutManager.getFileManager().addToCache(this,
								text.getTexture());

						gunmanager.addToListB(itm);

						// Block stats go through editBlock. Power is parsed as an int here, so it
						// is stored as "4" rather than the float form rockets use.
						gunmanager.editBlock(itm, "time", String.valueOf(time));
						gunmanager.editBlock(itm, "power", String.valueOf(power));

					} catch (Exception e) {
						e.printStackTrace();
					}

					// ------------------------------Custom Gun Type----------------------------

				} else if (type.equalsIgnoreCase("Flame Thrower")) {
					// Flame Thrower reads the same keys as the Shotgun branch, without buck.
					try {
						String name = config.getString("type." + type + "." + sub
								+ ".gunName");
						String texture = config.getString("type." + type + "." + sub
								+ ".gunTexture");
						String d = config.getString("type." + type + "." + sub
								+ ".gunDamage");
						String c = config.getString("type." + type + "." + sub
								+ ".gunClipLimit");
						String r = config.getString("type." + type + "." + sub
								+ ".gunRecoil");
						String g = config.getString("type." + type + "." + sub
								+ ".gunRange");

						int damage = Integer.parseInt(d);
						int clip = Integer.parseInt(c);
						float recoil = Float.parseFloat(r);
						int range = Integer.parseInt(g);

						if (inDebug) {
							getLogger().info(
									"Adding:" + name + " " + texture + " " + damage + " " + clip);
						}

						CustomItem b = gunmanager.getItemFromList(type + "(L)");
						CustomItem itm = gunmanager.createNewGun(name + "(L)",
								texture, b);

						CustomItem bE = gunmanager.getItemFromlistE(type + "(L)");
						CustomItem itmE = gunmanager.createNewEmptyGun(name + "(E)", texture, bE);

						SpoutManager.getFileManager().addToCache(this, texture);

						gunmanager.addToList(itm);
						gunmanager.addTolistE(itmE);

						recipe.newFillEmpty(itm, 1);

						gunmanager.editGun(itm, "cliplimit", String.valueOf(clip));
						gunmanager.editGun(itm, "damage", String.valueOf(damage));
						gunmanager.editGun(itm, "recoil", String.valueOf(recoil));
						gunmanager.editGun(itm, "range", String.valueOf(range));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else

				// ------------------------------Base Gun Type----------------------------

				{
					// Handles any other type, including built-in names such as Pistol, and adds a
					// gunAmmo value.
					try {
						String name = config.getString("type." + type + "." + sub
								+ ".gunName");
						String texture = config.getString("type." + type + "." + sub
								+ ".gunTexture");
						String d = config.getString("type." + type + "." + sub
								+ ".gunDamage");
						String c = config.getString("type." + type + "." + sub
								+ ".gunClipLimit");
						String r = config.getString("type." + type + "." + sub
								+ ".gunRecoil");
						String g = config.getString("type." + type + "." + sub
								+ ".gunRange");
						String a = config.getString("type." + type + "." + sub
								+ ".gunAmmo");

						int damage = Integer.parseInt(d);
						int clip = Integer.parseInt(c);
						float recoil = Float.parseFloat(r);
						int range = Integer.parseInt(g);

						if (inDebug) {
							getLogger().info(
									"Adding:" + name + " " + texture + " " + damage + " " + clip);
						}

						CustomItem b = gunmanager.getItemFromList(type + "(L)");
						CustomItem itm = gunmanager.createNewGun(name + "(L)",
								texture, b);

						CustomItem bE = gunmanager.getItemFromlistE(type + "(L)");
						CustomItem itmE = gunmanager.createNewEmptyGun(name + "(E)", texture, bE);

						SpoutManager.getFileManager().addToCache(this, texture);

						gunmanager.addToList(itm);
						gunmanager.addTolistE(itmE);

						recipe.newFillEmpty(itm, 1);

						gunmanager.editGun(itm, "cliplimit", String.valueOf(clip));
						gunmanager.editGun(itm, "damage", String.valueOf(damage));
						gunmanager.editGun(itm, "recoil", String.valueOf(recoil));
						gunmanager.editGun(itm, "range", String.valueOf(range));
						// The ammo value is not parsed, so a missing gunAmmo passes null straight
						// to editGun.
						gunmanager.editGun(itm, "ammo", a);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}

	}

	private void checkConfig() {
		// Variables
		String mainDirectory = "plugins/" + this.getDescription().getName();
		// Looks for the file under plugins/<plugin name>, relative to the server's working
		// directory.
		File file = new File(mainDirectory + File.separator + "config.yml");
		try {
			// Defines the config variable
			config = getConfig();

			// Defaults are copied and written out only when no file exists. An existing file is
			// left as it is.
			if (!file.exists()) {
				config.options().copyDefaults(true);
				saveConfig();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkDebug() {
		try {
			inDebug = config.getBoolean("debug");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkSound() {
		try {
			useSound = config.getBoolean("sound");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
