// Stand-in for Brigadier's command dispatcher, which hands the input to the root of its command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", source -> true, null);

	public CommandNode<S> getRoot() {
		return this.root;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		return this.root.execute(input, source, new HashMap<>());
	}
}
