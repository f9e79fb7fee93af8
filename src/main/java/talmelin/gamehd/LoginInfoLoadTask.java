/*
 * Shows an info dialog for the given username and keeps the returned dialog in loginDialog,
 * replacing any earlier reference there.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;

final class LoginInfoLoadTask
  implements Runnable
{
  final BaseLoginActivity activity;
  private final String username;
  
  LoginInfoLoadTask(BaseLoginActivity activity, String username)
  {
    this.activity = activity;
    this.username = username;
  }
  
  @Override
  public final void run()
  {
    activity.loginDialog = AppUtils.showInfoDialog(activity, username);
  }
}
