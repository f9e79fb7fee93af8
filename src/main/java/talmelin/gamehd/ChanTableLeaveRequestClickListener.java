/*
 * Any click sends a sync request through RequestBuilder.requestSync, whichever sprite was pressed.
 * No table state is read or changed here.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.RequestBuilder;

final class ChanTableLeaveRequestClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableLeaveRequestClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite object)
  {
    RequestBuilder.requestSync();
  }
}
