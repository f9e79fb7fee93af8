package org.game.net.update;

import org.game.net.account.Account;

/**
 * An account with the game server's address.
 */
public interface Updater extends Account {
    String getHost();

    int getPort();
}
