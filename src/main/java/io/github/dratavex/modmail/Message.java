/*
 * Holds one mail's raw text, returning it unchanged for logging and saving, or parsed with
 * TextParser.parseSafe for chat display.
 */
package io.github.dratavex.modmail;

import eu.pb4.placeholders.TextParser;

import net.minecraft.class_5250;

public class Message {
	private final String content;
	
	public Message(String content) {
		this.content = content;
	}
	
	public String getString() {
		return this.content;
	}
	
	public class_5250 getText() {
		return TextParser.parseSafe(this.content).method_27661();
	}
}
