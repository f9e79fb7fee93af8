/*
 * Shows a confirm dialog with a check box for a pending action and wires its two callbacks. The
 * check box state goes to GameClient.confirmChecked. A confirm result sends code and amount to the
 * server under a loading indicator.
 */
package talmelin.gamehd;

import archer.client.dialog.CheckDialog;
import archer.client.dialog.DialogType;
import java.util.Calendar;

final class CommonActionConfirmTask
  implements Runnable
{
  final CommonActionActivity activity;
  private final String message;
  private final byte code;
  private final byte amount;
  
  CommonActionConfirmTask(CommonActionActivity activity, String message, byte code, byte amount)
  {
    this.activity = activity;
    this.message = message;
    this.code = code;
    this.amount = amount;
  }
  
  @Override
  public final void run()
  {
    // lastNoticeTime is taken in milliseconds just before the dialog is built.
    activity.lastNoticeTime = Calendar.getInstance().getTimeInMillis();
    
    // Storing the dialog in loadingDialog3 replaces any earlier reference held in that field.
    activity.loadingDialog3 = new CheckDialog(activity, DialogType.Confirm, message);
    activity.loadingDialog3.show();
    activity.loadingDialog3.setListener(new CommonActionConfirmResultListener(this));
    activity.loadingDialog3.setResultListener(new CommonActionPacketListener(this, code, amount));
  }
}
