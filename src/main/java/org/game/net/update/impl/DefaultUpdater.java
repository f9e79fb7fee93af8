package org.game.net.update.impl;

import org.game.net.account.impl.DefaultAccount;
import org.game.net.client.GameClient;
import org.game.net.update.Updater;

/**
 * Reports the address the client was last given (setServerAddress or connect).
 */
public class DefaultUpdater extends DefaultAccount implements Updater {
    public DefaultUpdater() {
    }

    @Override
    public String getHost() {
        return GameClient.getInstance().getHost();
    }

    @Override
    public int getPort() {
        return GameClient.getInstance().getPort();
    }
}
