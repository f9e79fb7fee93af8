/*
 * Shows the free-gold reward message with ServerConfig.fbLikeBonus filled into the format string,
 * using the value read when the runnable runs.
 */
package talmelin.gamehd;

import archer.client.utils.ServerConfig;

final class LikeRewardRunnable implements Runnable {

    final FreeGoldActivity activity;

    LikeRewardRunnable(FreeGoldActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.showError(String.format(activity.getResources().getString(R.string.free_gold_reward), ServerConfig.fbLikeBonus));
    }
}
