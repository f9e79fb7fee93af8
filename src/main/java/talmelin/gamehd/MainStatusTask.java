/*
 * Carries a kind, a flag and a value and passes them unchanged to the static
 * MainActivity.showStatus for its activity when run.
 */
package talmelin.gamehd;

final class MainStatusTask implements Runnable {
    private final byte kind;
    private final byte flag;
    private final int value;
    final MainActivity activity;

    MainStatusTask(MainActivity activity, byte kind, byte flag, int value) {
        this.activity = activity;
        this.kind = kind;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        MainActivity.showStatus(this.activity, this.kind, this.flag, this.value);
    }
}
