/*
 * Creates, registers and looks up the plugin's custom guns, items and blocks, and handles gunshot
 * sound, rocket flags and scope zoom for players. buildGuns makes one instance of each default
 * item and stores it both in a static field and in one of three fixed 100-slot arrays: loaded
 * items, empty gun variants and blocks. Lookups find entries either by position or by display
 * name. Name lookups cut names at the "(L)" or "(E)" marker, so a loaded gun's name can find its
 * empty twin. The arrays, the rockets map and the zoomed map are per-instance state, while the
 * item handles are static and shared.
 */
package me.welvotec.Guns;

import java.util.HashMap;

import me.welvotec.Guns.Assault.AssaultRifle;
import me.welvotec.Guns.Assault.AssaultRifleEmpty;
import me.welvotec.Guns.C4.C4Block;
import me.welvotec.Guns.C4.C4Detonator;
import me.welvotec.Guns.Flamethrower.Flamethrower;
import me.welvotec.Guns.Flamethrower.FlamethrowerEmpty;
import me.welvotec.Guns.Grenade.Grenade;
import me.welvotec.Guns.LeverAction.LeverAction;
import me.welvotec.Guns.LeverAction.LeverActionEmpty;
import me.welvotec.Guns.MachineGun.MachineGun;
import me.welvotec.Guns.MachineGun.MachineGunEmpty;
import me.welvotec.Guns.Pistol.Pistol;
import me.welvotec.Guns.Pistol.PistolEmpty;
import me.welvotec.Guns.RocketLauncher.RocketLauncher;
import me.welvotec.Guns.RocketLauncher.RocketLauncherEmpty;
import me.welvotec.Guns.Shotgun.Shotgun;
import me.welvotec.Guns.Shotgun.ShotgunEmpty;
import me.welvotec.Guns.Sniper.Sniper;
import me.welvotec.Guns.Sniper.SniperEmpty;

import net.minecraft.server.MobEffect;
import net.minecraft.server.MobEffectList;
import net.minecraft.server.Packet42RemoveMobEffect;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.block.design.GenericCubeBlockDesign;
import org.getspout.spoutapi.block.design.Texture;
import org.getspout.spoutapi.material.CustomBlock;
import org.getspout.spoutapi.material.CustomItem;
import org.getspout.spoutapi.player.SpoutPlayer;

public class GunManager {

	private Guns plugin;
	
	/**
	 * Loaded guns and other usable items, filled front to back by addToList. listI is the next
	 * free slot, and slots after it stay null. The id lookups on this array are 1-based, so slot 0
	 * is id 1.
	 */
	public CustomItem[] list = new CustomItem[100];
	private int listI = 0;
	
	/**
	 * Empty gun variants, filled by addTolistE with listEI as the next free slot. Unlike list,
	 * getItemFromlistE(int) indexes this array 0-based.
	 */
	public CustomItem[] listE = new CustomItem[100];
	private int listEI = 0;
	
	/**
	 * Custom blocks, filled by addToListB. After buildGuns only the C4 block is present, in slot
	 * 0.
	 */
	public CustomBlock[] listB = new CustomBlock[100];
	private int listBI = 0;

	/**
	 * Per-player rocket flag. removeFromRockets stores false rather than deleting the entry, and
	 * checkRockets treats a player with no entry as false.
	 */
	private HashMap<Player, Boolean> rockets = new HashMap<Player, Boolean>();
	
	/**
	 * Template for the zoom effect. zoom reuses only its effect id and its very long duration, and
	 * replaces the amplifier 10 with the caller's amp.
	 */
	private MobEffect zoomEffect = new MobEffect(MobEffectList.SLOWER_MOVEMENT.getId(), 999999999, 10);
	/**
	 * Holds a player only between zoom and unzoom, and the stored value is always true.
	 */
	public HashMap<Player, Boolean> zoomed = new HashMap<Player, Boolean>();
	
