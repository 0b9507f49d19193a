// Bukkit stand-in, with no colour on this console; see the README.
package org.bukkit;

public enum ChatColor{
	GREEN, RED, GOLD, DARK_AQUA, WHITE, RESET;
	public String toString(){ return ""; }
}
