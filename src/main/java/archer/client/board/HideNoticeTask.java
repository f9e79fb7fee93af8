/*
 * Scheduled by showReward three seconds after bubbleSprite.b(1); it calls bubbleSprite.b(0).
 */
package archer.client.board;

import java.util.TimerTask;

final class HideNoticeTask
  extends TimerTask {
  final TableScene scene;
  
  HideNoticeTask(TableScene tableScene) {
    this.scene = tableScene;
  }
  
  @Override
  public final void run() {
    this.scene.bubbleSprite.b(0);
  }
}
