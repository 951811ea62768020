// Stand-in for the Fabric permissions API with no permission mod installed: the operator level decides.
package me.lucko.fabric.api.permissions.v0;

import java.util.function.Predicate;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

public class Permissions {
	public static boolean check(class_3222 player, String permission, int defaultRequiredLevel) {
		return player.method_5671().method_9259(defaultRequiredLevel);
	}

	public static Predicate<class_2168> require(String permission, int defaultRequiredLevel) {
		return source -> source.method_9259(defaultRequiredLevel);
	}
}
