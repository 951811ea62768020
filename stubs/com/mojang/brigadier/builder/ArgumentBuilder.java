// Stand-in for Brigadier's literal and argument node builders.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S, N extends CommandNode<S>> {
	private final String name;
	private final StringArgumentType type;
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private Predicate<S> requirement = source -> true;
	private Command<S> command;

	public ArgumentBuilder(String name, StringArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S, N> then(ArgumentBuilder<S, ?> child) {
		this.children.add(child);
		return this;
	}

	public ArgumentBuilder<S, N> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}

	public ArgumentBuilder<S, N> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	public N build() {
		// Any non-null type yields a node taking the whole remaining input, unlike Brigadier,
		// whose argument nodes parse with their type.
		CommandNode<S> node = this.type == null ? new LiteralCommandNode<>(this.name, this.requirement, this.command) : new CommandNode<>(this.name, this.requirement, this.command);
		this.children.forEach(child -> node.addChild(child.build()));
		return (N) node;
	}
}
