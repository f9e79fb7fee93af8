/*
 * Runnable that TableSeat.showBubble hands to textureManager.a; it calls the seat's scene.W().
 */
package archer.client.board;

final class SeatClearRunnable
  implements Runnable {
  final TableSeat seat;
  
  SeatClearRunnable(TableSeat tableSeat) {
    this.seat = tableSeat;
  }
  
  @Override
  public final void run() {
    this.seat.scene.W();
  }
}
