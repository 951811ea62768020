/*
 * Builds the mod subcommand for moderators. Its reply branch takes the rest of the line as a
 * message for the last opened sender, and its next branch opens the oldest mail in the moderator
 * inbox. Both branches call into the shared ModMailManager.
 */
package io.github.dratavex.modmail.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.github.dratavex.modmail.Message;
import io.github.dratavex.modmail.ModMailManager;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class ModCommand implements ModMailCommand {
	
	@Override
	public LiteralCommandNode<class_2168> build() {
        // The whole branch needs the modmail.read check with 3 as the fallback level, the same
        // check used when alerting moderators.
        return class_2170.method_9247("mod").requires(Permissions.require("modmail.read", 3))
        		.then(class_2170.method_9247("reply")
        				.then(class_2170.method_9244("message", StringArgumentType.greedyString()).executes(ctx -> {
		        			// greedyString takes everything after reply, spaces included, as one
		        			// message.
		        			ModMailManager.getInstance().sendReplyMessage(ctx.getSource().method_9211(), new Message(StringArgumentType.getString(ctx, "message")), ctx.getSource().method_9207());
		        			return 0;
        		}))).then(class_2170.method_9247("next").executes(ctx -> {
        			ModMailManager.getInstance().sendNextModMessage(ctx.getSource().method_9207());
        			return 0;
        		})).build();
	}
}
