// Stands in for the game server's settings replies: the password change (-74).
package standin;

import org.game.net.message.MessageBody;

final class SettingsReplies implements GameServer.Replies {
    /** The -92 texts it answers with; the client shows a -92 text as the server's message. */
    static final String PASSWORD_CHANGED = "Đổi mật khẩu thành công.";
    static final String PASSWORD_WRONG = "Mật khẩu hiện tại không đúng.";

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        if (id != -74) {
            return false;
        }
        // -74: S current password, S new password -> -92 text
        String current = in.readString();
        String next = in.readString();
        MessageBody out = new MessageBody();
        if (client.account.password.equals(current)) {
            client.account.password = next;
            out.writeString(PASSWORD_CHANGED);
        } else {
            out.writeString(PASSWORD_WRONG);
        }
        client.send(-92, out);
        return true;
    }
}
