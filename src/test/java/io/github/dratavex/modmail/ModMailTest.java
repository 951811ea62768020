package io.github.dratavex.modmail;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;

// The stand-in server starts the mod once, as a real one does: the tests share its inboxes and run in order.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModMailTest {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("modmail.json");
	private static final MinecraftServer server = new MinecraftServer();
	private static class_3222 mod;
	private static class_3222 max;
	private static class_3222 ann;
	private static class_3222 bob;
	private static class_3222 carol;

	@BeforeAll
	static void start() throws Exception {
		// Written before start so that the mod's start finds a waiting moderator message from
		// Dave, who never joins. It also finds an unread message for Carol, who joins in the first
		// test and sees it without its markup tags.
		Files.writeString(FILE, "{\"moderators\": [" + entry("Dave", "stored question") + "], \"players\": [" + entry("Carol", "stored <red>answer</red>") + "]}");
		server.start();
		mod = server.join("Mod", 3);
		max = server.join("Max", 4);
		ann = server.join("Ann", 0);
	}

	private static String entry(String name, String message) {
		return "{\"uuid\": \"" + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()) + "\", \"username\": \"" + name + "\", \"message\": \"" + message + "\"}";
	}

	private static List<String> read(class_3222 player) {
		// Returns the plain text of everything the player was sent since the last call and clears
		// it, so each assertion sees only what the commands just before it produced.
		List<String> texts = player.received.stream().map(class_5250::getString).toList();
		player.received.clear();
		return texts;
	}

	@Test
	@Order(1)
	void joinTellsOfWaitingMail() {
		for (class_3222 moderator : List.of(mod, max)) {
			assertEquals(List.of("Moderator mail inbox has 1 new message"), read(moderator));
		}
		assertEquals(List.of(), read(ann));
		carol = server.join("Carol", 0);
		assertEquals(List.of("New modmail message(s) in your inbox.", "View your inbox using /modmail inbox"), read(carol));
	}

	@Test
	@Order(2)
	void loadReadsBothInboxes() {
		server.handle("Mod modmail mod next");
		assertEquals(List.of("From: Dave", "> stored question"), read(mod));
		server.handle("Carol modmail inbox");
		assertEquals(List.of("Inbox for Carol", "> stored answer"), read(carol));
	}

	@Test
	@Order(3)
	void sendTellsEveryModeratorTheCount() {
		server.handle("Ann modmail send first");
		server.handle("Ann modmail send second one");
		for (class_3222 moderator : List.of(mod, max)) {
			assertEquals(List.of("Moderator mail inbox has 1 new message", "Moderator mail inbox has 2 new messages"), read(moderator));
		}
		assertEquals(List.of(), read(ann));
	}

	@Test
	@Order(4)
	void nextOpensTheOldestForModeratorsOnly() {
		server.handle("Ann modmail mod next");
		assertEquals(List.of("Unknown or incomplete command"), read(ann));
		server.handle("Mod modmail mod next");
		server.handle("Mod modmail mod next");
		server.handle("Mod modmail mod next");
		assertEquals(List.of("From: Ann", "> first", "From: Ann", "> second one", "No new modmail messages in moderator inbox"), read(mod));
	}

	@Test
	@Order(5)
	void replyGoesToTheSenderThisModeratorOpenedLast() {
		server.handle("Max modmail mod reply early");
		assertEquals(List.of("Open a message first using /modmail mod next"), read(max));
		bob = server.join("Bob", 0);
		server.handle("Bob modmail send help");
		server.handle("Ann modmail send hello");
		server.handle("Mod modmail mod next");
		// Mod leaves and rejoins as a new player object with the same UUID between opening Bob's
		// message and replying, yet both replies still reach Bob.
		server.handle("leave Mod");
		mod = server.join("Mod", 3);
		server.handle("Max modmail mod next");
		server.handle("Mod modmail mod reply one");
		server.handle("Mod modmail mod reply two");
		server.handle("Max modmail mod reply for ann");
		assertEquals(List.of("New modmail message in your inbox", "New modmail message in your inbox"), read(bob));
		assertEquals(List.of("New modmail message in your inbox"), read(ann));
	}

	@Test
	@Order(6)
	void inboxHandsOutRepliesOnceInOrder() {
		server.handle("Bob modmail inbox");
		server.handle("Bob modmail inbox");
		assertEquals(List.of("Inbox for Bob", "> one", "> two", "No messages in inbox"), read(bob));
	}

	@Test
	@Order(7)
	void stopWritesBothInboxes() throws Exception {
		server.handle("Ann modmail send unread é");
		server.stop();
		// Compared as parsed JSON, so spacing and key order don't matter. Only Ann's last send and
		// the reply she never read remain, with the é intact after the round trip.
		assertEquals(JsonParser.parseString("{\"moderators\": [" + entry("Ann", "unread é") + "], \"players\": [" + entry("Ann", "for ann") + "]}"), JsonParser.parseString(Files.readString(FILE)));
		// A one-byte file is loaded and the server stopped again. The size check requires that
		// this stop leaves the file as it is instead of writing the inboxes over it.
		Files.write(FILE, new byte[] {(byte) 0xe9});
		ModMailManager.getInstance().load();
		server.stop();
		assertEquals(1, Files.size(FILE));
	}
}
