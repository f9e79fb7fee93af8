/*
 * Holds a lottery result and passes it to LotteResultActivity.showResult when run, so that call
 * can be queued as a Runnable.
 */
package talmelin.gamehd;

import archer.common.lotte.ILotteResult;

final class LotteResultShowTask implements Runnable {
    private final ILotteResult result;
    final LotteResultActivity activity;

    LotteResultShowTask(LotteResultActivity activity, ILotteResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        this.activity.showResult(this.result);
    }
}
