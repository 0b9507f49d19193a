// Bukkit stand-in; see the README.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender{
	public Player(String name){ super(name); }
	/**
	 * Name-derived, unlike Bukkit's account-based UUID.
	 */
	public UUID getUniqueId(){ return UUID.nameUUIDFromBytes(name.getBytes()); }
	public String getDisplayName(){ return name; }
}
