/*
 * Each click sends action byte 1 through RequestBuilder.sendAction. The stand-up listener sends
 * byte 0 the same way, so only the byte tells the two apart.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.RequestBuilder;

final class ChanTableSitOutClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableSitOutClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite sprite)
  {
    RequestBuilder.sendAction((byte)1);
  }
}
