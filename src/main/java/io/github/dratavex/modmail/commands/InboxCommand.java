/*
 * Builds the inbox subcommand, which shows the calling player every reply waiting for them under a
 * header, or a notice when there are none.
 */
package io.github.dratavex.modmail.commands;

import com.mojang.brigadier.tree.LiteralCommandNode;

import io.github.dratavex.modmail.ModMailManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

public class InboxCommand implements ModMailCommand {

	@Override
	public LiteralCommandNode<class_2168> build() {
        return class_2170.method_9247("inbox").executes(ctx -> {
        	class_3222 player = ctx.getSource().method_9207();
        	// Fetching also deletes the messages from the shared inbox, so running the command
        	// again right away shows the empty notice.
        	var messages = ModMailManager.getInstance().getMessages(player.method_7334());
        	if (!messages.isEmpty()) {
        		ModMailManager.getInstance().sendHeader(player, "Inbox for " + player.method_7334().getName());
        		messages.forEach(message -> ModMailManager.getInstance().sendMessage(player, message));	
        	} else {
        		ModMailManager.getInstance().sendHeader(player, "No messages in inbox");
        	}
        	return 0;
        }).build();
	}
}
