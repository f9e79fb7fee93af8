/*
 * Timer task that TableScene.startTimerIfReady runs each second. It counts the scene's
 * remainingSeconds down and passes the value as mm:ss text to timerSprite.
 */
package archer.client.board;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
  final TableScene scene;
  int blink = 0;
  
  public CountdownTask(TableScene tableScene) {
    this.scene = tableScene;
  }
  
  // Counts down once a second; when it reaches zero the label blinks red.
  @Override
  public final void run() {
    if (this.scene.remainingSeconds > 0) {
      this.scene.remainingSeconds--;
      int minutes = this.scene.remainingSeconds / 60;
      int seconds = this.scene.remainingSeconds % 60;
      // 65 seconds left shows 01:05; 6000 or more prints three-digit minutes.
      this.scene.timerSprite.a(String.format("%02d", new Object[] {Integer.valueOf(minutes) }) + ":" + String.format("%02d", new Object[] {Integer.valueOf(seconds) }));
    } else {
      if (this.blink == 0) {
        this.scene.timerSprite.a(1.0F, 0.0F, 0.0F);
      } else {
        this.scene.timerSprite.a(0.9843137F, 0.84313726F, 0.5176471F);
      }
      // Flips between 0 and 1, so successive ticks at zero alternate the two colour calls.
      this.blink = (1 - this.blink);
    }
  }
}
