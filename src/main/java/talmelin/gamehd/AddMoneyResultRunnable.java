/*
 * Shows the added-coins message with coins filled into the format string, for example 500, then
 * refreshes pendingPurchase through billingClient with cardCallback.
 */
package talmelin.gamehd;

final class AddMoneyResultRunnable implements Runnable {

    final AddMoneyActivity activity;
    private final int coins;

    AddMoneyResultRunnable(AddMoneyActivity activity, int coins) {
        this.activity = activity;
        this.coins = coins;
    }

    public final void run() {
        activity.showError(String.format(activity.getResources().getString(R.string.message_added_coins), coins));
        activity.billingClient.refresh(activity.pendingPurchase, activity.cardCallback);
    }
}
