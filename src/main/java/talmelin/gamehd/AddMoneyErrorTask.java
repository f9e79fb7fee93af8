/*
 * Runnable that passes the message fixed at construction to the activity's showError each time it
 * runs.
 */
package talmelin.gamehd;

final class AddMoneyErrorTask
  implements Runnable
{
  final AddMoneyActivity activity;
  private final String message;
  
  AddMoneyErrorTask(AddMoneyActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    activity.showError(this.message);
  }
}
