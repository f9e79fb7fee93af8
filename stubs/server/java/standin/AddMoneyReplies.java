// Stands in for the game server's top-up. A scratch card or an SMS is paid through the
// carrier and an in-app purchase through the store, none of which is here: every card is refused
// as not valid (-56 Unavailable) and every in-app purchase sent (-9) is refused (-55 -1); nothing
// is credited. The top-up screen's options (-52 -> -53) and the in-app billing switch
// (-10 -> -10) are answered.
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.game.net.message.MessageBody;

public final class AddMoneyReplies implements GameServer.Replies {
    /** ActivationResult.Unavailable's ordinal. */
    public static final byte NOT_VALID = 6;
    /** The SMS numbers and the text to send, as the -53 gives them. */
    public static final String SMS_15 = "8685";
    public static final String SMS_25 = "8785";

    /** The serials of the cards received, in order. */
    public static final List<String> cards = new CopyOnWriteArrayList<String>();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        MessageBody out = new MessageBody();
        switch (id) {
            case -52: // B carrier -> -53 S, S, S (the two SMS numbers, the SMS text), B n carriers, B n used, no extra SMS
                in.readByte();
                out.writeString(SMS_25);
                out.writeString(SMS_15);
                out.writeString("NAP " + client.account.name);
                out.writeByte((byte) 3);
                for (byte telco = 0; telco < 3; telco++) {
                    out.writeByte(telco);
                }
                out.writeByte((byte) 0);
                client.send(-53, out);
                return true;
            case -10: // S package, S user code -> -10 B 1: in-app billing on
                out.writeByte((byte) 1);
                client.send(-10, out);
                return true;
            case -56: // S serial, S pin, B carrier -> -56 B refusal
                cards.add(in.readString());
                out.writeByte(NOT_VALID);
                client.send(-56, out);
                return true;
            case -9: // S "android_ggiap", S signature, S data, S package -> -55 I -1 (refused)
                out.writeInt(-1);
                client.send(-55, out);
                return true;
            default:
                return false;
        }
    }
}
