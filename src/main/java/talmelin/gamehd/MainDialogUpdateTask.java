/*
 * Passes a kind and value to the free gold fragment's onProgress and then calls the activity's
 * onReady. It does neither unless the fragment exists and is visible, so onReady is skipped
 * whenever the fragment is hidden.
 */
package talmelin.gamehd;

import archer.client.listeners.TickListener;

final class MainDialogUpdateTask implements Runnable {
    private final int value;
    private final byte kind;
    final MainActivity activity;

    MainDialogUpdateTask(MainActivity activity, byte kind, int value) {
        this.activity = activity;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.activity.freeGoldFragment != null && this.activity.freeGoldFragment.isVisible()) {
            ((TickListener)this.activity.freeGoldFragment).onProgress(this.kind, this.value);
            this.activity.onReady();
        }

    }
}
