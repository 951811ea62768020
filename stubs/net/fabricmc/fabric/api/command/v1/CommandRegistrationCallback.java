// Stand-in for Fabric API's command registration event.
package net.fabricmc.fabric.api.command.v1;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, dedicated) -> listeners.forEach(listener -> listener.register(dispatcher, dedicated)));

	void register(CommandDispatcher<class_2168> dispatcher, boolean dedicated);
}
