/*
 * Credits amount to the active player and shows the added-coins message.
 */
package talmelin.gamehd;

final class GameTableCoinsRunnable implements Runnable {

    final GameTableActivity activity;
    private final int amount;

    GameTableCoinsRunnable(GameTableActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    public final void run() {
        // addMoney comes before refresh so that the refreshed player includes the credit. For
        // example, 500 is added and then 500 fills the message.
        this.activity.gameSession.getActivePlayer().addMoney(this.amount);
        this.activity.gameSession.getActivePlayer().refresh();
        String message = String.format(this.activity.getResources().getString(R.string.message_added_coins), Integer.valueOf(this.amount));
        this.activity.showError(message);
    }
}
