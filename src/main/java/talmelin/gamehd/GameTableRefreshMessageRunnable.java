/*
 * Refreshes the active player and shows the refresh message with amount filled in. Unlike
 * GameTableCoinsRunnable it adds no money, so amount appears only in the text.
 */
package talmelin.gamehd;

final class GameTableRefreshMessageRunnable implements Runnable {

    final GameTableActivity activity;
    private final int amount;

    GameTableRefreshMessageRunnable(GameTableActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    public final void run() {
        this.activity.gameSession.getActivePlayer().refresh();
        String message = String.format(this.activity.getResources().getString(R.string.message_refresh), Integer.valueOf(this.amount));
        this.activity.showError(message);
    }    
}
