// Stand-in for Minecraft's dedicated server with Fabric Loader: loads the mod and runs console lines.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2585;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final class_3324 playerManager = new class_3324();
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public static void main(String[] args) throws Exception {
		System.setProperty("log4j2.level", "INFO");
		MinecraftServer server = new MinecraftServer();
		server.start();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
			server.handle(line);
		}
		server.stop();
	}

	public void start() throws Exception {
		var manifest = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
		for (var entrypoint : manifest.getAsJsonObject("entrypoints").getAsJsonArray("server")) {
			((DedicatedServerModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeServer();
		}
		CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, true);
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
	}

	public void handle(String line) {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		class_3222 player = this.playerManager.method_14571().stream().filter(online -> online.method_7334().getName().equals(words[0])).findFirst().orElse(null);
		if (words[0].equals("join")) {
			String[] join = rest.split(" ");
			join(join[0], join.length > 1 ? Integer.parseInt(join[1]) : 0);
		} else if (words[0].equals("leave")) {
			// Removes the player without any disconnect event, unlike a real server, which runs
			// Fabric API's disconnect listeners.
			this.playerManager.method_14571().removeIf(online -> online.method_7334().getName().equals(rest));
		} else if (player == null) {
			System.out.println("No player named " + words[0]);
		} else {
			try {
				this.dispatcher.execute(rest.replaceFirst("^/", ""), player.method_5671());
			} catch (Exception e) {
				player.method_7353(new class_2585(e instanceof CommandSyntaxException ? e.getMessage() : "An unexpected error occurred trying to execute that command: " + e), false);
			}
		}
	}

	public class_3222 join(String name, int level) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		class_3222 player = new class_3222(this, new GameProfile(id, name), level);
		this.playerManager.method_14571().add(player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, this);
		return player;
	}

	public void stop() {
		// Fires only the stopping event and leaves players and state in place, so it can run more
		// than once, whereas a real server shuts down.
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
	}

	public class_3324 method_3760() {
		return this.playerManager;
	}
}
