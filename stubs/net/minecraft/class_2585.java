// Stand-in for Minecraft's literal chat text.
package net.minecraft;

public class class_2585 extends class_5250 {
	public class_2585(String content) {
		super(content);
	}
}
