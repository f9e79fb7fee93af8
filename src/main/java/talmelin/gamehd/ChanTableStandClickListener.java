package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.game.chan.ChanScene;
import archer.client.board.ClickableSprite;

final class ChanTableStandClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableStandClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Any click calls stand() on the scene. gameSession must be a ChanScene or the cast throws.
   */
  @Override
  public final void onClick(ClickableSprite object)
  {
    ((ChanScene)activity.gameSession).stand();
  }
}
