/*
 * Reads the player's money from GameClient and shows it in three text views. Two views show it
 * with comma grouping and one shows it shortened by AppUtils.abbreviateNumber.
 */
package talmelin.gamehd;

import android.widget.TextView;

import archer.client.utils.AppUtils;

import org.game.net.client.GameClient;

final class MainBalanceTask implements Runnable {
    final MainActivity activity;

    MainBalanceTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The balance is read once, so all three views show the same value.
        int balance = GameClient.getInstance().getPlayer().getMoney();
        ((TextView)this.activity.findViewById(R.id.main_player_balance)).setText(AppUtils.formatWithCommas(balance));
        ((TextView)this.activity.findViewById(R.id.money)).setText(AppUtils.formatWithCommas(balance));
        ((TextView)this.activity.findViewById(R.id.money_short)).setText(AppUtils.abbreviateNumber(balance));
    }
}
