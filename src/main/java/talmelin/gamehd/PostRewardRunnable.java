/*
 * Shows the free-gold reward message with ServerConfig.fbAppBonus filled in; it matches
 * LikeRewardRunnable except for the bonus value.
 */
package talmelin.gamehd;

import archer.client.utils.ServerConfig;

final class PostRewardRunnable implements Runnable {

    final FreeGoldActivity activity;

    PostRewardRunnable(FreeGoldActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.showError(String.format(activity.getResources().getString(R.string.free_gold_reward), ServerConfig.fbAppBonus));
    }
}
