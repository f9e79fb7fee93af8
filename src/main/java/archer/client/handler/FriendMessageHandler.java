/*
 * Fills a history screen from friend packets: a title, a subtitle, filter and page settings, and
 * lists of player records. Records arrive under two codes that share one reader and differ only in
 * whether the view appends to or replaces its list. ActionHandler2's handling runs first through
 * super, and getTarget exposes the same view as a ChatListener.
 */
package archer.client.handler;

import archer.client.listeners.ChatListener;
import archer.client.listeners.HistoryListener;
import archer.client.match.ActivePlayer;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.List;

public final class FriendMessageHandler extends ActionHandler2 {

    /**
     * Returns the constructor's view; returning it as a ChatListener compiles only because
     * HistoryListener is a ChatListener.
     */
    @Override
    public final ChatListener getTarget() {
        return (HistoryListener) view;
    }

    public FriendMessageHandler(HistoryListener view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);
        int code = command.getCode();
        MessageBody body = (MessageBody) command.getBody();
        String value;
        switch (code) {
            case -37:
                value = body.readString();
                ((HistoryListener) view).showTitle(value);
                break;
            case -36:
                value = body.readString();
                ((HistoryListener) view).setSubtitle(value);
                break;
            case 26:
                // Code 26 appends records to what the view already shows, while code 90 replaces
                // them.
                readRecords(body, true);
                break;
            case 90:
                readRecords(body, false);
                break;
            case -29: {
                byte owner = body.readByte();
                // Owner becomes true only for 1, while the paid byte is passed as it is.
                byte paid = body.readByte();
                ((HistoryListener) view).setFilter(owner == 1, paid);
                break;
            }
            case 10: {
                byte page = body.readByte();
                ((HistoryListener) view).setPage(page);
                break;
            }
            default:
                break;
        }
    }

    private void readRecords(MessageBody body, boolean append) {
        List<ActivePlayer> items = new ArrayList<ActivePlayer>();
        while (body.hasRemaining()) {
            // Record layout: friend byte, request-waiting byte, int user id, name, level byte, then
            // a paid byte stored as the role code. The two flags are true only for 1.
            byte friend = body.readByte();
            byte requestWaiting = body.readByte();
            int userId = body.readInt();
            String name = body.readString();
            byte level = body.readByte();
            ActivePlayer player = new ActivePlayer(name, userId, level, friend == 1,
                    requestWaiting == 1);

            byte paid = body.readByte();
            player.setRoleCode(paid);

            items.add(player);
        }
        // Every record is read before the view is called, so the view gets one list per packet,
        // which is empty when the body holds no records.
        if (append) {
            ((HistoryListener) view).addHistoryItems(items);
        } else {
            ((HistoryListener) view).showHistoryItems(items);
        }
    }
}
