/*
 * Sends a kind request with byte 84, then hides actionButton and shows shareIcon, which is the
 * same state AdStateRunnable sets when its second flag is true.
 */
package talmelin.gamehd;

import android.view.View;

import archer.client.utils.RequestBuilder;

final class FreeGoldUiRunnable implements Runnable {

    final FreeGoldActivity activity;

    FreeGoldUiRunnable(FreeGoldActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        RequestBuilder.sendKind((byte) 84);
        activity.actionButton.setVisibility(View.INVISIBLE);
        activity.shareIcon.setVisibility(View.VISIBLE);
    }
}
