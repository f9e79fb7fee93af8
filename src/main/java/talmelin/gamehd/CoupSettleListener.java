/*
 * Only a confirm result sends table options, made of the current table limit and the flip mode
 * code. tableState must be a TableOptions or the cast throws.
 */
package talmelin.gamehd;

import archer.client.dialog.ResultListener;
import archer.client.match.TableOptions;
import archer.client.utils.RequestBuilder;

final class CoupSettleListener
  implements ResultListener
{
  final CoupTableActivity activity;
  
  CoupSettleListener(CoupTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(int code)
  {
    if (code == archer.client.dialog.ButtonDialog.confirmResult) {
      RequestBuilder.sendTableOptions(activity.tableState.getTableLimit(), ((TableOptions)activity.tableState).getFlipModeCode());
    }
  }
}
