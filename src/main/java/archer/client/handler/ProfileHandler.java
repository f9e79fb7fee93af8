/*
 * Builds reward data from two packets and hands it to the view cast as a RewardListener, so the
 * BaseView given to the constructor must also be a RewardListener or the casts throw
 * ClassCastException. Code -95 builds one RoundHistory from counted name and event lists plus
 * optional times. Code -97 builds a list of PlayerSummary records.
 */
package archer.client.handler;

import archer.client.listeners.BaseView;
import archer.client.listeners.RewardListener;
import archer.client.match.RoundHistory;
import archer.common.PlayerSummary;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProfileHandler extends BaseHandler {

    public ProfileHandler(BaseView view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);
        int code = command.getCode();
        MessageBody body = (MessageBody) command.getBody();
        byte length;
        String a;
        int gross;
        List<PlayerSummary> winners;
        PlayerSummary winner;
        switch (code) {
            case -95:
                RoundHistory resp = new RoundHistory();
                // A zero count ends the packet early: the view gets null and nothing more is read.
                // A negative count reads no names but still goes on to the event section.
                length = body.readByte();
                if (length == 0) {
                    ((RewardListener) view).showReward(null);
                    break;
                }
                List<String> players = new ArrayList<String>();
                for (int i = 0; i < length; i++) {
                    a = body.readString();
                    players.add(a);
                }
                resp.setPlayers(players);
                length = body.readByte();

                // With a positive event count, a long is skipped and an int becomes the round
                // before the event strings; the count itself is stored as the event count.
                if (length > 0) {
                    body.readLong();
                    gross = body.readInt();
                    resp.setEventCount(length);
                    List<String> status = new ArrayList<String>();
                    for (int i = 0; i < length; i++) {
                        a = body.readString();
                        status.add(a);
                    }
                    resp.setEvents(status);
                    resp.setRound(gross);
                }
                // Start and end times are optional and come as a pair of epoch-millisecond longs.
                if (body.hasRemaining()) {
                    long start = body.readLong();
                    long stop = body.readLong();
                    resp.setStartTime(new Date(start));
                    resp.setEndTime(new Date(stop));
                }
                ((RewardListener) view).showReward(resp);
                break;
            case -97:
                winners = new ArrayList<PlayerSummary>();
                // Each winner is a name, an avatar, a last-seen long, a score int and a level
                // byte, in that order; the count byte decides how many are read.
                length = body.readByte();
                for (int i = 0; i < length; i++) {
                    winner = new PlayerSummary();
                    a = body.readString();
                    winner.setName(a);
                    a = body.readString();
                    winner.setAvatar(a);
                    winner.setLastSeen(body.readLong());
                    gross = body.readInt();
                    winner.setScore(gross);
                    winner.setLevel(body.readByte());
                    winners.add(winner);
                }
                ((RewardListener) view).showRewards(winners);
                break;
            default:
                break;
        }
    }
}
