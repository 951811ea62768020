/*
 * Keeps all mod mail in memory in one shared instance. The moderator inbox holds messages from
 * players, and the player inbox holds replies; each entry pairs the sender's or recipient's
 * GameProfile with a Message. Opening the oldest moderator entry records its sender as that
 * moderator's reply target, so a reply only works after a message has been opened. Reading a
 * player's inbox removes the entries it returns. toJson and load turn both lists into and out of
 * modmail.json.
 */
package io.github.dratavex.modmail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2585;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.server.MinecraftServer;

public class ModMailManager {
	private static final ModMailManager instance = new ModMailManager();
	
	public static ModMailManager getInstance() {
		return instance;
	}
	
	/**
	 * Queue in arrival order, keyed by the sending player's profile: entries are appended, and
	 * sendNextModMessage always takes index 0.
	 */
	private final List<class_3545<GameProfile, Message>> modInbox = new ArrayList<>();
	/**
	 * Entries carry the recipient's profile, and one player may have several entries.
	 */
	private final List<class_3545<GameProfile, Message>> playerInbox = new ArrayList<>();
	/**
	 * Keyed by the moderator's id. Each opened message replaces the entry, and no code here ever
	 * removes entries.
	 */
	private final Map<UUID, GameProfile> lastMessageSeenFrom = new HashMap<>();
	/**
	 * Set when the saved file could not be read, so that shutdown does not overwrite it.
	 */
	boolean loadFailed;
	
	/**
	 * After queueing, every online player who passes the read check is told the new total; for
	 * example, with two messages pending the line reads "Moderator mail inbox has 2 new messages".
	 */
	public void sendMessageToMods(class_3222 player, Message message) {
		this.modInbox.add(new class_3545<>(player.method_7334(), message));
		ModMail.LOGGER.info(player.method_7334().getName() + ": Sent message to moderators with content \"" + message.getString() + "\"");
		alertOnlineMods(player.field_13995);
	}
	
	/**
	 * Only players passing the modmail.read check, with 3 as the fallback level, get the count.
	 * The plural s is dropped only for exactly one message, so an empty inbox reads "has 0 new
	 * messages".
	 */
	private void alertMod(class_3222 player) {
		if (Permissions.check(player, "modmail.read", 3)) {
			var num = this.modInbox.size();
			this.sendHeader(player, "Moderator mail inbox has " + num + " new message" + (num != 1 ? "s" : ""));
		}
	}
	
	/**
	 * Runs on join. Pending replies are matched by UUID, not by name. The moderator count is then
	 * sent regardless, even when it is zero.
	 */
	public void checkPlayerMessages(class_3222 player) {
		if (this.playerInbox.stream().anyMatch(pair -> pair.method_15442().getId().equals(player.method_7334().getId()))) {
			sendHeader(player, "New modmail message(s) in your inbox.");
			sendHeader(player, "View your inbox using /modmail inbox");
		}
		alertMod(player);
	}
	
	private void alertOnlineMods(MinecraftServer server) {
		server.method_3760().method_14571().forEach(this::alertMod);
	}
	
	/**
	 * The reply goes to whichever sender this moderator last opened. That target is never cleared,
	 * so repeated replies all reach the same player.
	 */
	public void sendReplyMessage(MinecraftServer server, Message message, class_3222 moderator) {
		GameProfile dest = this.lastMessageSeenFrom.get(moderator.method_7334().getId());
		if (dest == null) {
			this.sendHeader(moderator, "Open a message first using /modmail mod next");
			return;
		}
		class_3222 player = server.method_3760().method_14602(dest.getId());
		// A null lookup result only skips the immediate notice; the reply is queued either way and
		// is seen later through the inbox or the join check.
		if (player != null) sendHeader(player, "New modmail message in your inbox");
		this.playerInbox.add(new class_3545<>(dest, message));
		ModMail.LOGGER.info(moderator.method_7334().getName() + ": Sent message to " + dest.getName() + " with content \"" + message.getString() + "\"");
	}
	
