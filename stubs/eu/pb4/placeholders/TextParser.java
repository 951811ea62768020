// Stand-in for the placeholder API's text parser: MiniMessage parses the markup into coloured literal texts.
package eu.pb4.placeholders;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_5250;

public class TextParser {
	public static class_5250 parseSafe(String input) {
		return convert(MiniMessage.miniMessage().deserialize(input));
	}

	private static class_5250 convert(Component component) {
		// Keeps only literal text and colour; the real parser keeps other styles too.
		class_5250 text = new class_2585(component instanceof TextComponent literal ? literal.content() : "");
		if (component.color() != null) text.method_10862(class_2583.field_24360.method_36139(component.color().value()));
		component.children().forEach(child -> text.method_10852(convert(child)));
		return text;
	}
}