	/**
	 * Sound played by playGunShot and also pre-cached by Cache.
	 */
	public static String gunShotSound = "http://assets.example/Guns/gunshot.wav";
	/**
	 * Copied from the plugin once in the constructor, so later changes to plugin.useSound have no
	 * effect on this manager.
	 */
	private boolean useSound = true;
	/**
	 * The def*T and def*N strings are the texture and display-name defaults read by buildGuns and
	 * Cache. The "(L)" and "(E)" suffixes in the gun names matter, because the name lookups split
	 * on exactly those markers.
	 */
	public static String defAmmoT = "http://assets.example/Guns/Ammo.png";
	public static String defAmmoN = "Box of Ammo";
	/**
	 * These static handles are assigned by buildGuns and stay null until it runs. Because they are
	 * static, every GunManager instance shares them.
	 */
	public static AmmoClip ammo;
	public static String defItem1T = "http://assets.example/Guns/Grenade.png";
	public static String defItem1N = "Grenade";
	public static Grenade grenade;
	public static String defBlock1N = "C4";
	/**
	 * Passed as the third C4Block argument in buildGuns. createNewBlock passes false in that
	 * position instead.
	 */
	public static Boolean defBlock1B = true;
	public static String defBlock1T = "http://assets.example/Guns/Blocks.png";
	public static C4Block c4;
	public static String defItem2N = "Detonator";
	public static String defItem2T = "http://assets.example/Guns/Detonator.png";
	public static C4Detonator c4D;
	public static String defGun1T = "http://assets.example/Guns/AssaultRifle1.png";
	public static String defGun1N = "Assault Rifle(L)";
	public static AssaultRifle assaultRifle;
	public static String defGun1NE = "Assault Rifle(E)";
	public static AssaultRifleEmpty assaultRifleE;
	public static String defGun2T = "http://assets.example/Guns/Shotgun1.png";
	public static String defGun2N = "Shotgun(L)";
	public static Shotgun shotgun;
	public static String defGun2NE = "Shotgun(E)";
	public static ShotgunEmpty shotgunE;
	public static String defGun3T = "http://assets.example/Guns/LeverAction1.png";
	public static String defGun3N = "Lever Action(L)";
	public static LeverAction lever;
	public static String defGun3NE = "Lever Action(E)";
	public static LeverActionEmpty leverE;
	public static String defGun4T = "http://assets.example/Guns/Pistol1.png";
	public static String defGun4N = "Pistol(L)";
	public static Pistol pistol;
	public static String defGun4NE = "Pistol(E)";
	public static PistolEmpty pistolE;
	public static String defGun5T = "http://assets.example/Guns/Sniper.png";
	public static String defGun5N = "Sniper(L)";
	public static Sniper sniper;
	public static String defGun5NE = "Sniper(E)";
	public static SniperEmpty sniperE;
	public static String defGun6T = "http://assets.example/Guns/MachineGun.png";
	public static String defGun6N = "Machine Gun(L)";
	public static MachineGun machine;
	public static String defGun6NE = "Machine Gun(E)";
	public static MachineGunEmpty machineE;
	public static String defGun7T = "http://assets.example/Guns/RocketLauncher.png";
	public static String defGun7N = "Rocket Launcher(L)";
	public static RocketLauncher rocket;
	public static String defGun7NE = "Rocket Launcher(E)";
	public static RocketLauncherEmpty rocketE;
	public static String defGun8T = "http://assets.example/Guns/Flamethrower.png";
	public static String defGun8N = "Flame Thrower(L)";
	public static Flamethrower flame;
	public static String defGun8NE = "Flame Thrower(E)";
	public static FlamethrowerEmpty flameE;
	
	/**
	 * Reads useSound from the plugin here. The plugin must therefore be fully configured before
	 * the manager is built.
	 */
	public GunManager(Guns instance)
	{
		plugin = instance;
		useSound = plugin.useSound;
		plugin.getLogger().info("==============Manager Created==============");
	}
	
	/**
	 * Builds a fresh loaded item of the same class as base, using the given name and texture. The
	 * first instanceof test that matches wins. Any other base, such as the ammo clip or the
	 * detonator, and null give null. The new item is not placed in list, so a caller that wants it
	 * findable must call addToList.
	 */
	public CustomItem createNewGun(String name, String texture, CustomItem base)
	{
		if(base instanceof AssaultRifle)
		{
			return new AssaultRifle(plugin, name, texture);
		} else if(base instanceof Shotgun)
		{
			return new Shotgun(plugin, name, texture);
		} else if(base instanceof LeverAction)
		{
			return new LeverAction(plugin, name, texture);
		} else if(base instanceof Pistol)
		{
			return new Pistol(plugin, name, texture);
		} else if(base instanceof Sniper)
		{
			return new Sniper(plugin, name, texture);
		} else if(base instanceof MachineGun)
		{
			return new MachineGun(plugin, name, texture);
		} else if(base instanceof RocketLauncher)
		{
			return new RocketLauncher(plugin, name, texture);
		} else if(base instanceof Grenade)
		{
			return new Grenade(plugin, name, texture);
		} else if(base instanceof Flamethrower)
		{
			return new Flamethrower(plugin, name, texture);
		}
		return null;
	}
	