	public void sendMessage(class_3222 player, Message message) {	
		// Prefixes the text with a "> " marker in the SIDE style, then appends the parsed message.
		player.method_7353(new class_2585("> ").method_10862(ModMail.SIDE).method_10852(message.getText()), false);
	}
	
	public void sendHeader(class_3222 player, String message) {
		player.method_7353(new class_2585(message).method_10862(ModMail.HEADER), false);
	}
	
	/**
	 * Collects this profile's messages in insertion order and then deletes them, so each reply is
	 * delivered once; an immediate second call returns an empty list.
	 */
	public List<Message> getMessages(GameProfile profile) {
		var list = this.playerInbox.stream().filter(pair -> pair.method_15442().getId().equals(profile.getId())).map(class_3545::method_15441).toList();
		this.playerInbox.removeIf(pair -> pair.method_15442().getId().equals(profile.getId()));
		return list;
	}

	public void sendNextModMessage(class_3222 player) {
		if (this.modInbox.isEmpty()) {
			this.sendHeader(player, "No new modmail messages in moderator inbox");
		} else {
			var pair = this.modInbox.get(0);
			this.sendHeader(player, "From: " + pair.method_15442().getName());
			this.sendMessage(player, pair.method_15441());
			// remove(pair) deletes the first element equal to pair, which is index 0 here because
			// that element was just read from there.
			this.modInbox.remove(pair);
			// Overwrites this moderator's reply target, so /modmail mod reply answers the most
			// recently opened sender.
			this.lastMessageSeenFrom.put(player.method_7334().getId(), pair.method_15442());
			ModMail.LOGGER.info(player.method_7334().getName() + ": Opened message to moderators from " + pair.method_15442().getName() + " with content \"" + pair.method_15441().getString() + "\"");
		}
	}
	
	public JsonObject toJson() {
		JsonObject object = new JsonObject();

		object.add("moderators", toArray(this.modInbox));
		object.add("players", toArray(this.playerInbox));
		
		return object;
	}
	
	/**
	 * Each entry becomes an object with uuid, username and message, the exact keys that load reads
	 * back.
	 */
	private JsonArray toArray(List<class_3545<GameProfile, Message>> messages) {
		JsonArray inboxMessages = new JsonArray();
		messages.forEach(pair -> {
			JsonObject messageObject = new JsonObject();
			messageObject.addProperty("uuid", pair.method_15442().getId().toString());
			messageObject.addProperty("username", pair.method_15442().getName());
			messageObject.addProperty("message", pair.method_15441().getString());
			inboxMessages.add(messageObject);
		});
		return inboxMessages;
	}
	
	/**
	 * A missing file leaves both inboxes as they are. Only an IOException from reading sets
	 * loadFailed; exceptions from parsing or from absent keys are not caught here.
	 */
	public void load() {
		try {
			var path = FabricLoader.getInstance().getConfigDir().resolve("modmail.json");
			if (path.toFile().exists()) {
				// Both the moderators and players arrays must be present, and every element needs
				// a uuid string that UUID.fromString accepts.
				JsonObject json = new JsonParser().parse(Files.readString(path)).getAsJsonObject();
				
				json.getAsJsonArray("moderators").forEach(element -> {
					JsonObject object = element.getAsJsonObject();
					UUID uuid = UUID.fromString(object.get("uuid").getAsString());
					String username = object.get("username").getAsString();
					GameProfile profile = new GameProfile(uuid, username);
					String message = object.get("message").getAsString();
					this.modInbox.add(new class_3545<>(profile, new Message(message)));
				});
				
				json.getAsJsonArray("players").forEach(element -> {
					JsonObject object = element.getAsJsonObject();
					UUID uuid = UUID.fromString(object.get("uuid").getAsString());
					String username = object.get("username").getAsString();
					GameProfile profile = new GameProfile(uuid, username);
					String message = object.get("message").getAsString();
					this.playerInbox.add(new class_3545<>(profile, new Message(message)));
				});
			}
		} catch (IOException e) {
			this.loadFailed = true;
			e.printStackTrace();
		}
	}
}
