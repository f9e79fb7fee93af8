/*
 * Stores the value from the amount dialog in selectedCount, then runs BetLodeSubmitTask under
 * runWithLoading, which reads that field to place the bet.
 */
package talmelin.gamehd;

import archer.client.dialog.ValueListener;

final class BetLodeAmountListener
  implements ValueListener
{
  final BetLodeActivity activity;
  
  BetLodeAmountListener(BetLodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onValueChanged(int value)
  {
    activity.selectedCount = value;
    
    activity.runWithLoading(new BetLodeSubmitTask(this));
  }
}
