// Stand-in for Minecraft's command manager: the node builders for server commands.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class class_2170 {
	public static ArgumentBuilder<class_2168, LiteralCommandNode<class_2168>> method_9247(String name) {
		return new ArgumentBuilder<>(name, null);
	}

	public static ArgumentBuilder<class_2168, ?> method_9244(String name, StringArgumentType type) {
		return new ArgumentBuilder<>(name, type);
	}
}
