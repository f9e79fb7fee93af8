/*
 * Closes the stored bet dialog once the game session reports ready, and clears betDialog so a
 * later run does nothing.
 */
package talmelin.gamehd;

final class ChanDialogDismissTask
  implements Runnable
{
  final ChanTableActivity activity;
  
  ChanDialogDismissTask(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if ((activity.gameSession.isReady()) && (activity.betDialog != null))
    {
      activity.betDialog.dismiss();
      activity.betDialog = null;
    }
  }
}
