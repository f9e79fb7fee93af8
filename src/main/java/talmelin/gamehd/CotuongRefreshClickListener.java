/*
 * Clicking this sprite opens the activity's rebuy dialog. No request is sent from here directly.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;

final class CotuongRefreshClickListener implements ClickListener
{
  final CotuongTableActivity activity;
  
  CotuongRefreshClickListener(CotuongTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite sprite)
  {
    activity.showRebuyDialog();
  }
}
