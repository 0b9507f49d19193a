// Bukkit stand-in; see the README.
package org.bukkit.command;

import java.util.*;

import org.bukkit.Bukkit;

public class CommandSender{

	public String name;
	public List<String> messages = new ArrayList<>();

	public CommandSender(String name){ this.name = name; }

	public void sendMessage(String msg){
		System.out.println("[" + name + "] " + msg);
		messages.add(msg);
	}

	/**
	 * Ignores perm: only ops pass, unlike Bukkit's permission checks.
	 */
	public boolean hasPermission(String perm){ return Bukkit.getServer().ops.contains(name); }

}
