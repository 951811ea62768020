/*
 * Builds the send subcommand, which sets no permission requirement. The greedy argument takes the
 * rest of the line, spaces included, as the message text.
 */
package io.github.dratavex.modmail.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.github.dratavex.modmail.Message;
import io.github.dratavex.modmail.ModMailManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class ModMessageCommand implements ModMailCommand {

	@Override
	public LiteralCommandNode<class_2168> build() {
        return class_2170.method_9247("send")
        		.then(class_2170.method_9244("message", StringArgumentType.greedyString()).executes(ctx -> {
		        	// The caller's profile is stored as the sender, and every online player who
		        	// passes the read check is alerted.
		        	ModMailManager.getInstance().sendMessageToMods(ctx.getSource().method_9207(), new Message(StringArgumentType.getString(ctx, "message")));
        			return 0;
        		})).build();
	}
}
