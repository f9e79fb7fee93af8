/*
 * Each click calls sendToggle(true) without checks. The start listener calls sendToggle(false)
 * only after a money check, so the two differ in both value and guard.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.RequestBuilder;

final class CotuongSetFlagOnClickListener implements ClickListener
{
  final CotuongTableActivity activity;
  
  CotuongSetFlagOnClickListener(CotuongTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(ClickableSprite sprite)
  {
    RequestBuilder.sendToggle(true);
  }
}
