package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.match.TableOptions;
import archer.client.utils.RequestBuilder;

final class CotuongLeaveClickListener implements ClickListener
{
  final CotuongTableActivity activity;
  
  CotuongLeaveClickListener(CotuongTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite object)
  {
    // Sends -1 where the settle listener sends the stake (getTableLimit()), and keeps the current
    // flip mode code.
    RequestBuilder.sendTableOptions(-1, ((TableOptions)activity.tableState).getFlipModeCode());
  }
}
