/*
 * Touch sprite for the gold box. An event whose e() is 1 calls the scene's onTimerTap, any other
 * value is ignored, and it returns true for every event.
 */
package archer.client.board;

final class SeatTouchSprite extends org.anddev.andengine.d.e.b {
  final TableScene scene;
  
  SeatTouchSprite(TableScene tableScene, org.anddev.andengine.opengl.c.d.c texture) {
    super(0.0F, 0.0F, texture);
    this.scene = tableScene;
  }
  
  @Override
  public final boolean a(org.anddev.andengine.e.a.a_2 event, float x, float y) {
    switch (event.e()) {
      case 1: 
        this.scene.onTimerTap();
        break;
      default: 
        break;
      
    }
    
    return true;
  }
}
