package archer.client.listeners;

/**
 * What SessionHandler reports during connect and login. The login screens implement it; the
 * callbacks may arrive off the UI thread.
 */
public interface SessionCallback {
    void openMainWithBonus(boolean isBonusGet, byte bonusType);

    void openNextActivity();

    void onServerMessage(String message);

    void onUpdateDownload(String url);

    void onConfirmRequired();

    void onConnectionLost();

    void onTimeout();

    void onAccountCreated();

    void onMaintenance();

    void onServerError();

    void onLoginFailure();
}
