// Bukkit stand-in; see the README.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin{
	public void onEnable(){}
	public void onDisable(){}
	public Bukkit getServer(){ return Bukkit.getServer(); }
	/**
	 * Creates any missing command, where Bukkit returns null.
	 */
	public Command getCommand(String name){ return getServer().commands.computeIfAbsent(name, k -> new Command()); }
}
