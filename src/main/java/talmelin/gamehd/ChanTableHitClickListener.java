package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.game.chan.ChanScene;
import archer.client.board.ClickableSprite;

final class ChanTableHitClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableHitClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Any click calls hit() on the scene. gameSession must be a ChanScene or the cast throws.
   */
  @Override
  public final void onClick(ClickableSprite object)
  {
    ((ChanScene)activity.gameSession).hit();
  }
}
