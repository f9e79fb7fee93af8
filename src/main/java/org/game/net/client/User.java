/*
 * Holds the logged-in player's name, account name and counters as package-private fields that
 * other classes of this package set directly.
 */
package org.game.net.client;

/**
 * The logged-in player.
 */
public class User {
    String name;
    String accountName;
    int money;
    int luck;
    int avatarCount;

    public String getName() {
        return name;
    }

    /**
     * Returns accountName, the same value getCode returns; the separate name field is reached only
     * through getName.
     */
    public String getNickname() {
        return accountName;
    }

    public String getCode() {
        return accountName;
    }

    public int getMoney() {
        return money;
    }

    public int getAvatarCount() {
        return avatarCount;
    }

    public int getLuck() {
        return luck;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
