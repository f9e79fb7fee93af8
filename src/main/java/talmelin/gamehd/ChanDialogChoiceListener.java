/*
 * Passes the compensate and action lists submitted from the Chan bet dialog unchanged to the
 * static ChanScene.submitBets.
 */
package talmelin.gamehd;

import archer.client.dialog.BetSubmitListener;
import archer.client.game.chan.ChanScene;
import java.util.ArrayList;

final class ChanDialogChoiceListener
  implements BetSubmitListener
{
  final ChanTableDialogTask task;
  
  ChanDialogChoiceListener(ChanTableDialogTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void onSubmit(ArrayList<Integer> compensates, ArrayList<Integer> actions)
  {
    ChanScene.submitBets(compensates, actions);
  }
}
