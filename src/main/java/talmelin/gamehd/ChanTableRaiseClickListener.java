package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.game.chan.ChanTableScene;
import archer.client.board.ClickableSprite;

final class ChanTableRaiseClickListener implements ClickListener
{
  final ChanTableActivity activity;
  
  ChanTableRaiseClickListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Any click calls raise(), whichever sprite was pressed. gameSession must be a ChanTableScene or
   * the cast throws.
   */
  @Override
  public final void onClick(ClickableSprite object)
  {
    ((ChanTableScene)activity.gameSession).raise();
  }
}
