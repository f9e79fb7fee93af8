/*
 * Shows the stored message text through the activity's showError when run, with no formatting or
 * resource lookup.
 */
package talmelin.gamehd;

final class GameTableShowMessageRunnable implements Runnable {

    final GameTableActivity activity;
    private final String message;

    GameTableShowMessageRunnable(GameTableActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public final void run() {
        this.activity.showError(message);
    }
}
