/*
 * Lets players join named chat rooms with /room and keeps a room member's chat inside that room.
 * The participants map, from player to room, is the source of truth. After every change,
 * updateDistribution inverts it into the room-to-players multimap. The chat handler, which runs on
 * an async thread, cancels a member's public message. It then sends the message to each online
 * player listed under the same room. Disabling the plugin clears every membership.
 */
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatRooms extends JavaPlugin implements CommandExecutor, Listener{
	
	//             Map<Player id, Room id>
	public static Map<UUID, String> participants = new ConcurrentHashMap<>();
	
	//            Multimap<Room id, Player ids>
	public static volatile Multimap<String, UUID> distribution = HashMultimap.create();
	
	public void onEnable(){
		getCommand("room").setExecutor(this);
		getServer().getPluginManager().registerEvents(this, this);
		consoleLog(ChatColor.GREEN + "Plugin enabled");
	}
	
	public void onDisable(){
		participants.clear();
		updateDistribution();
		consoleLog(ChatColor.RED + "Plugin disabled");
	}
	
	/**
	 * Inverts participants, for example {A→"x", B→"x", C→"y"} becomes x→[A, B], y→[C]; a player
	 * can sit in only one room because the map key is the player id.
	 */
	public void updateDistribution(){
		
		Multimap<String, UUID> rebuilt = HashMultimap.create();
		
		for(Map.Entry<UUID, String> entry : participants.entrySet()){
			rebuilt.put(entry.getValue(), entry.getKey());
		}
		distribution = rebuilt;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Chat rooms are only available for players");
			return true;
		}
		
		if(!sender.hasPermission("chatrooms.use")){
			sender.sendMessage(ChatColor.RED + "No permission");
			return true;
		}
		
		if(args.length == 0){
			
			if(participants.containsKey(((Player) sender).getUniqueId())){
				participants.remove(((Player) sender).getUniqueId());
				updateDistribution();
				sender.sendMessage(ChatColor.GREEN + "You left the room");
			} else {
				sender.sendMessage(ChatColor.RED + "You are not currently in a chat room");
				sender.sendMessage(ChatColor.GOLD + "Try /room <name> to enter a room");
			}
			
		} else {
			
			// put replaces any earlier room, so switching rooms needs no leave step; names are
			// matched exactly as typed.
			participants.put(((Player) sender).getUniqueId(), args[0]);
			updateDistribution();
			
			sender.sendMessage(ChatColor.GREEN + "You entered the room " + ChatColor.GOLD + args[0]);
			
		}
		
		return true;
	}
	
	@EventHandler
	public void onPlayerChat(final AsyncPlayerChatEvent e){
		
		Player p = e.getPlayer();
		
		if(participants.containsKey(p.getUniqueId())){
			
			// Cancelling hides the message from everyone outside the room; the sender still sees
			// it because they are listed under their own room.
			e.setCancelled(true);
			
			String room = participants.get(p.getUniqueId());
			
			// HashMultimap.get never returns null, so a room with no entries yields an empty loop.
			Collection<UUID> member_uuids = distribution.get(room);
			
			consoleLog(ChatColor.DARK_AQUA + "[" + room + "] " + ChatColor.RESET + "<" + p.getDisplayName() + "> " + ChatColor.RESET + e.getMessage());
			
			for(UUID member_uuid : member_uuids){
				
				Player member = Bukkit.getPlayer(member_uuid);
				
				// Offline members resolve to null and are skipped.
				if(member != null){
					member.sendMessage(ChatColor.DARK_AQUA + "[" + room + "] " + ChatColor.RESET + "<" + p.getDisplayName() + "> " + ChatColor.RESET + e.getMessage());
				}
				
			}
			
		}
		
	}
	
	public void consoleLog(String msg){
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[" + ChatColor.DARK_AQUA + "ChatRooms" + ChatColor.WHITE + "] " + ChatColor.RESET + msg);
	}

}
