/*
 * Runnable that asks the activity's game session to redraw its table through refreshTable.
 */
package talmelin.gamehd;

final class ChanTableRefreshTask
  implements Runnable
{
  final ChanTableActivity activity;
  
  ChanTableRefreshTask(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    activity.gameSession.refreshTable();
  }
}
