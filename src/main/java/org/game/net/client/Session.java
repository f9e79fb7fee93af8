package org.game.net.client;

/**
 * The session of the connection: the table the player sits at.
 */
public class Session {
    public String getTableId() {
        return String.valueOf(GameClient.getInstance().getTableId());
    }
}
