package archer.client.board;

import java.util.TimerTask;

/**
 * <p>
 * Moves a piece sprite towards a target position in 0.02 steps
 * of a 0.4 duration, then stops the move.
 * </p>
 */
public final class PieceMoveTask extends TimerTask {

    final PieceSprite piece;

    /**
     * Full duration of the move.
     */
    private float duration = 0.4F;

    /**
     * Part of the duration still left.
     */
    private float remaining = 0.4F;

    float targetX;
    float targetY;
    float deltaX;
    float deltaY;

    public PieceMoveTask(PieceSprite piece, float targetX, float targetY) {
        super();
        this.piece = piece;
        this.targetX = targetX;
        this.targetY = targetY;
        // The delta is fixed from the sprite's position when the task is created.
        deltaX = targetX - piece.R();
        deltaY = targetY - piece.S();
    }

    @Override
    public final void run() {
        // 0.4 / 0.02 gives 20 runs. The clamp catches float rounding below zero.
        remaining -= 0.02F;
        if (remaining < 0.0F) {
            remaining = 0.0F;
        }
        // At remaining 0.4 the sprite is at the start, at 0.2 halfway, at 0 on the target.
        piece.a_(targetX - deltaX * remaining / duration, targetY - deltaY * remaining / duration);
        if (remaining <= 0.0F) {
            // On the final step the task cancels itself through the sprite.
            piece.cancelMove();
        }
    }
}
