/*
 * Runnable that a finished BubbleFadeTask posts to the scene; it passes that task's text to
 * scene.c.
 */
package archer.client.board;

final class BubbleRemoveRunnable
  implements Runnable {
  final BubbleFadeTask task;
  
  BubbleRemoveRunnable(BubbleFadeTask bubbleFadeTask) {
    this.task = bubbleFadeTask;
  }
  
  @Override
  public final void run() {
    this.task.seat.scene.c(this.task.text);
  }
}
