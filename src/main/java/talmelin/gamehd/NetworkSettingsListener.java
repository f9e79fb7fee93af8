/*
 * On confirm, opens the system wireless settings screen through the standard Android settings
 * intent action. Any other result code does nothing.
 */
package talmelin.gamehd;

import android.content.Intent;
import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class NetworkSettingsListener implements ResultListener
{
  final BaseLoginActivity activity;
  
  NetworkSettingsListener(BaseLoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(int value)
  {
    if (value == ButtonDialog.confirmResult) {
      activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
  }
}
