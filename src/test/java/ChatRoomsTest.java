/*
 * Drives the ChatRooms plug-in through the stub server by typing lines as named players or at the
 * console, then compares each sender's recorded messages. roomChat checks that room names are
 * case-sensitive, that room chat reaches only members, and that a freshly loaded server keeps no
 * rooms. leaveAndRefusals checks leaving, a refused non-op and the console refusal.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.bukkit.Bukkit;
import org.junit.Test;

public class ChatRoomsTest{

	@Test
	public void roomChat() throws Exception{
		Bukkit s = Bukkit.load("ChatRooms", "alice", "bob", "dave");
		s.type("alice /room lobby");
		s.type("bob /room lobby");
		s.type("dave /room lobby");
		// Takes dave offline while he is still in lobby, so alice's room message goes out with one
		// member gone.
		s.players.remove(s.player("dave").getUniqueId());
		s.type("bob /room Lobby");
		s.type("alice hi");
		assertEquals(asList("You entered the room lobby", "[lobby] <alice> hi"), s.player("alice").messages);
		assertEquals(asList("You entered the room lobby", "You entered the room Lobby"), s.player("bob").messages);
		s.plugin.onDisable();
		// No ops are given, but alice only chats here, so her line shows without a room tag.
		s = Bukkit.load("ChatRooms");
		s.type("alice back");
		assertEquals(asList("<alice> back"), s.player("alice").messages);
	}

	@Test
	public void leaveAndRefusals() throws Exception{
		Bukkit s = Bukkit.load("ChatRooms", "alice");
		s.type("mallory /room x");
		s.type("alice /room x");
		s.type("alice /room");
		s.type("alice hi");
		s.type("alice /room");
		s.type("/room x");
		s.plugin.onDisable();
		assertEquals(asList("You entered the room x", "You left the room", "<alice> hi", "You are not currently in a chat room", "Try /room <name> to enter a room"), s.player("alice").messages);
		assertEquals(asList("No permission", "<alice> hi"), s.player("mallory").messages);
		assertEquals(asList("[ChatRooms] Plugin enabled", "Chat rooms are only available for players", "[ChatRooms] Plugin disabled"), s.console.messages);
	}

}
