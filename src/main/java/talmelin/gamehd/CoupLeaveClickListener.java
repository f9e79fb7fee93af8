/*
 * A click sends table options with -1 in place of the table limit that the settle listener sends,
 * and keeps the current flip mode code from tableState.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.match.TableOptions;
import archer.client.utils.RequestBuilder;

final class CoupLeaveClickListener implements ClickListener
{
  final CoupTableActivity activity;
  
  CoupLeaveClickListener(CoupTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite object)
  {
    RequestBuilder.sendTableOptions(-1, ((TableOptions)activity.tableState).getFlipModeCode());
  }
}
