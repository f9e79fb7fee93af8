/*
 * Replaces any showing extra dialog with a new confirm dialog for the given message. The dialog's
 * confirm result may open DropwordActivity.
 */
package talmelin.gamehd;

import archer.client.dialog.DialogType;
import archer.client.dialog.MessageDialog;

final class ShowConfirmDialogTask
  implements Runnable
{
  final BaseActivity activity;
  private final String message;
  
  ShowConfirmDialogTask(BaseActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    // A stored dialog that is already hidden is not dismissed again, and the field is overwritten
    // either way.
    if ((activity.extraDialog != null) && (activity.extraDialog.isShowing())) {
      activity.extraDialog.dismiss();
    }
    activity.extraDialog = new MessageDialog(activity, DialogType.Confirm, "Xem", "Thôi", message);
    activity.extraDialog.setResultListener(new ConfirmDialogResultListener(this));
    activity.extraDialog.show();
  }
}
