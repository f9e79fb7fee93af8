/*
 * Creates a new BetDialog and stores it in betDialog, where ChanDialogDismissTask can close it. It
 * then shows the dialog and attaches a submit listener.
 */
package talmelin.gamehd;

import archer.client.dialog.BetDialog;

final class ChanTableDialogTask
  implements Runnable
{
  final ChanTableActivity activity;
  
  ChanTableDialogTask(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    activity.betDialog = new BetDialog(activity);
    activity.betDialog.show();
    activity.betDialog.setSubmitListener(new ChanDialogChoiceListener(this));
  }
}
