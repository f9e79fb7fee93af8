package archer.client.board;

import archer.common.Piece;

/**
 * <p>
 * Board piece sprite, picked from a tiled texture by kind and color
 * group, with an optional shadow and an animated move.
 * </p>
 */
public final class PieceSprite extends org.anddev.andengine.d.e.b {

    public static float PIECE_WIDTH = 50.0f;
    public static float PIECE_HEIGHT = 50.0f;

    /**
     * <p>
     * Maps piece type indices to corresponding tile positions in the texture atlas.
     * </p>
     */
    public static int[] SLOT_ORDER = {4, 3, 2, 0, 6, 1, 5};

    public byte pieceType;
    public byte colorGroup;
    public byte gridX;
    public byte gridY;
    public int state = 0x01;
    public boolean flipped = false;
    public boolean hidden;
    public org.anddev.andengine.d.e.b shadow;
    public PieceMoveTask moveTask;

    /**
     * <p>
     * Creates the sprite for the given piece index
     * with a hidden shadow sprite behind it.
     * </p>
     */
    public PieceSprite(int index) {
        super(0, 0, GameResources.getPieces());
        setSlot(index);
        f(PIECE_WIDTH, PIECE_HEIGHT);
        m(10);
        // Example: the shadow is 60 by 60, offset -5 and -6.5. It is centred horizontally on the
        // 50 by 50 piece and shifted upward.
        shadow = new org.anddev.andengine.d.e.b(
                -PIECE_WIDTH * 0.1f, -PIECE_HEIGHT * 0.13f,
                GameResources.getCaptureStatus());
        shadow.f(PIECE_WIDTH * 1.2f, PIECE_HEIGHT * 1.2f);
        shadow.c(false);
        b(shadow);
    }

    /**
     * <p>
     * Toggles the shadow element behind the tile.
     * </p>
     *
     * @param visible whether the shadow should be displayed
     */
    public final void setShadowVisible(boolean visible) {
        this.shadow.c(visible);
    }

    /**
     * <p>
     * Sets the piece kind to zero and the color group to the given one,
     * then refreshes the tile.
     * </p>
     *
     * @param group the color group
     */
    public final void setGroup(byte group) {
        // Kind 0 is used, so only the color group changes the tile.
        this.pieceType = 0;
        this.colorGroup = group;
        refreshTile();
    }

    /**
     * <p>
     * Sets kind, group and starting grid position from the piece index;
     * indices from 16 on belong to the second group, on the mirrored side.
     * </p>
     *
     * @param index the piece index
     */
    public final void setSlot(int index) {
        // Example: index 20 uses table entry 4 in group 1, mirrored to column 8 - col and row 9 -
        // row.
        pieceType = Piece.kindTable[index % 16];
        colorGroup = (byte) (index / 16);
        if (index < 16) {
            gridX = Piece.colTable[index % 16];
            gridY = Piece.rowTable[index % 16];
        } else {
            gridX = (byte) (8 - Piece.colTable[index % 16]);
            gridY = (byte) (9 - Piece.rowTable[index % 16]);
        }
        hidden = false;
        refreshTile();
        updatePosition();
    }

    /**
     * <p>
     * Places the sprite on its grid cell, or off screen when hidden.
     * </p>
     */
    public final void updatePosition() {
        if (hidden) {
            // A hidden piece is parked at -100, -100.
            a_(-100, -100);
        } else {
            // Grid centre minus half the size gives the top-left corner.
            a_(BoardScene.columnX(gridX) - PIECE_WIDTH / 2.0f,
                    BoardScene.rowY(gridY) - PIECE_HEIGHT / 2.0f);
        }
    }

    /**
     * <p>
     * Animates the sprite so it ends up centered on the given point.
     * </p>
     *
     * @param x target horizontal center
     * @param y target vertical center
     */
    public final void moveTo(float x, float y) {
        // Cancelling first keeps a single task moving the sprite.
        cancelMove();
        // Same monitor as the synchronized cancelMove, so replacing and cancelling cannot
        // interleave.
        synchronized (this) {
            moveTask = new PieceMoveTask(this,
                    x - PIECE_WIDTH / 2.0f, y - PIECE_HEIGHT / 2.0f);
            // A 20 ms period with PieceMoveTask's 0.02 step gives 20 runs, about 400 ms.
            GameResources.timer.scheduleAtFixedRate(moveTask, 20, 20);
        }
    }

    /**
     * <p>
     * Sets the grid position and animates the sprite to that cell.
     * </p>
     *
     * @param targetX column 0-8 board
     * @param targetY row 0-9 board
     */
    public final void moveToGrid(byte targetX, byte targetY) {
        // The grid is updated at once, before the animation finishes.
        this.gridX = targetX;
        this.gridY = targetY;
        cancelMove();
        synchronized (this) {
            moveTask = new PieceMoveTask(this,
                    BoardScene.columnX(this.gridX) - PIECE_WIDTH / 2.0f,
                    BoardScene.rowY(this.gridY) - PIECE_HEIGHT / 2.0f);
            GameResources.timer.scheduleAtFixedRate(moveTask, 20, 20);
        }
    }

    /**
     * <p>
     * Sets the state back to 1 and refreshes the tile.
     * </p>
     */
    public final void resetState() {
        this.state = 0x01;
        refreshTile();
    }

    /**
     * <p>
     * Assigns the correct texture region based on the sprite's current state
     * and configuration.
     * </p>
     */
    public final void refreshTile() {
        if (state == 0x00) {
            // State 0 shows one fixed tile whatever the kind or group.
            a(0x7, 0x0);
        } else if (flipped) {
            // Flipping swaps group 0 and 1.
            a(SLOT_ORDER[pieceType], 0x1 - colorGroup);
        } else {
            a(SLOT_ORDER[pieceType], colorGroup);
        }
    }

    /**
     * <p>
     * Cancels any currently running movement animation.
     * </p>
     */
    public final synchronized void cancelMove() {
        if (this.moveTask != null) {
            this.moveTask.cancel();
            // Nulling lets the next move start cleanly. PieceMoveTask ends itself through this
            // method.
            this.moveTask = null;
        }
    }
}
