/*
 * When run, refreshes the selection listener of the given Phom table activity's game session.
 */
package talmelin.gamehd;

final class PokerRefreshTask implements Runnable {
    final PhomTableActivity activity;

    PokerRefreshTask(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.gameSession.selectionListener.refresh();
    }
}
