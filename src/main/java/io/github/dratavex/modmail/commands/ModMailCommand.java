/*
 * Common shape for subcommands: each builds its own literal node, which ModMail attaches.
 */
package io.github.dratavex.modmail.commands;

import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.class_2168;

public interface ModMailCommand {
	LiteralCommandNode<class_2168> build();
}
