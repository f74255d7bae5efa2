/*
 * Turns a configured item into a wand: right-clicking a block while holding the item whose numeric
 * type id matches the config key Item sets off an explosion at the player's own position and then
 * sets their health to a fixed value. Four boolean fields hold the current power level and are
 * shared by every player. The command's power subcommand rewrites all four, and the interact
 * handler reads them. Events reach the handler only because onEnable registers the plugin as its
 * own listener.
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

public class ExplosiveWand extends JavaPlugin implements Listener{
	/**
	 * Power flags start with only normal true, and every power branch writes all four, so exactly
	 * one is true at any time.
	 */
	private boolean normal = true;
	private boolean med = false;
	private boolean huge = false;
	private boolean nuclear = false;
	public void onEnable(){
		// Copies default values into the loaded config and writes it out, so default keys appear
		// in the file on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getLogger().info("ExplosiveWand has been enabled!");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		}
	
	public void onDisable(){
		getLogger().info("ExplosiveWand has been disabled!");
		}
	@EventHandler
	public void interactEvent(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		// Read on each event; getInt returns 0 when Item is absent.
		int id = getConfig().getInt("Item");
		// The four blocks repeat the same action and item check; since only one flag is true, at
		// most one explosion fires per click. Health is forced to 8 afterwards, whatever the blast
		// did.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType().getId() == id && normal){
			p.getWorld().createExplosion(p.getLocation(),4F);
			p.setHealth(8D);
		}
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType().getId() == id && med){
			p.getWorld().createExplosion(p.getLocation(),7F);
			p.setHealth(15D);
		}
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType().getId() == id && huge){
			p.getWorld().createExplosion(p.getLocation(),10F);
			p.setHealth(20D);
		}
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getType().getId() == id && nuclear){
			// Power 70 is seven times the huge level; health is still set to 20 afterwards.
			p.getWorld().createExplosion(p.getLocation(),70F);
			p.setHealth(20D);
		}
		}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {   
        // Non-players skip everything and reach the final return false.
        if (sender instanceof Player) {
        	Player player = (Player) sender;
        if(cmd.getName().equalsIgnoreCase("ew") || cmd.getName().equalsIgnoreCase("ExplosiveWand")){
        	if(args.length == 0){
        	player.sendMessage(ChatColor.RED + "Incorrect Ussage! Type '/ew Help' for a list of commands!");
        	return true;
        	}
        	// Permission checks chain: each negative check after a branch also blocks every later
        	// subcommand, so wand needs ew.help and ew.wand, and medium needs ew.help, ew.wand and
        	// ew.normal as well.
        	if(args[0].equalsIgnoreCase("Help") && player.hasPermission("ew.help"))
        	{
    			player.sendMessage(ChatColor.BLUE + "/ew wand - Gives you the explosives wand, editable in config!" +
        	" - /ew power <normal>, <medium>, <huge> - Sets the power for the explosion!");
    			return true;
        	} if(!player.hasPermission("ew.help")){
        		player.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
        		return true;
        	}if(args[0].equalsIgnoreCase("wand") && player.hasPermission("ew.wand")){
    			int id = getConfig().getInt("Item");
    			// Adds a single item of the configured numeric id; if the inventory is full,
    			// addItem leaves it out.
    			ItemStack explosives = new ItemStack(id);
    			player.getInventory().addItem(explosives);
    			player.sendMessage(ChatColor.GREEN + "You now have the Explosive Wand!" );
    			return true;
    			} if(!player.hasPermission("ew.wand")){
            		player.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
            		return true;
            	}if(args[0].equalsIgnoreCase("power")){
        			// Guards the args[1] reads below; without it '/ew power' would throw
        			// ArrayIndexOutOfBoundsException.
        			if(args.length == 1){
        				player.sendMessage(ChatColor.RED + "Incorrect Ussage! Type '/ew Help' for a list of commands!");
                    	return true;
        			}
        			if(args[1].equalsIgnoreCase("normal") && player.hasPermission("ew.normal")){
        				// Every level branch writes all four flags to keep exactly one true.
        				normal = true;
        				med = false;
        				huge = false;
        				nuclear = false;
        				player.sendMessage(ChatColor.GREEN + "You set the Explosive Power to Normal!");
                    	return true;
        			} if(!player.hasPermission("ew.normal")){
                		player.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
                		return true;
                	}if(args[1].equalsIgnoreCase("Medium") && player.hasPermission("ew.medium")){
        				med = true;
        				normal = false;
        				huge = false;
        				nuclear = false;
        				player.sendMessage(ChatColor.BLUE + "You set the Explosive Power to Medium!");
                    	return true;
            	} if(!player.hasPermission("ew.medium")){
            		player.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
            		return true;
            	}if(args[1].equalsIgnoreCase("Huge") && player.hasPermission("ew.huge")){
    				huge = true;
    				normal = false;
    				med = false;
    				nuclear = false;
    				player.sendMessage(ChatColor.RED + "You set the Explosive Power to " + ChatColor.BOLD + ChatColor.DARK_RED + ChatColor.UNDERLINE + "Huge!");
                	return true;
            	} if(!player.hasPermission("ew.huge")){
            		player.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
            		return true;
            	}  if(args[1].equalsIgnoreCase("Nuclear") && player.hasPermission("ew.nuclear")){
            		huge = false;
            		normal = false;
            		med = false;
            		nuclear = true;
            		player.sendMessage(ChatColor.GREEN + "You have set the power to " + ChatColor.DARK_RED + ChatColor.BOLD + ChatColor.MAGIC + ChatColor.UNDERLINE + "Nuclear!" +
            		ChatColor.DARK_RED + ChatColor.BOLD + ChatColor.UNDERLINE + "Nuclear!" + ChatColor.DARK_RED + ChatColor.BOLD + ChatColor.MAGIC + ChatColor.UNDERLINE + "Nuclear!");
            		return true;
            	} if(!player.hasPermission("ew.nuclear")){
            		player.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
    				                		return true;
    			}
            }
    		}
    
}
        // Reached for non-players, other command names, unknown subcommands, or an unknown power
        // level when the checked permissions are held; false lets Bukkit reply with the command's
        // usage.
        return false;
    }
}
