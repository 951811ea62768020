// Stand-in for Brigadier's command node: a literal takes one word, any other node, a greedy string, the rest.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
	private final String name;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

	public CommandNode(String name, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.requirement = requirement;
		this.command = command;
	}

	public void addChild(CommandNode<S> node) {
		this.children.put(node.name, node);
	}

	public int execute(String input, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		if (input.isEmpty() && this.command != null) return this.command.run(new CommandContext<>(source, arguments));
		String[] words = input.split(" ", 2);
		// Takes the first passing child in insertion order and tries no others, unlike Brigadier,
		// which parses every relevant child and keeps the best.
		for (CommandNode<S> child : this.children.values()) {
			boolean literal = child instanceof LiteralCommandNode;
			if (!input.isEmpty() && child.requirement.test(source) && (!literal || child.name.equals(words[0]))) {
				if (!literal) arguments.put(child.name, input);
				return child.execute(literal && words.length > 1 ? words[1] : "", source, arguments);
			}
		}
		throw new CommandSyntaxException("Unknown or incomplete command");
	}
}
