/*
 * Stores a user name and password as plain strings with no checks; both stay null until set, and
 * each getter returns whatever was last stored.
 */
package org.game.net.account.impl;

import org.game.net.account.Account;

public class DefaultAccount implements Account {
    private String username;
    private String password;

    public DefaultAccount() {
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }
}
