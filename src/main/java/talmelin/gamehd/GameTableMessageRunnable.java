/*
 * Shows the network-error string from resources through the activity's showError; the runnable
 * carries no data of its own.
 */
package talmelin.gamehd;

final class GameTableMessageRunnable implements Runnable {

    final GameTableActivity activity;

    GameTableMessageRunnable(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        String errMsg = activity.getResources().getString(R.string.message_network_error);
        this.activity.showError(errMsg);
    }
}