	/**
	 * Works the same way as createNewGun but for the empty variants. There is no Grenade branch,
	 * so a grenade base gives null.
	 */
	public CustomItem createNewEmptyGun(String name, String texture, CustomItem base)
	{
		if(base instanceof AssaultRifleEmpty)
		{
			return new AssaultRifleEmpty(plugin, name, texture);
		} else if(base instanceof ShotgunEmpty)
		{
			return new ShotgunEmpty(plugin, name, texture);
		} else if(base instanceof LeverActionEmpty)
		{
			return new LeverActionEmpty(plugin, name, texture);
		} else if(base instanceof PistolEmpty)
		{
			return new PistolEmpty(plugin, name, texture);
		} else if(base instanceof SniperEmpty)
		{
			return new SniperEmpty(plugin, name, texture);
		} else if(base instanceof MachineGunEmpty)
		{
			return new MachineGunEmpty(plugin, name, texture);
		} else if(base instanceof RocketLauncherEmpty)
		{
			return new RocketLauncherEmpty(plugin, name, texture);
		} else if(base instanceof FlamethrowerEmpty)
		{
			return new FlamethrowerEmpty(plugin, name, texture);
		}
		return null;
	}
	
	/**
	 * Only a C4Block base is handled. The new block gets a cube design built from text and faces,
	 * where faces carries one texture index per face as in buildGuns. It is not added to listB
	 * here.
	 */
	public CustomBlock createNewBlock(String name, Texture text, int[] faces, CustomBlock base)
	{
		if(base instanceof C4Block)
		{
			return new C4Block(plugin, name, false, new GenericCubeBlockDesign(plugin, text, faces));
		}
		
		return null;
	}
	
