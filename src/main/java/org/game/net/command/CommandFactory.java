package org.game.net.command;

import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;

/**
 * Builds outgoing commands.
 */
public final class CommandFactory {
    private CommandFactory() {
    }

    /** A null body gives an empty one. */
    public static Command create(MessageBuilder<?> body, int id) {
        return new Command(id, body == null ? new MessageBody() : (MessageBody) body);
    }
}
