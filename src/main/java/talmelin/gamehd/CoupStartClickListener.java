/*
 * Checks the active player's money against the session's max raise before calling
 * sendToggle(false).
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;

final class CoupStartClickListener implements ClickListener
{
  final CoupTableActivity activity;
  
  CoupStartClickListener(CoupTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite object)
  {
    // Only strictly less fails: money 99 against a max raise of 100 shows the message, while 100
    // against 100 sends the toggle.
    if (activity.gameSession.getActivePlayer().getMoney() < activity.gameSession.getMaxRaise()) {
      MessageUtils.showMessage(activity, "Bạn không đủ tiền để chơi");
    } else {
      RequestBuilder.sendToggle(false);
    }
  }
}
