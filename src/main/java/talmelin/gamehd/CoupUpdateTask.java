/*
 * Runnable that closes the Coup table activity's dialogs through dismissDialogs.
 */
package talmelin.gamehd;

final class CoupUpdateTask implements Runnable
{
  final CoupTableActivity activity;
  
  CoupUpdateTask(CoupTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    activity.dismissDialogs();
  }
}
