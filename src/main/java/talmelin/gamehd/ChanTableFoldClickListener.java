package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.game.chan.ChanTableScene;
import archer.client.board.ClickableSprite;

final class ChanTableFoldClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableFoldClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Any click calls fold() on the scene. gameSession must be a ChanTableScene or the cast throws.
   */
  @Override
  public final void onClick(ClickableSprite sprite)
  {
    ((ChanTableScene)activity.gameSession).fold();
  }
}
