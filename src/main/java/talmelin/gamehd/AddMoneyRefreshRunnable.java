/*
 * Asks the activity's billingClient to refresh pendingPurchase and report through cardCallback;
 * all three are read from the activity when the runnable runs.
 */
package talmelin.gamehd;

final class AddMoneyRefreshRunnable implements Runnable {

    final AddMoneyActivity activity;

    AddMoneyRefreshRunnable(AddMoneyActivity addMoneyActivity) {
        this.activity = addMoneyActivity;
    }

    public final void run() {
        this.activity.billingClient.refresh(this.activity.pendingPurchase, this.activity.cardCallback);
    }
}
