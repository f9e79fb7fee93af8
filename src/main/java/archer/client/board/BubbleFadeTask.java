/*
 * Drives one seat message per 20 ms tick. Life starts at the seat's speed and loses 0.02 on each
 * run, and at zero the task cancels itself and posts a BubbleRemoveRunnable.
 */
package archer.client.board;

import java.util.TimerTask;

public final class BubbleFadeTask extends TimerTask {
  final TableSeat seat;
  private float dx;
  private float dy;
  org.anddev.andengine.d.f.b text;
  private float life;
  private boolean fading;
  
  public BubbleFadeTask(TableSeat tableSeat, org.anddev.andengine.d.f.b text) {
    this.seat = tableSeat;
    this.dx = (0.0F / tableSeat.speed);
    this.dy = (-2.3999999F / tableSeat.speed);
    this.text = text;
    this.life = tableSeat.speed;
    this.fading = true;
  }
  
  // First half of its life the text drifts upward, second half it fades out.
  @Override
  public final void run() {
    if (this.life >= this.seat.speed / 2.0F) {
      this.text.a_(this.text.R() + this.dx, this.text.S() + this.dy);
    } else {
      if (this.fading) {
        // Guarded so that the seat is freed and its next message started only once, at half life.
        this.fading = false;
        seat.busy = false;
        seat.showNextMessage();
      }
      // Falls from 1 at half life to 0: with speed 2.4 and life 0.6 it gives 0.5.
      float scale = 2.0F * this.life / this.seat.speed;
      this.text.a(scale, scale, scale, scale);
    }
    
    this.life -= 0.02F;
    if (this.life <= 0.0F) {
      this.cancel();
      seat.scene.a(new BubbleRemoveRunnable(this));
    }
  }
}
