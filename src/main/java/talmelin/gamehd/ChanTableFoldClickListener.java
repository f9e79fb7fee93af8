package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.game.chan.ChanScene;
import archer.client.board.ClickableSprite;

final class ChanTableFoldClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableFoldClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Any click calls fold() on the scene. gameSession must be a ChanScene or the cast throws.
   */
  @Override
  public final void onClick(ClickableSprite sprite)
  {
    ((ChanScene)activity.gameSession).fold();
  }
}
