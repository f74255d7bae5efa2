/*
 * Gives players a wand item set by the config key "Item"; right-clicking a block while holding it
 * sets off an explosion at the player's position and then sets their health. The `/ew` command
 * hands out the wand and switches among three power levels. Three boolean fields on the plugin
 * instance hold the chosen level, so one setting applies to every player.
 */
package me.moe097.ExplosiveWand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ExplosvieWand extends JavaPlugin implements Listener {

	public void onEnable() {
		// Copies default config values into the loaded config, and saveConfig writes them to disk
		// so "Item" exists on first run.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getLogger().info("ExplosiveWand has been enabled!");
		// Without this registration interactEvent never receives events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Exactly one flag is true at a time, starting at normal; each power command sets all three.
	 */
	private boolean normal = true;
	private boolean med = false;
	private boolean huge = false;
	
	@EventHandler
	public void interactEvent(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The id is read on every click and compared with the held item's numeric type id.
		int id = getConfig().getInt("Item");
		
		// Explode at the player's location with the selected power, then set the player's health
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType().getId() == id && normal) {
			p.getWorld().createExplosion(p.getLocation(), 4);
			p.setHealth(8);
		}
		// Because only one flag is true, at most one block fires per click; after "/ew power
		// medium", power is 7 and health is set to 15.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType().getId() == id && med) {
			p.getWorld().createExplosion(p.getLocation(), 7);
			p.setHealth(15);
		}
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType().getId() == id && huge) {
			p.getWorld().createExplosion(p.getLocation(), 10);
			p.setHealth(20);
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders skip everything and get false.
		if (sender instanceof Player) {
			Player player = (Player) sender;
		
			if (cmd.getName().equalsIgnoreCase("ew") || cmd.getName().equalsIgnoreCase("ExplosiveWand")) {
				// This check must come before args[0] is read.
				if (args.length == 0) {
					player.sendMessage(ChatColor.RED + "Incorrect Ussage! Type '/ew Help' for a list of commands!");
					return true;
				}
				else if (args[0].equalsIgnoreCase("Help")) {
					player.sendMessage(ChatColor.BLUE + "/ew wand"
							+ " - Gives you the explosives wand, editable in config!"
							+ " - /ew power <normal>, <medium>, <huge> - Sets the power for the explosion!");
					return true;
				}
				else if (args[0].equalsIgnoreCase("wand")) {
					int id = getConfig().getInt("Item");
					player.getInventory().addItem(new ItemStack(id));
					player.sendMessage(ChatColor.GREEN + "You now have the Explosive Wand!");
					return true;
				}
				else if (args[0].equalsIgnoreCase("power"))	{
					// Guards the read of args[1]; an unknown level falls through to return false.
					if (args.length == 1) {
						player.sendMessage(ChatColor.RED + "Incorrect Ussage! Type '/ew Help' for a list of commands!");
						return true;
					}
					else if (args[1].equalsIgnoreCase("normal")){
						normal = true;
						med = false;
						huge = false;
						player.sendMessage(ChatColor.GREEN + "You set the Explosive Power to Normal!");
						return true;
					}
					else if (args[1].equalsIgnoreCase("Medium")){
						med = true;
						normal = false;
						huge = false;
						player.sendMessage(ChatColor.BLUE + "You set the Explosive Power to Medium!");
						return true;
					}
					else if (args[1].equalsIgnoreCase("Huge")){
						huge = true;
						normal = false;
						med = false;
						player.sendMessage(ChatColor.RED + "You set the Explosive Power to " + ChatColor.BOLD + ChatColor.DARK_RED + "Huge!");
						return true;
					}
				}
			}
		}
		// Returning false makes Bukkit show the command's usage text.
		return false;
	}
}
