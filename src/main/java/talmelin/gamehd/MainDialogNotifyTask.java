/*
 * Forwards a step kind to the free gold fragment's onStep, but only when that fragment exists and
 * is visible; otherwise the update is dropped.
 */
package talmelin.gamehd;

import archer.client.listeners.TickListener;

final class MainDialogNotifyTask implements Runnable {
    private final byte kind;
    final MainActivity activity;

    MainDialogNotifyTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.activity.freeGoldFragment != null && this.activity.freeGoldFragment.isVisible()) {
            ((TickListener)this.activity.freeGoldFragment).onStep(this.kind);
        }

    }
}
