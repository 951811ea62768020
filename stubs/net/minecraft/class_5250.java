// Stand-in for Minecraft's mutable chat text: a string with a style and appended texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 {
	private final String content;
	private final List<class_5250> siblings = new ArrayList<>();
	/**
	 * Kept only to be copied; unlike Minecraft's text, nothing here renders or serializes it.
	 */
	private class_2583 style = class_2583.field_24360;

	public class_5250(String content) {
		this.content = content;
	}

	public class_5250 method_10862(class_2583 style) {
		this.style = style;
		return this;
	}

	public class_5250 method_10852(class_5250 text) {
		this.siblings.add(text);
		return this;
	}

	public class_5250 method_27661() {
		class_5250 copy = new class_5250(this.content).method_10862(this.style);
		copy.siblings.addAll(this.siblings);
		return copy;
	}

	public String getString() {
		StringBuilder builder = new StringBuilder(this.content);
		this.siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}
}
