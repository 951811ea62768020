// Stand-in for Brigadier's literal command node, which matches one word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
	public LiteralCommandNode(String name, Predicate<S> requirement, Command<S> command) {
		super(name, requirement, command);
	}
}
