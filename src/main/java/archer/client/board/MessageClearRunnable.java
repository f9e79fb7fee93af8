/*
 * Runnable that TableSeat.showNextMessage hands to textureManager.a; it calls the seat's
 * scene.W().
 */
package archer.client.board;

final class MessageClearRunnable
  implements Runnable {
  final TableSeat seat;
  
  MessageClearRunnable(TableSeat tableSeat) {
    this.seat = tableSeat;
  }
  
  @Override
  public final void run() {
    this.seat.scene.W();
  }
}
