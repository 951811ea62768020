// Stand-in for Minecraft's player manager: the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
	/**
	 * Unlike Minecraft, nothing here adds players as they join.
	 */
	private final List<class_3222> players = new ArrayList<>();

	public List<class_3222> method_14571() {
		return this.players;
	}

	public class_3222 method_14602(UUID id) {
		return this.players.stream().filter(player -> player.method_7334().getId().equals(id)).findFirst().orElse(null);
	}
}
