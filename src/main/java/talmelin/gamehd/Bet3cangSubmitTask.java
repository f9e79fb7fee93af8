/*
 * Sends a bet built from the activity's lodeType, betLimit and selectedNumbers, read when the task
 * runs rather than when it is created.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class Bet3cangSubmitTask
  implements Runnable
{
  final Bet3cangAmountListener listener;
  
  Bet3cangSubmitTask(Bet3cangAmountListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    RequestBuilder.placeBet(listener.activity.lodeType, listener.activity.betLimit, listener.activity.selectedNumbers);
  }
}
