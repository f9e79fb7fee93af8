/*
 * Runnable posted by TableSeat.hideBubble; it passes the seat's bubbleSprite to scene.c.
 */
package archer.client.board;

final class SeatHideRunnable
  implements Runnable {
  final TableSeat seat;
  
  SeatHideRunnable(TableSeat tableSeat) {
    this.seat = tableSeat;
  }
  
  @Override
  public final void run() {
    this.seat.scene.c(this.seat.bubbleSprite);
  }
}
