/*
 * Places a lode bet from the activity's lodeType, selectedCount and selectedNumberArray, reached
 * through the amount listener when the task runs.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class BetLodeSubmitTask
  implements Runnable
{
  final BetLodeAmountListener listener;
  
  BetLodeSubmitTask(BetLodeAmountListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    RequestBuilder.placeBet(listener.activity.lodeType, listener.activity.selectedCount, listener.activity.selectedNumberArray);
  }
}
