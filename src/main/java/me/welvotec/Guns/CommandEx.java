/*
 * Handles the guns command. Console senders get plugin info only, while players dispatch on the
 * first argument and on the argument count. Each subcommand checks its permission node, and calls
 * to give, add or edit with too few arguments only report what is missing. Listing and giving use
 * the gun manager's full and empty lists, edit changes the gun held in hand, and add builds a
 * loaded gun and an empty gun from a base, then registers both along with a fill recipe. Returning
 * false lets Bukkit show the command's usage text.
 */
package me.welvotec.Guns;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.inventory.SpoutItemStack;
import org.getspout.spoutapi.material.CustomItem;

public class CommandEx implements CommandExecutor {
	private Guns plugin;
	private GunManager manager;
	private RecipeManager rmanager;

	/**
	 * The plugin's gunmanager and recipe fields are read once here, so they must be set before
	 * this executor is built.
	 */
	public CommandEx(Guns instance){
		this.plugin = instance;
		this.manager = plugin.gunmanager;
		this.rmanager = plugin.recipe;
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		// For a non-player only a first argument of info works, whatever follows it. Anything else
		// prints the notice, skips the player branch and reaches the final return false.
		if (!(sender instanceof Player)) { 
			String cmd = args.length > 0 ? args[0] : "";
			if (cmd.equalsIgnoreCase("info")) {
				sender.sendMessage(ChatColor.GOLD + "======" + plugin.getDescription().getName() 
						+ "-" + plugin.getDescription().getVersion() + "======");
				sender.sendMessage(ChatColor.GOLD + "======" + "By " + plugin.getDescription().getAuthors() + " ==================");
				return true;
			}
			sender.sendMessage("Command only Useable by Players");
		}
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// The length checks are separate if statements, but only one count can match. A
			// subcommand that is unknown for that count falls through to return false at the end.
			if (args.length == 1) { //arg length 1
				String cmd = args[0];
				if (cmd.equalsIgnoreCase("help")) {
					player.sendMessage(ChatColor.GOLD + "======" + plugin.getDescription().getDescription() + "======");
					player.sendMessage(ChatColor.GOLD + "======" + "By " + plugin.getDescription().getAuthors() + "==================");
					player.sendMessage(ChatColor.BLUE + "/guns info - Give Plugin Info" + checkCan("info", player));
					player.sendMessage(ChatColor.BLUE + "/guns give - Give Player gun" + checkCan("give", player));
					player.sendMessage(ChatColor.BLUE + "/guns list - Lists Guns " + checkCan("list", player));
					player.sendMessage(ChatColor.BLUE + "/guns listE - Lists Empty Guns " + checkCan("listE", player));
					player.sendMessage(ChatColor.BLUE + "/guns add - Creates Temporary Gun " + checkCan("add", player));
					player.sendMessage(ChatColor.BLUE + "/guns edit - Edits in hand Gun Properties Globaly " + checkCan("edit", player));
					return true;
				} else if (cmd.equalsIgnoreCase("info")) {
					if (!player.hasPermission("guns.info")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission");
						return true;
					} else {
						player.sendMessage(ChatColor.GOLD + "======" + plugin.getDescription().getName() + " - version " + plugin.getDescription().getVersion() + "======");
						player.sendMessage(ChatColor.GOLD + "======" + "By " + plugin.getDescription().getAuthors() + "===========");
						return true;
					}
				} else if (cmd.equalsIgnoreCase("listE")) {
					if (!player.hasPermission("guns.list")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission");
					} else {
						// Printing depends on getList being non-empty, not on the empty list.
						// Numbering starts at 1 by using c[i-1], and the swallowed exception lets
						// one bad entry be skipped without stopping the rest.
						if (manager.getList().length > 0 ) {
							CustomItem[] c = manager.getListE();
							int p = c.length;
							for (int i = 1; i <= p; i ++) {
								CustomItem item = c[i-1];
								try {
									player.sendMessage( ChatColor.GREEN + "[" + i + "]" + item.getName() + " 318:" + item.getCustomId());
								} catch (Exception ex) { }
							}
							return true;
						}
					}
					return true;
				} else if (cmd.equalsIgnoreCase("list")) {
					if (!player.hasPermission("guns.list")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission");
					} else {
						// Same loop as listE, but over the full gun list.
						if (manager.getList().length > 0 ) {
							CustomItem[] c = manager.getList();
							int p = c.length;
							for (int i = 1; i <= p; i ++) {
								CustomItem item = c[i-1];
								try {
									player.sendMessage( ChatColor.GREEN + "[" + i + "]" + item.getName() + " 318:" + item.getCustomId());
								} catch (Exception ex) { }
							}
							return true;
						}
					}
					return true;
				} else if (cmd.equalsIgnoreCase("give")) {
					if (!player.hasPermission("guns.give")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission.");
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "Missing List Number.");
						return true;
					}
				} else if (cmd.equalsIgnoreCase("add")) {
					if (!player.hasPermission("guns.admin.add")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission.");
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "Missing Name, Texture, and Base.");
						return true;
					}
				} else if (cmd.equalsIgnoreCase("edit")) {
					if (!player.hasPermission("guns.admin.edit")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission.");
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "Missing Node and Value.");
						return true;
					}
				}
			} if (args.length == 2) { //arg length 2
				String cmd = args[0];
				String value = args[1];
				if (cmd.equalsIgnoreCase("give")) {
					// A value that is not an integer is taken as 0, which is no list number.
					int v = 0;
					try {
						v = Integer.parseInt(value);
					} catch (NumberFormatException ex) { }
					// Permission is checked only after parsing, so a player without permission
					// gets the permission message even for a bad number.
					if (!player.hasPermission("guns.give")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission");
						return true;
					} else if (manager.checkList(v)) { 
						try {
							CustomItem it = manager.getItemFromList(v);
							ItemStack itm = new SpoutItemStack(it);
							player.getInventory().addItem(itm);
							return true;
						} catch (Exception e) {
							e.printStackTrace();
							player.sendMessage(ChatColor.RED + "Could not create Item");
							return true;
						}
					} else {
						player.sendMessage(ChatColor.RED + "Guns List Number [" + value + "] does not exist.");
						return true;
					}
				} else if (cmd.equalsIgnoreCase("add")) {
					if (!player.hasPermission("guns.admin.add")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission.");
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "Missing Texture, and Base.");
						return true;
					}
				} else if (cmd.equalsIgnoreCase("edit")) {
					if (!player.hasPermission("guns.admin.edit")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission.");
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "Missing Value.");
						return true;
					}
				}
			} if (args.length == 3) { //arg length 3
				String cmd = args[0];
				String value = args[1];
				String mod = args[2];
				if (cmd.equalsIgnoreCase("edit")) {
					if (!player.hasPermission("guns.admin.edit")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission");
						return true;
					} else if (value != null && mod != null) {
						// The held stack is wrapped so its Spout material name can be used to find
						// the gun in the manager's list.
						ItemStack it = player.getItemInHand();
						SpoutItemStack itm = new SpoutItemStack(it);
						CustomItem item = manager.getItemFromList(itm.getMaterial().getName());
						if (manager.editGun(item, value, mod))  {
							manager.editGun(item, value, mod);
							player.sendMessage(ChatColor.GOLD + "Gun: " + item.getName() + " edited with " + value + " set to " + mod );
							return true;
						} else {
							player.sendMessage(ChatColor.GOLD + "Gun: " + itm.getMaterial().getName() + " does not have " + value);
							// Returning false here also makes Bukkit print the usage text after
							// this message.
							return false;
						}
					}
				} else if (cmd.equalsIgnoreCase("add")) {
					if (!player.hasPermission("guns.admin.add")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission.");
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "Missing Base.");
						return true;
					}
				} 
			} if(args.length == 4) { //arg length 4
				String cmd = args[0];
				String name = args[1];
				String texture = args[2];
				String base = args[3];
				if (cmd.equalsIgnoreCase("add")) {
					if (!player.hasPermission("guns.admin.add")) {
						player.sendMessage(ChatColor.RED + "You do not have Permission");
						return true;
					} else if (name != null && texture != null && base != null) {
						// Both the base lookup and the new name use the (L) suffix. For example,
						// add Rifle tex.png Pistol looks up Pistol(L) and creates Rifle(L). A null
						// result from createNewGun is reported as a missing base.
						CustomItem b = manager.getItemFromList(base + "(L)");
						CustomItem itm = manager.createNewGun(name + "(L)", texture, b);
						if (itm == null) {
							player.sendMessage(ChatColor.RED + "Base [" + base + "] does not exist.");
							return true;
						}
						// The empty variant is looked up in the empty list, still with the base's
						// (L) name, and is created as name(E) with the same texture.
						CustomItem bE = manager.getItemFromlistE(base + "(L)");
						CustomItem itmE = manager.createNewEmptyGun(name + "(E)", texture, bE);
						// The texture is added to Spout's file cache for this plugin, alongside
						// the new items.
						SpoutManager.getFileManager().addToCache(plugin, texture);
						// The player receives one loaded gun before it is added to the list.
						ItemStack item = new SpoutItemStack(itm, 1);
						player.getInventory().addItem(item);
						manager.addToList(itm);
						manager.addTolistE(itmE);
						// Registers the new gun in the full and empty lists, then asks the recipe
						// manager for a fill recipe for the loaded gun with amount 1.
						rmanager.newFillEmpty(itm, 1);
						player.sendMessage(ChatColor.GOLD + "Gun: " + itm.getName() + " created!");
						return true;
					}
				}
			} return false;
		} else 
			return false;
	}

	/**
	 * Builds the coloured tag shown after each help line. list and listE share guns.list, and the
	 * lowercase liste still matches listE because the comparison ignores case.
	 */
	private String checkCan(String string, Player player) {
		if (string.equalsIgnoreCase("list")) {
			if (player.hasPermission("guns.list")) 
				return ChatColor.GREEN + "[PERMISSION]";
			else
				return ChatColor.RED + "[NO PERMISSION]";
		} else if (string.equalsIgnoreCase("liste")) {

			if (player.hasPermission("guns.list")) 
				return ChatColor.GREEN + "[PERMISSION]";
			else
				return ChatColor.RED + "[NO PERMISSION]";
		} else if (string.equalsIgnoreCase("add")) {
			if (player.hasPermission("guns.admin.add")) 
				return ChatColor.GREEN + "[PERMISSION]";
			else
				return ChatColor.RED + "[NO PERMISSION]";
		} else if (string.equalsIgnoreCase("edit")) {
			if (player.hasPermission("guns.admin.edit")) 
				return ChatColor.GREEN + "[PERMISSION]";
			else
				return ChatColor.RED + "[NO PERMISSION]";
		} else if (string.equalsIgnoreCase("info")) {
			if (player.hasPermission("guns.info")) 
				return ChatColor.GREEN + "[PERMISSION]";
			else
				return ChatColor.RED + "[NO PERMISSION]";
		} else if (string.equalsIgnoreCase("give")) {
			if (player.hasPermission("guns.give")) 
				return ChatColor.GREEN + "[PERMISSION]";
			else
				return ChatColor.RED + "[NO PERMISSION]";
		} 
		// Unknown names give null, which concatenation would print as the text null. Every name
		// the help command passes is covered above.
		return null;
	}
}
