/*
 * A click on this sprite opens the activity's rebuy dialog and sends no request of its own.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;

final class CoupRefreshClickListener implements ClickListener
{
  final CoupTableActivity activity;
  
  CoupRefreshClickListener(CoupTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite sprite)
  {
    activity.showRebuyDialog();
  }
}
