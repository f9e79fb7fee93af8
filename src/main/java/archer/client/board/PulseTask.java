/*
 * Steps a seat's bubbleSprite on a 20 ms timer started by TableSeat.showBubble. Each tick it
 * passes f a growing share of the h() and i() values read at construction, then cancels itself
 * after about 20 ticks.
 */
package archer.client.board;

import java.util.TimerTask;

public final class PulseTask extends TimerTask {
  final TableSeat seat;
  float targetX;
  float targetY;
  float startWidth;
  float startHeight;
  float progress;
  
  public PulseTask(TableSeat tableSeat, float x, float y) {
    this.seat = tableSeat;
    this.targetX = x;
    this.targetY = y;
    this.startWidth = this.seat.bubbleSprite.h();
    this.startHeight = this.seat.bubbleSprite.i();
    this.progress = 0.4F;
  }
  
  @Override
  public final void run() {
    this.progress -= 0.02F;
    this.progress = Math.max(this.progress, 0.0F);
    // The share is (0.4 - progress) / 0.4: 0.05 on the first tick, rising to 1.0 once progress is
    // clamped at 0.
    this.seat.bubbleSprite.f((0.4F - this.progress) * this.startWidth / 0.4F, (0.4F - this.progress) * this.startHeight / 0.4F);
    this.seat.bubbleSprite.a_(this.targetX - this.seat.bubbleSprite.h() / 2.0F, this.targetY - this.seat.bubbleSprite.i() / 2.0F);
    if (this.progress <= 0.0F) {
      this.cancel();
    }
  }
}
