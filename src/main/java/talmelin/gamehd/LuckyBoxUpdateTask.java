package talmelin.gamehd;

import android.widget.ImageView;

import org.game.net.client.GameClient;

/**
 * Applies a lucky box result: kind 0 shows a message; kinds 1 and 2 update the clicked image and
 * text and credit the prize.
 */
final class LuckyBoxUpdateTask implements Runnable {
    final LuckyBoxActivity activity;
    private final int count;
    private final byte kind;

    LuckyBoxUpdateTask(LuckyBoxActivity activity, byte kind, int count) {
        this.activity = activity;
        this.kind = kind;
        this.count = count;
    }

    @Override
    public final void run() {
        int value = count;
        byte boxKind = this.kind;
        // findViewById returns null when clickedId matches no view; kinds 1 and 2 then do nothing,
        // and the prize is not credited either.
        ImageView view = (ImageView)this.activity.findViewById(this.activity.clickedId);
        // Any kind other than 0, 1 or 2 has no effect.
        switch(boxKind) {
            case 0:
                this.activity.showToast(this.activity.getResources().getString(2131165545));
                break;
            case 1:
                if (view != null) {
                    view.setImageDrawable(this.activity.getResources().getDrawable(2130837806));
                    this.activity.resultText.setText(String.format(this.activity.getResources().getString(2131165544), new Object[]{value}));
                    GameClient.getInstance().sendCount(value);
                }
                break;
            case 2:
                if (view != null) {
                    view.setImageDrawable(this.activity.getResources().getDrawable(2130837806));
                    this.activity.resultText.setText(String.format(this.activity.getResources().getString(2131165544), new Object[]{value}));
                    GameClient.getInstance().sendCount(value);
                }
        }

    }
}
