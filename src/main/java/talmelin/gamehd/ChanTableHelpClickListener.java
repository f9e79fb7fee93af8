/*
 * Any click on this sprite sends a refresh request through RequestBuilder.requestRefresh. The
 * pressed sprite does not change what is sent.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.RequestBuilder;

final class ChanTableHelpClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableHelpClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite object)
  {
    RequestBuilder.requestRefresh();
  }
}
