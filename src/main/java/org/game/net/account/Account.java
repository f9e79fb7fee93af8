package org.game.net.account;

/**
 * A user name and password.
 */
public interface Account {
    void setUsername(String username);

    void setPassword(String password);

    String getUsername();

    String getPassword();
}
