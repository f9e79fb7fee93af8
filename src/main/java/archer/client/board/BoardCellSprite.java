package archer.client.board;

/**
 * <p>
 * Touch area of the board that forwards the release position
 * to the board scene.
 * </p>
 */
final class BoardCellSprite extends org.anddev.andengine.d.e.b {

    final BoardScene board;

    BoardCellSprite(BoardScene boardScene, org.anddev.andengine.opengl.c.d.c texture) {
        super(0, 0, texture);
        this.board = boardScene;
    }

    /**
     * Forwards touch releases to the board scene.
     */
    @Override
    public final boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float localX, float localY) {
        switch (touchEvent.e()) {
            case 0x01:
            // Only action 1 is forwarded. The localX and localY arguments are not used.
            board.selectAt(touchEvent.b(), touchEvent.c());
        }
        // Every touch is consumed, whatever its action.
        return true;
    }
}
