/*
 * Builds a message holding the keyword as a string and sends it through GameClient as command 26.
 * It runs under the loading dialog that FriendSearchButtonClickListener starts.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

final class FriendSearchRequestRunnable implements Runnable {

    final FriendSearchButtonClickListener parent;
    private final String keyword;

    FriendSearchRequestRunnable(FriendSearchButtonClickListener parent, String keyword) {
        this.parent = parent;
        this.keyword = keyword;
    }

    public final void run() {
        MessageBuilder<Message2> msg = new MessageBody();
        // The keyword is the only value written, so the message body carries just that string.
        msg.writeString(this.keyword);
        GameClient.getInstance().send(CommandFactory.create(msg, 26));
    }
}
