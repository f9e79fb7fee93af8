package talmelin.gamehd;

import android.content.Intent;
import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class ConfirmDialogResultListener
  implements ResultListener
{
  final ShowConfirmDialogTask task;
  
  ConfirmDialogResultListener(ShowConfirmDialogTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void onResult(int code)
  {
    // DropwordActivity opens only on confirm, and only when the activity is not DropwordActivity
    // itself.
    if ((code == ButtonDialog.confirmResult) && (!BaseActivity.isDropwordActivity(task.activity)))
    {
      Intent intent = new Intent(task.activity, DropwordActivity.class);
      task.activity.startActivity(intent);
    }
  }
}
