// Stand-in for Minecraft's server command source, here always a player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final class_3222 player;

	public class_2168(class_3222 player) {
		this.player = player;
	}

	public class_3222 method_9207() {
		return this.player;
	}

	public MinecraftServer method_9211() {
		return this.player.field_13995;
	}

	public boolean method_9259(int level) {
		return this.player.level >= level;
	}
}
