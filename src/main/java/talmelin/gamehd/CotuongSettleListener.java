/*
 * On confirm, sends the table's current limit and flip mode code through sendTableOptions, and
 * other result codes do nothing. tableState must be a TableOptions or the cast throws
 * ClassCastException.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.match.TableOptions;
import archer.client.utils.RequestBuilder;

final class CotuongSettleListener implements ResultListener
{
  final CotuongTableActivity activity;
  
  CotuongSettleListener(CotuongTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(int code)
  {
    if (code == ButtonDialog.confirmResult) {
      RequestBuilder.sendTableOptions(activity.tableState.getTableLimit(), ((TableOptions)activity.tableState).getFlipModeCode());
    }
  }
}
