// Bukkit stand-in; see the README.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit{

	static Bukkit server;
	public Map<UUID, Player> players = new HashMap<>();
	public Map<String, Command> commands = new HashMap<>();
	List<Listener> listeners = new ArrayList<>();
	public CommandSender console = new CommandSender("CONSOLE");
	public List<String> ops;
	public JavaPlugin plugin;

	public static Player getPlayer(UUID id){ return server.players.get(id); }
	public static CommandSender getConsoleSender(){ return server.console; }
	public static Bukkit getServer(){ return server; }
	public Bukkit getPluginManager(){ return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin){ listeners.add(listener); }

	// The plug-in's main class, then the ops
	public static Bukkit load(String... args) throws Exception{
		server = new Bukkit();
		server.ops = Arrays.asList(args).subList(1, args.length);
		server.plugin = (JavaPlugin) Class.forName(args[0]).newInstance();
		server.plugin.onEnable();
		return server;
	}

	// Brings the player online on first use.
	public Player player(String name){
		Player p = new Player(name);
		return players.computeIfAbsent(p.getUniqueId(), k -> p);
	}

	// "<player> <chat or /command>", or "/<command>" at the console
	public void type(String line) throws Exception{
		CommandSender s = console;
		if(!line.startsWith("/")){
			s = player(line.split(" ")[0]);
			line = line.substring(line.indexOf(' ') + 1);
		}
		if(line.startsWith("/")){
			String[] w = line.substring(1).split(" ");
			Command c = commands.get(w[0]);
			c.executor.onCommand(s, c, w[0], Arrays.copyOfRange(w, 1, w.length));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent();
		e.player = (Player) s;
		e.message = line;
		for(Listener l : listeners){
			for(java.lang.reflect.Method m : l.getClass().getMethods()){
				// Calls each @EventHandler method with the chat event whatever its parameter type,
				// unlike Bukkit, which matches handlers by event type.
				if(m.isAnnotationPresent(EventHandler.class)) m.invoke(l, e);
			}
		}
		// Sends the typed line in a fixed format to every player, unlike Bukkit, which uses the
		// event's format and recipients.
		if(!e.cancelled) for(Player p : players.values()) p.sendMessage("<" + s.name + "> " + line);
	}

	public static void main(String[] args) throws Exception{
		Bukkit s = load(args);
		for(Scanner in = new Scanner(System.in); in.hasNextLine();) s.type(in.nextLine());
		s.plugin.onDisable();
	}

}
