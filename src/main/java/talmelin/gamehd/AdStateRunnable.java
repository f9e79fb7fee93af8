/*
 * Applies two booleans to FreeGoldActivity's views. Each boolean picks which view of a pair is
 * shown while the other becomes invisible, so the runnable must run where the activity's views may
 * be changed.
 */
package talmelin.gamehd;

import android.view.View;

final class AdStateRunnable implements Runnable {

    final FreeGoldActivity activity;
    private final boolean firstVisible;
    private final boolean secondVisible;

    AdStateRunnable(FreeGoldActivity activity, boolean firstVisible, boolean secondVisible) {
        this.activity = activity;
        this.firstVisible = firstVisible;
        this.secondVisible = secondVisible;
    }

    public final void run() {
        // True shows claimedIcon in place of claimIcon and false reverses the pair, so exactly one
        // of the two is visible after each run.
        if (firstVisible) {
            activity.claimIcon.setVisibility(View.INVISIBLE);
            activity.claimedIcon.setVisibility(View.VISIBLE);
        } else {
            activity.claimIcon.setVisibility(View.VISIBLE);
            activity.claimedIcon.setVisibility(View.INVISIBLE);
        }
        // The second pair swaps the same way: true hides actionButton and shows shareIcon.
        if (secondVisible) {
            activity.actionButton.setVisibility(View.INVISIBLE);
            activity.shareIcon.setVisibility(View.VISIBLE);
        } else {
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.shareIcon.setVisibility(View.INVISIBLE);
        }
    }
}
