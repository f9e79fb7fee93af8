package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.game.chan.ChanScene;
import archer.client.board.ClickableSprite;

final class ChanTableRaiseClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableRaiseClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Any click calls raise(), whichever sprite was pressed. gameSession must be a ChanScene or
   * the cast throws.
   */
  @Override
  public final void onClick(ClickableSprite object)
  {
    ((ChanScene)activity.gameSession).raise();
  }
}
