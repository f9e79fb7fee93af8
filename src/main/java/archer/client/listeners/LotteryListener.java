/*
 * BaseView plus one callback that receives an ILotteResult.
 */
package archer.client.listeners;

import archer.common.lotte.ILotteResult;

public interface LotteryListener extends BaseView {
    void showLotteryResult(ILotteResult result);
}
