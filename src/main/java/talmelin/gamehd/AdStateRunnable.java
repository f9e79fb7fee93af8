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

    /**
     * Each flag drives one pair on its own. True hides the first of its pair and shows the second,
     * and false does the reverse, so exactly one of each pair stays visible.
     */
    public final void run() {
        if (firstVisible) {
            activity.firstView.setVisibility(View.INVISIBLE);
            activity.secondView.setVisibility(View.VISIBLE);
        } else {
            activity.firstView.setVisibility(View.VISIBLE);
            activity.secondView.setVisibility(View.INVISIBLE);
        }
        if (secondVisible) {
            activity.firstButton.setVisibility(View.INVISIBLE);
            activity.secondButton.setVisibility(View.VISIBLE);
        } else {
            activity.firstButton.setVisibility(View.VISIBLE);
            activity.secondButton.setVisibility(View.INVISIBLE);
        }
    }
}
