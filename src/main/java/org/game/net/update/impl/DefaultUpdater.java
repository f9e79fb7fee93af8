package org.game.net.update.impl;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.game.net.account.impl.DefaultAccount;
import org.game.net.client.GameClient;
import org.game.net.update.Updater;

/**
 * Reports the game server of the prefs gameip/gameport in ArcherPrefsFile, as the login screen
 * reads them; while they are unset, the address the client was last given.
 */
public class DefaultUpdater extends DefaultAccount implements Updater {
    public DefaultUpdater() {
    }

    private static String pref(String key) {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return null;
        }
        SharedPreferences prefs = app.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    @Override
    public String getHost() {
        String host = pref("gameip");
        return host != null ? host : GameClient.getInstance().getHost();
    }

    @Override
    public int getPort() {
        String port = pref("gameport");
        return port != null ? Integer.parseInt(port) : GameClient.getInstance().getPort();
    }
}
