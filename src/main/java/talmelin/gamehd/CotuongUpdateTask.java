/*
 * Runnable that asks the table activity to show its draw-offer dialog.
 */
package talmelin.gamehd;

final class CotuongUpdateTask implements Runnable
{
  final CotuongTableActivity activity;
  
  CotuongUpdateTask(CotuongTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    activity.showDrawOfferDialog();
  }
}
