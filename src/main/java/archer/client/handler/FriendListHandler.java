/*
 * Reads goal records and goal details into a ReportListener after BaseHandler has seen the packet.
 * Code 40 builds a list of GoalTracker objects from repeated records. Code 41 passes one detailed
 * record straight through as separate values.
 */
package archer.client.handler;

import archer.client.listeners.ReportListener;
import archer.client.match.GoalTracker;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.List;

public final class FriendListHandler extends BaseHandler {

    public FriendListHandler(ReportListener view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);

        int code = command.getCode();
        MessageBody body = (MessageBody) command.getBody();
        GoalTracker match;
        byte mode;
        String inviter;
        int total;
        int balance;
        int bonus;
        int second;
        byte active;
        String comment;

        byte type;
        byte flag;
        switch (code) {
            case 40:
                List<GoalTracker> items = new ArrayList<GoalTracker>();
                // A leading byte is skipped before the records. Each record is a type byte, three
                // ints, an active byte and a label, repeated until the body is empty.
                body.readByte();
                while (body.hasRemaining()) {
                    type = body.readByte();
                    total = body.readInt();
                    balance = body.readInt();
                    second = body.readInt();
                    active = body.readByte();
                    comment = body.readString();
                    // Active is true only for a byte of 1, and the label is set after
                    // construction.
                    match = new GoalTracker(type, total, balance, second, active == 1);
                    match.setLabel(comment);
                    items.add(match);
                }
                ((ReportListener) view).showMatches(items);
                break;
            case 41:
                // The wire order is type, total, flag, second, balance, bonus, mode, inviter. The
                // view receives them in that order, with mode turned into a boolean that is true
                // only for 1.
                type = body.readByte();
                total = body.readInt();
                flag = body.readByte();
                second = body.readInt();
                balance = body.readInt();
                bonus = body.readInt();
                mode = body.readByte();
                inviter = body.readString();
                ((ReportListener) view).showMatchInfo(type, total, flag, second, balance, bonus, mode == 1, inviter);
                break;
            default:
                break;
        }
    }
}
