// Stands in for the game server's drop-word event: a week's words (-95) and the winners' log (-97).
package standin;

import org.game.net.message.MessageBody;

public final class DropwordReplies implements GameServer.Replies {
    /** The words of the week the stand-in keeps, and those the player has found. */
    public static final String[] WORDS = {"CHÚC", "MỪNG", "NĂM", "MỚI"};
    public static final String[] FOUND = {"CHÚC", "NĂM"};
    private static final long DAY = 24L * 3600 * 1000;

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        MessageBody out = new MessageBody();
        switch (id) {
            case -95: { // S name, B week -> B n, S word*, B found n, [L, I count, S found*], L start, L end
                in.readString();
                byte week = in.readByte();
                out.writeByte((byte) WORDS.length);
                for (String word : WORDS) {
                    out.writeString(word);
                }
                out.writeByte((byte) FOUND.length);
                out.writeLong(System.currentTimeMillis());
                out.writeInt(FOUND.length);
                for (String word : FOUND) {
                    out.writeString(word);
                }
                long start = System.currentTimeMillis() - (week + 1) * 7 * DAY;
                out.writeLong(start);
                out.writeLong(start + 7 * DAY);
                EventReplies.later(client, -95, out);
                return true;
            }
            case -97: // -> B n, {S name, S avatar, L last seen, I score, B level}*
                out.writeByte((byte) 1);
                out.writeString("winner01");
                out.writeString("a1");
                out.writeLong(60000L);
                out.writeInt(FOUND.length);
                out.writeByte((byte) 4);
                client.send(-97, out);
                return true;
            default:
                return false;
        }
    }
}
