/*
 * Sets up the mod on a dedicated server. It registers a modmail command root with send, mod and
 * inbox subcommands, and stores the chat styles the manager uses. It also ties the shared
 * ModMailManager to server events: both inboxes are loaded as the server starts, written back to
 * modmail.json as it stops, and each joining player is told about waiting mail.
 */
package io.github.dratavex.modmail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.dratavex.modmail.commands.InboxCommand;
import io.github.dratavex.modmail.commands.ModCommand;
import io.github.dratavex.modmail.commands.ModMessageCommand;

import java.io.IOException;
import java.nio.file.Files;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;
import net.minecraft.class_2583;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModMail implements DedicatedServerModInitializer {
	public static class_2583 HEADER;
	public static class_2583 SIDE;
	public static class_2583 SECONDARY;
	public static final Logger LOGGER = LogManager.getLogger("ModMail");

	
	@Override
	public void onInitializeServer() {
		
		// Each subcommand builds its own node, and all three hang under one shared modmail node,
		// so they are reached as /modmail send, /modmail mod and /modmail inbox.
		CommandRegistrationCallback.EVENT.register(((dispatcher, dedicated) -> {
			var node = class_2170.method_9247("modmail").build();
			dispatcher.getRoot().addChild(node);
			node.addChild(new ModMessageCommand().build());
			node.addChild(new ModCommand().build());
			node.addChild(new InboxCommand().build());
		}));
		
		// Styles derived from field_24360 with fixed numbers; the manager reads HEADER and SIDE
		// whenever it writes a chat line.
		HEADER = class_2583.field_24360.method_36139(38536);
		SIDE = class_2583.field_24360.method_36139(5425080);
		SECONDARY = class_2583.field_24360.method_36139(2001125);

		// Loading adds to the in-memory inbox lists without clearing them first, and shutdown
		// skips saving when loading set loadFailed.
		ServerLifecycleEvents.SERVER_STARTING.register(server -> ModMailManager.getInstance().load());
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> shutdown());
		// handler.field_14140 is handed over as the joining player, who receives any join notices.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> ModMailManager.getInstance().checkPlayerMessages(handler.field_14140));
	}
	
	/**
	 * Overwrites modmail.json with both inboxes, unless it could not be read at start. If an I/O
	 * error occurs, only a stack trace is printed and nothing is saved.
	 */
	private void shutdown() {
		if (ModMailManager.getInstance().loadFailed) return;
		try {
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("modmail.json"), gson.toJson(ModMailManager.getInstance().toJson()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
