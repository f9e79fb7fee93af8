package archer.client.battle;

/**
 * <p>
 * Refreshes the table when run.
 * </p>
 */
final class BattleRunnable implements Runnable {

    final GameTable table;

    BattleRunnable(GameTable activity) {
        this.table = activity;
    }

    @Override
    public final void run() {
        // Holds the table so the refresh can be posted as a Runnable.
        table.onRoundEnd();
    }
}
