package talmelin.gamehd;

import archer.client.dialog.ButtonCallback;
import archer.client.utils.RequestBuilder;
import org.io.core.data.Payload;
import org.net.core.body.BinaryMessageWriter;
import org.net.core.body.MessageWriter;
import org.net.core.message.MessageFactory;
import org.net.core.session.SessionManager;

final class GameTableDeleteConfirmListener implements ButtonCallback {

    final GameTableActivity activity;
    private final String name;
    private final int code;

    GameTableDeleteConfirmListener(GameTableActivity activity, String name, int code) {
        this.activity = activity;
        this.name = name;
        this.code = code;
    }
    
    public final void onPressed(int result) {
        // Result 0 sends the name. Any other result sends the code as message type 54.
        if (result == 0) {
            RequestBuilder.sendName(this.name);
        } else {
            MessageWriter<Payload> msg = new BinaryMessageWriter();
            // The cast keeps only the low 8 bits, so values outside -128..127 wrap. For example,
            // 300 is sent as 44.
            msg.writeByte((byte) this.code);
            SessionManager.getInstance().send(MessageFactory.create(msg, 54));
        }
    }
}