	/**
	 * Sets one property on a gun or grenade by key. The item's type is matched first, then value
	 * is compared case-insensitively, and modifer is parsed to int or double as the setter needs.
	 * Returns true once the setter returns without error. Returns false on a parse or setter
	 * exception, after printing its stack trace. Also returns false when no type and key pair
	 * matches. The key sets differ by type, so "range" works on a Pistol but gives false on a
	 * RocketLauncher.
	 */
	public boolean editGun(CustomItem item, String value, String modifer)
	{
		if(item instanceof AssaultRifle)
		{
			// value must be non-null once item matches a type, because equalsIgnoreCase is called
			// on it outside any try.
			if(value.equalsIgnoreCase("cliplimit"))
			{
				// For example, modifer "30" sets a clip limit of 30, while "30.5" throws
				// NumberFormatException and the method returns false.
				try{((AssaultRifle) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("damage")) 
			{
				try{((AssaultRifle) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("name")) 
			{
				try{((AssaultRifle) item).setName(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				} 
				return true;
			} else if(value.equalsIgnoreCase("texture")) 
			{
				try{((AssaultRifle) item).setTexture(modifer);} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil")) 
			{
				try{((AssaultRifle) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range")) 
			{
				try{((AssaultRifle) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("ammo")) 
			{
				try{((AssaultRifle) item).setType(modifer); } catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		// These are separate if blocks, not else-ifs. An unknown key for one type falls through
		// the later type checks and ends at the final return false.
		if(item instanceof Shotgun)
		{
			if(value.equalsIgnoreCase("cliplimit"))
			{
				try{((Shotgun) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("damage")) 
			{
				try{((Shotgun) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("buck")) 
			{
				// "buck" is accepted only for Shotgun.
				try{((Shotgun) item).setBuck(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("name")) 
			{
				try{((Shotgun) item).setName(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				} 
				return true;
			} else if(value.equalsIgnoreCase("texture")) 
			{
				try{((Shotgun) item).setTexture(modifer);} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil")) 
			{
				try{((Shotgun) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range")) 
			{
				try{((Shotgun) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("ammo")) 
			{
				try{((Shotgun) item).setType(modifer); } catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		if(item instanceof LeverAction)
		{
			if(value.equalsIgnoreCase("cliplimit"))
			{
				try{((LeverAction) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("damage")) 
			{
				try{((LeverAction) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("name")) 
			{
				try{((LeverAction) item).setName(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				} 
				return true;
			} else if(value.equalsIgnoreCase("texture")) 
			{
				try{((LeverAction) item).setTexture(modifer);} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil")) 
			{
				try{((LeverAction) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range")) 
			{
				try{((LeverAction) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("ammo")) 
			{
				try{((LeverAction) item).setType(modifer); } catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		if(item instanceof Pistol)
		{
			if(value.equalsIgnoreCase("cliplimit"))
			{
				try{((Pistol) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("damage")) 
			{
				try{((Pistol) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("name")) 
			{
				try{((Pistol) item).setName(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				} 
				return true;
			} else if(value.equalsIgnoreCase("texture")) 
			{
				try{((Pistol) item).setTexture(modifer);} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil")) 
			{
				try{((Pistol) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range")) 
			{
				try{((Pistol) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("ammo")) 
			{
				try{((Pistol) item).setType(modifer); } catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		if(item instanceof Sniper)
		{
			if(value.equalsIgnoreCase("cliplimit"))
			{
				try{((Sniper) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("damage")) 
			{
				try{((Sniper) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("needeffectmessage")) 
			{
				// This value is passed as raw text with no parsing, so it cannot fail to parse.
				try{((Sniper) item).setNeedEffectMessage(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("name")) 
			{
				try{((Sniper) item).setName(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				} 
				return true;
			} else if(value.equalsIgnoreCase("texture")) 
			{
				try{((Sniper) item).setTexture(modifer);} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil")) 
			{
				try{((Sniper) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range")) 
			{
				try{((Sniper) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("ammo")) 
			{
				try{((Sniper) item).setType(modifer); } catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		if(item instanceof MachineGun)
		{
			if(value.equalsIgnoreCase("cliplimit"))
			{
				try{((MachineGun) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("damage")) 
			{
				try{((MachineGun) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("name")) 
			{
				try{((MachineGun) item).setName(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				} 
				return true;
			} else if(value.equalsIgnoreCase("texture")) 
			{
				try{((MachineGun) item).setTexture(modifer);} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil")) 
			{
				try{((MachineGun) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range")) 
			{
				try{((MachineGun) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("ammo")) 
			{
				try{((MachineGun) item).setType(modifer); } catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		if(item instanceof RocketLauncher)
		{
			if(value.equalsIgnoreCase("cliplimit"))
			{
				try{((RocketLauncher) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("damage")) 
			{
				try{((RocketLauncher) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("name")) 
			{
				try{((RocketLauncher) item).setName(modifer);} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				} 
				return true;
			} else if(value.equalsIgnoreCase("texture")) 
			{
				try{((RocketLauncher) item).setTexture(modifer);} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil")) 
			{
				try{((RocketLauncher) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("power")) 
			{
				try{((RocketLauncher) item).setPower(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		if(item instanceof Grenade)
		{
			// A Grenade accepts only damage, power, time and range. Name and texture cannot be
			// edited through this method.
			if(value.equalsIgnoreCase("damage")) 
			{
				try{((Grenade) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("power"))
			{
				try{((Grenade) item).setPower(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("time"))
			{
				try{((Grenade) item).setTime(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range"))
			{
				try{((Grenade) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		if(item instanceof Flamethrower)
		{
			// A Flamethrower accepts damage, cliplimit, recoil and range only.
			if(value.equalsIgnoreCase("damage")) 
			{
				try{((Flamethrower) item).setDamage(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("cliplimit"))
			{
				try{((Flamethrower) item).setClipLimit(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("recoil"))
			{
				try{((Flamethrower) item).setRecoil(Double.parseDouble(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("range"))
			{
				try{((Flamethrower) item).setRange(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Works the same way as editGun, but only for C4Block, with int "power" and "time" keys.
	 * Anything else gives false.
	 */
	public boolean editBlock(CustomBlock block, String value, String modifer)
	{
		if(block instanceof C4Block)
		{
			if(value.equalsIgnoreCase("power")) 
			{
				try{((C4Block) block).setPower(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} else if(value.equalsIgnoreCase("time"))
			{
				try{((C4Block) block).setTime(Integer.parseInt(modifer));} catch(Exception e) 
				{
					e.printStackTrace();
					return false;
				}
				return true;
			} 
		}
		return false;
	}
	
	/**
	 * Appends to the next free slot. The array never grows, so a 101st call throws an index
	 * exception before listI is advanced.
	 */
	public void addToList(CustomItem item)
	{
		list[listI] = item;
		if(plugin.inDebug)plugin.getLogger().info("Added:" + item.getName());
		listI++;
	}
	
	/**
	 * Returns the live array itself, including its trailing null slots, so changes made by the
	 * caller affect every lookup.
	 */
	public CustomItem[] getList()
	{
		if(list != null)return list;
		return null;
	}
	
	public CustomItem[] getListE()
	{
		if(listE != null)return listE;
		return null;
	}

	/**
	 * Matches by the part of a name before "(L)", ignoring case. For example, a stored "Pistol(L)"
	 * splits to "Pistol", and the query "pistol" or "Pistol(L)" splits to the same text, so the
	 * result is true. Null slots throw inside the try and are skipped.
	 */
	public boolean checkList(String type) {
		if(list != null)
		{
			for(int i = 0; i <= list.length; i++)
			{ 
				try{
					String a[] = list[i].getName().split("\\(L\\)");
					String b[] = type.split("\\(L\\)");
					if(a[0].equalsIgnoreCase(b[0]))
					{
						return true;
					}
				} catch(Exception e){continue;}
			}
		return false;
		}
		return false;
	}
	
	/**
	 * id is 1-based. id 0, or an id above 100, is no list number and gives false.
	 */
	public boolean checkList(int id)
	{
		if(list != null && id > 0 && id <= list.length && list[id - 1] != null)return true;
		return false;
	}

	/**
	 * Returns the first entry in list order whose name matches, using the same "(L)" rule as
	 * checkList(String). A name with no match gives null.
	 */
	public CustomItem getItemFromList(String type) {
		if(list != null)
		{
			// "Grenade" returns the static grenade directly without searching list. The type must
			// be non-null, because this call sits outside any try.
			if(type.equalsIgnoreCase("Grenade"))
			{
				return grenade;
			}
			for(int i = 0; i <= list.length; i++) 
			{
				try{
					String a[] = list[i].getName().split("\\(L\\)");
					String b[] = type.split("\\(L\\)");
					if(a[0].equalsIgnoreCase(b[0]))
					{
						return list[i];
					}
					} catch(Exception e) {continue;}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Uses a 1-based id. After buildGuns, id 1 is the ammo clip, 4 is the assault rifle and 11 is
	 * the flamethrower. Id 0 or a negative id throws inside the try and gives null, and so does an
	 * id past the array's end.
	 */
	public CustomItem getItemFromList(int id)
	{
		if(list != null)
		{
			try{
			return list[id - 1];
			} catch(Exception e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Compares whole block names case-insensitively without splitting, so "c4" finds the C4 block.
	 */
	public CustomBlock getBlockFromList(String type) {
		if(listB != null)
		{
			for(int i = 0; i <= list.length; i++) 
			{
				try{
					if(listB[i].getName().equalsIgnoreCase(type))
					{
						return listB[i];
					}
				} catch(Exception e){continue;}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Uses a 1-based id like getItemFromList(int), so id 1 is the C4 block and id 0 gives null.
	 */
	public CustomBlock getBlockFromList(int id)
	{
		if(listB != null)
		{
			try{
				return listB[id - 1];
				} catch(Exception e)
				{
					return null;
				}
		}
		return null;
	}
	
	/**
	 * Has the same fixed capacity and append rule as addToList, applied to listE and listEI.
	 */
	public void addTolistE(CustomItem item)
	{
		listE[listEI] = item;
		if(plugin.inDebug)plugin.getLogger().info("Added:" + item.getName());
		listEI++;
	}
	
	/**
	 * Has the same fixed capacity and append rule as addToList, applied to listB and listBI.
	 */
	public void addToListB(CustomBlock block)
	{
		listB[listBI] = block;
		if(plugin.inDebug)plugin.getLogger().info("Added" + block.getName());
		listBI++;
	}

	/**
	 * Cuts the stored names at "(E)" but the query at "(L)", so a loaded name finds its empty
	 * twin. For example, "Sniper(L)" becomes "Sniper", which equals "Sniper(E)" cut at "(E)", so
	 * the result is true.
	 */
	public boolean checklistE(String type) {
		if(listE != null)
		{
			for(int i = 0; i <= listE.length; i++)
			{ 
				try{
					String a[] = listE[i].getName().split("\\(E\\)");
					String b[] = type.split("\\(L\\)");
					if(a[0].equalsIgnoreCase(b[0]))
					{
						return true;
					}
				} catch(Exception e){continue;}
			}
		return false;
		}
		return false;
	}
	
	/**
	 * Compares whole block names without splitting, the same way getBlockFromList does.
	 */
	public boolean checkListB(String type)
	{
		if(listB != null)
		{
			for(int i = 0; i <= listE.length; i++)
			{ 
				try{
					if(listB[i].getName().equalsIgnoreCase(type))
					{
						return true;
					}
				} catch(Exception e){continue;}
			}
		return false;
		}
		return false;
	}
	
	/**
	 * Uses the same "(E)" and "(L)" cut as checklistE but returns the match. Passing "Shotgun(L)"
	 * gives the shotgun's empty variant.
	 */
	public CustomItem getItemFromlistE(String type) {
		if(listE != null)
		{
			for(int i = 0; i <= listE.length; i++) 
			{
				try{
					String a[] = listE[i].getName().split("\\(E\\)");
					String b[] = type.split("\\(L\\)");
					if(a[0].equalsIgnoreCase(b[0]))
					{
						return listE[i];
					}
					} catch(Exception e) {
						// Unlike the other lookups, exceptions here are reported. Each skipped
						// empty slot prints a stack trace, plus a log line when in debug mode.
						if(plugin.inDebug)plugin.getLogger().info("getItemFromlistE");
						e.printStackTrace();
						continue;
					}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Indexes directly, so the id is 0-based. After buildGuns, 0 is the empty assault rifle and 7
	 * is the empty flamethrower. An out-of-range id gives null.
	 */
	public CustomItem getItemFromlistE(int id) {
		if(listE != null)
		{
			try{
			return listE[id];
			} catch(Exception e){
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns null until buildGuns has run.
	 */
	public CustomItem getAmmo() {
		return ammo;
	}

	/**
	 * Registers the listed default textures and the gunshot sound with Spout's pre-login cache, so
	 * clients fetch them while joining.
	 */
	public void Cache()
	{
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defGun1T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defGun2T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defGun3T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defGun4T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defGun5T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defGun6T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defGun7T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defAmmoT);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defItem1T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defItem2T);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, gunShotSound);
		SpoutManager.getFileManager().addToPreLoginCache(plugin, defBlock1T);
	}
	
	/**
	 * The order of the adds fixes the id numbers. In list, ammo is 1, grenade 2, detonator 3, then
	 * the eight guns from assault rifle 4 to flamethrower 11. In listE, the empty guns run from
	 * slot 0 to slot 7 in the same gun order. Calling this again appends a second set and
	 * reassigns the shared static handles.
	 */
	public void buildGuns() {
		/*
		 * Guns & Ammo
		 */
		ammo = new AmmoClip(plugin, defAmmoN, defAmmoT);
		addToList(ammo);
		
		grenade = new Grenade(plugin, defItem1N, defItem1T);
		addToList(grenade);
		
		/*
		 * C4 Break Blocks
		 */
		int[] ids = {10,8,9,9,9,10};
		// A single texture sheet shared by every face of the C4 block.
		Texture c4T = new Texture(plugin, defBlock1T, 256, 256, 16);
		// The ids array gives one texture index per cube face, six entries in all.
		GenericCubeBlockDesign c4des = new GenericCubeBlockDesign(plugin, c4T, ids);
		c4 = new C4Block(plugin, defBlock1N, defBlock1B, c4des);
		addToListB(c4);
		
		c4D = new C4Detonator(plugin, defItem2N, defItem2T);
		addToList(c4D);
		
		assaultRifle = new AssaultRifle(plugin, defGun1N, defGun1T);
		addToList(assaultRifle);
		assaultRifleE = new AssaultRifleEmpty(plugin, defGun1NE, defGun1T);
		addTolistE(assaultRifleE);
		
		shotgun = new Shotgun(plugin, defGun2N, defGun2T);
		addToList(shotgun);
		shotgunE = new ShotgunEmpty(plugin, defGun2NE, defGun2T);
		addTolistE(shotgunE);
		
		lever = new LeverAction(plugin, defGun3N, defGun3T);
		addToList(lever);
		leverE = new LeverActionEmpty(plugin, defGun3NE, defGun3T);
		addTolistE(leverE);
		
		pistol = new Pistol(plugin, defGun4N, defGun4T);
		addToList(pistol);
		pistolE = new PistolEmpty(plugin, defGun4NE, defGun4T);
		addTolistE(pistolE);
		
		sniper = new Sniper(plugin, defGun5N, defGun5T);
		addToList(sniper);
		sniperE = new SniperEmpty(plugin, defGun5NE, defGun5T);
		addTolistE(sniperE);
		
		machine = new MachineGun(plugin, defGun6N, defGun6T);
		addToList(machine);
		machineE = new MachineGunEmpty(plugin, defGun6NE, defGun6T);
		addTolistE(machineE);
		
		rocket = new RocketLauncher(plugin, defGun7N, defGun7T);
		addToList(rocket);
		rocketE = new RocketLauncherEmpty(plugin, defGun7NE, defGun7T);
		addTolistE(rocketE);
		
		flame = new Flamethrower(plugin, defGun8N, defGun8T);
		addToList(flame);
		flameE = new FlamethrowerEmpty(plugin, defGun8NE, defGun8T);
		addTolistE(flameE);
	}

	/**
	 * When sound is enabled, plays the gunshot to the shooter and then as a global sound at the
	 * same location. After that it shows smoke on the blocks along the shooter's line of sight.
	 */
	public void playGunShot(SpoutPlayer player) {
		if(useSound)SpoutManager.getSoundManager().playCustomSoundEffect(plugin, player, gunShotSound, false, player.getLocation(), 30, 50);
		if(useSound)SpoutManager.getSoundManager().playGlobalCustomSoundEffect(plugin, gunShotSound, false, player.getLocation(), 100, 100);
		// Walks the blocks in the player's view direction up to a distance of 3, so the smoke
		// appears just ahead of the shooter.
		BlockIterator bitr = new BlockIterator(player, 3);
		while(bitr.hasNext())
		{
			Block b = bitr.next();
			player.playEffect(b.getLocation(), Effect.SMOKE, 5);
		}
	}
	
	public void addToRockets(Player p)
	{
		// Marks the player as having an active rocket state for checkRockets.
		rockets.put(p, true);
	}
	
	public void removeFromRockets(Player p)
	{
		// Keeps the key and stores false, so the map grows with every player ever added.
		rockets.put(p, false);
	}
	
	/**
	 * Gives false both for a stored false and for a player never added.
	 */
	public boolean checkRockets(Player p)
	{
		if(rockets.containsKey(p))
		{
			return rockets.get(p);
		}
		return false;
	}
	
	/**
	 * Applies a slowness effect with the caller's amplifier and the template's long duration to
	 * the server-side player, then records the player in zoomed. The cast means player must be a
	 * CraftPlayer.
	 */
	public void zoom(Player player, int amp)
	{
		CraftPlayer p = (CraftPlayer)player;
		p.getHandle().addEffect(new MobEffect(zoomEffect.getEffectId(), zoomEffect.getDuration(), amp));
		zoomed.put(player, true);
	}
	
	public void unzoom(Player player)
	{
		CraftPlayer p = (CraftPlayer)player;
		// Sends the client a remove-effect packet built from the template, so the id matches the
		// one zoom applied. It then resets a data-watcher entry and drops the player from zoomed.
		p.getHandle().netServerHandler.sendPacket(new Packet42RemoveMobEffect(p.getHandle().id, new MobEffect(zoomEffect)));
		p.getHandle().getDataWatcher().watch(8, 0);
		zoomed.remove(player);
	}
}
