package talmelin.gamehd;

final class TableListAccessTask
implements Runnable {
    
    private final int value;
    final TableListActivity activity;
    
    TableListAccessTask(final TableListActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }
    
    /**
     * Passes the stored code to handleErrorCode when the task runs.
     */
    public void run() {
        TableListActivity.handleErrorCode(activity, value);
    }
    
}
