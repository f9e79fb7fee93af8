/*
 * Waits for the confirm dialog's result. Only on confirm does it run CommonActionPacketTask under
 * the activity's loading indicator, with the code and amount captured when the dialog was built.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class CommonActionPacketListener
  implements ResultListener
{
  final CommonActionConfirmTask task;
  private final byte code;
  private final byte amount;
  
  CommonActionPacketListener(CommonActionConfirmTask task, byte code, byte amount)
  {
    this.task = task;
    this.code = code;
    this.amount = amount;
  }
  
  @Override
  public final void onResult(int value)
  {
    if (value == ButtonDialog.confirmResult) {
      task.activity.runWithLoading(new CommonActionPacketTask(this, code, amount));
    }
  }
}
