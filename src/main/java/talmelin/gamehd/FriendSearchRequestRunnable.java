package talmelin.gamehd;

import org.io.core.data.Payload;
import org.net.core.body.BinaryMessageWriter;
import org.net.core.body.MessageWriter;
import org.net.core.message.MessageFactory;
import org.net.core.session.SessionManager;

final class FriendSearchRequestRunnable implements Runnable {

    final FriendSearchButtonClickListener parent;
    private final String keyword;

    FriendSearchRequestRunnable(FriendSearchButtonClickListener parent, String keyword) {
        this.parent = parent;
        this.keyword = keyword;
    }

    /**
     * The message body holds only the keyword string, and it is sent as message type 26 through
     * the shared session.
     */
    public final void run() {
        MessageWriter<Payload> msg = new BinaryMessageWriter();
        msg.writeString(this.keyword);
        SessionManager.getInstance().send(MessageFactory.create(msg, 26));
    }
}
