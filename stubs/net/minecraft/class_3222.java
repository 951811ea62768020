// Stand-in for Minecraft's server player: prints the chat it is sent and keeps it for tests.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
	public final MinecraftServer field_13995;
	public final List<class_5250> received = new ArrayList<>();
	private final GameProfile profile;
	final int level;

	public class_3222(MinecraftServer server, GameProfile profile, int level) {
		this.field_13995 = server;
		this.profile = profile;
		this.level = level;
	}

	public GameProfile method_7334() {
		return this.profile;
	}

	public class_2168 method_5671() {
		return new class_2168(this);
	}

	/**
	 * Ignores overlay; Minecraft shows overlay text above the hotbar, not in chat.
	 */
	public void method_7353(class_5250 text, boolean overlay) {
		System.out.println("[" + this.profile.getName() + "] " + text.getString());
		this.received.add(text);
	}
}
