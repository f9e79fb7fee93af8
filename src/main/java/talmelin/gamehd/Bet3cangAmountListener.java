/*
 * Takes the amount chosen in a value dialog, stores it in betLimit, then submits the bet inside
 * runWithLoading.
 */
package talmelin.gamehd;

import archer.client.dialog.ValueListener;

final class Bet3cangAmountListener
  implements ValueListener
{
  final BetLode3cangActivity activity;
  
  Bet3cangAmountListener(BetLode3cangActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onValueChanged(int value)
  {
    // This is set before the task is created because Bet3cangSubmitTask reads betLimit when it
    // runs.
    activity.betLimit = value;
    
    activity.runWithLoading(new Bet3cangSubmitTask(this));
  }
}
