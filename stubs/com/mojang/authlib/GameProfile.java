// Stand-in for Mojang's player profile: an id and a name, equal when both are.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
	public UUID getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}
}
