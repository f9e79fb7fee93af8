/*
 * Each click sends action byte 0 through RequestBuilder.sendAction, the counterpart of the sit-out
 * listener's byte 1. The clicked sprite is ignored.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.RequestBuilder;

final class ChanTableStandUpClickListener implements ClickListener
{
  
  final ChanTableActivity activity;
  
  ChanTableStandUpClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite sprite)
  {
    RequestBuilder.sendAction((byte)0);
  }
}
