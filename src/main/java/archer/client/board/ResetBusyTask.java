/*
 * Timer task that clears the given ClickableSprite's locked flag when it runs.
 */
package archer.client.board;

import java.util.TimerTask;

final class ResetBusyTask
  extends TimerTask {
  final ClickableSprite sprite;
  
  ResetBusyTask(ClickableSprite clickableSprite) {
    this.sprite = clickableSprite;
  }
  
  @Override
  public final void run() {
    this.sprite.locked = false;
  }
}
