/*
 * Runs a two-player board table in which pieces may be face-down and a rule byte, eatFlag, decides
 * whether captured pieces stay on show. onMessage reads that rule after the base parse, then a
 * snapshot like the basic board's but with state and type bytes per piece. clearTargets and
 * removeCapturedPiece lay kept pieces out in a centred row below the board, and onResetTable
 * empties it. toPiece, syncPieces and setTileValue move data between the sprites and the shared
 * piece model.
 */
package archer.client.d.flipeat;

import archer.client.board.BoardScene;
import archer.client.board.PieceSprite;
import archer.client.board.SeatAllocator;
import archer.client.board.TimerPanel;
import archer.client.board.GameResources;
import archer.client.utils.MessageUtils;
import archer.common.GeneralPiece;
import archer.common.Piece;

import talmelin.gamehd.GameTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.c_2;
import org.game.net.message.MessageBody;

public final class FlipEatGame extends BoardScene {
    /**
     * Upper bound on the kept-piece row; clearTargets stops filling at it and removeCapturedPiece
     * trims to it.
     */
    public static int maxPicked = 8;
    /**
     * These static layout values are reassigned by each constructor, so all instances share the
     * latest board's values.
     */
    public static float cardSpacing;
    public static float textX;
    public static float textY;
    /**
     * Set by the message or setEatFlag; any nonzero value lets removeCapturedPiece keep a piece,
     * while clearTargets needs exactly 1.
     */
    public byte eatFlag;
    /**
     * Pieces shown in the row below the board, oldest first.
     */
    public List<PieceSprite> pickedTiles;
    protected org.anddev.andengine.d.f.a_2 infoLabel;

    public FlipEatGame(GameTableActivity activity) {
        super(activity);
        this.pickedTiles = new ArrayList<PieceSprite>();
        cardSpacing = 1.05f * PieceSprite.PIECE_WIDTH;
        textX = 240.0f;
        // The row sits 0.6 of a card spacing past the board edge at boardCenterY + boardHeight /
        // 2.
        textY = this.boardCenterY + this.boardHeight / 2.0f + FlipEatGame.cardSpacing * 0.6f;
        (this.infoLabel = new org.anddev.andengine.d.f.a_2(-100.0f, -100.0f, GameResources.regularFont22, "", 50)).a(0.9843137f, 0.84313726f, 0.5176471f);
        this.addEntity((c_2)this.infoLabel);
        this.seatManager = new FlipSeats();
    }

    /**
     * Chooses one of two rule texts by eatFlag and positions the label relative to (textX, textY).
     */
    private void updateHighlights() {
        this.infoLabel.a((this.eatFlag == 0) ? "Kh\u00f4ng l\u1eadt qu\u00e2n \u0103n" : "C\u00f3 l\u1eadt qu\u00e2n \u0103n");
        this.infoLabel.a_(FlipEatGame.textX - this.infoLabel.h() / 2.0f, FlipEatGame.textY - this.infoLabel.i() / 2.0f);
    }

    @Override
    public final void createPieces() {
        // Every piece with a nonzero type starts in state 0, so toPiece reports none as general
        // until state is set to 1.
        super.createPieces();
        for (int i = 0; i < 32; ++i) {
            if (this.pieces[i].pieceType != 0) {
                this.pieces[i].state = 0;
                this.pieces[i].refreshTile();
            }
        }
    }

    @Override
    protected final int getLayoutType() {
        return 20;
    }

    @Override
    protected final void onResetTable() {
        super.onResetTable();
        // The row is emptied, and the label gets c(true), the counterpart of the c(false) calls
        // made when pieces enter the row.
        this.pickedTiles.clear();
        this.infoLabel.c(true);
    }

    @Override
    public final boolean onMessage(MessageBody in) {
        boolean res = super.onMessage(in);
        if (!res) {
            return false;
        }
        // The rule byte precedes the player-count check, so it is read even when no snapshot
        // follows.
        this.eatFlag = in.readByte();
        String status = (this.eatFlag == 0) ? "kh\u00f4ng l\u1eadt qu\u00e2n \u0103n" : "c\u00f3 l\u1eadt qu\u00e2n \u0103n";
        MessageUtils.showMessage(GameResources.activity, "Lu\u1eadt ch\u01a1i: " + status);
        this.updateHighlights();
        if (getPlayerCount() != 2) {
            this.view.onReset();
            return true;
        }
        int totalSeconds = 0;
        // Each piece here takes five bytes: column, row, hidden, state and type, with refreshTile
        // called after all are set.
        if (in.hasRemaining()) {
            this.startGame((int)in.readByte(), (int)in.readByte());
            totalSeconds = in.readInt();
            this.tileAt(this.firstPlayerId).setSecondsLeft(in.readInt());
            this.tileAt(this.secondPlayerId).setSecondsLeft(in.readInt());
            this.localSide = in.readByte();
            if (this.flipped) {
                this.localSide = 1 - this.localSide;
            }
            if (this.flipped) {
                // mirror the coordinates and swap the two halves of the piece array
                for (int i = 0; i < this.pieces.length; ++i) {
                    // Flipped example: wire piece 20 at (1, 9) goes to pieces[4] at (7, 0).
                    this.pieces[(i + 16) % 32].gridX = (byte)(8 - in.readByte());
                    this.pieces[(i + 16) % 32].gridY = (byte)(9 - in.readByte());
                    this.pieces[(i + 16) % 32].hidden = (in.readByte() == 1);
                    this.pieces[(i + 16) % 32].state = (byte)in.readByte();
                    this.pieces[(i + 16) % 32].pieceType = (byte)in.readByte();
                    this.pieces[(i + 16) % 32].updatePosition();
                    this.pieces[(i + 16) % 32].refreshTile();
                }
            }
            else {
                for (int i = 0; i < this.pieces.length; ++i) {
                    this.pieces[i].gridX = (byte)in.readByte();
                    this.pieces[i].gridY = (byte)in.readByte();
                    this.pieces[i].hidden = (in.readByte() == 1);
                    this.pieces[i].state = (byte)in.readByte();
                    this.pieces[i].pieceType = (byte)in.readByte();
                    this.pieces[i].updatePosition();
                    this.pieces[i].refreshTile();
                }
            }
            // Called only after every piece is loaded, since it picks hidden pieces from them.
            this.clearTargets();
        }
        this.showTurnFor(totalSeconds);
        this.view.onReset();
        return false;
    }

    private void clearTargets() {
        if (!((FlipSeats)this.seatManager).currentSeat().isMyTurn() || this.eatFlag != 1) {
            return;
        }
        // Scans from index 16 upward and stops once the row holds maxPicked.
        for (int i = 16; i < this.pieces.length && this.pickedTiles.size() < FlipEatGame.maxPicked; ++i) {
            if (this.pieces[i].hidden) {
                this.pickedTiles.add(this.pieces[i]);
            }
        }
        if (this.pickedTiles.size() > 0) {
            this.infoLabel.c(false);
        }
        for (int i = 0; i < this.pickedTiles.size(); ++i) {
            // With 3 pieces the offsets are -1, 0 and +1 spacings from textX, then half a piece's
            // width and height are subtracted.
            this.pickedTiles.get(i).a_(FlipEatGame.textX + FlipEatGame.cardSpacing * (i - this.pickedTiles.size() * 0.5f + 0.5f) - PieceSprite.PIECE_WIDTH / 2.0f, FlipEatGame.textY - PieceSprite.PIECE_HEIGHT / 2.0f);
        }
    }

    public final void setEatFlag(byte val) {
        this.eatFlag = val;
        String status = (val == 0) ? "kh\u00f4ng l\u1eadt qu\u00e2n \u0103n" : "c\u00f3 l\u1eadt qu\u00e2n \u0103n";
        // Same rule update as the message path, but with a different prefix and no snapshot.
        MessageUtils.showMessage(GameResources.activity, "Ch\u1ee7 b\u00e0n \u0111\u1ed5i lu\u1eadt th\u00e0nh: " + status);
        this.updateHighlights();
    }

    @Override
    public final void syncPieces() {
        for (int i = 0; i < 32; ++i) {
            if (this.pieces[i].pieceType != 0) {
                this.pieces[i].state = 0;
            }
        }
        super.syncPieces();
    }

    @Override
    public final Piece toPiece(int origin) {
        // origin serves as both the model's id and the sprite index; general is set only when
        // state is 1.
        GeneralPiece p = new GeneralPiece(origin);
        p.kind = this.pieces[origin].pieceType;
        p.col = this.pieces[origin].gridX;
        p.row = this.pieces[origin].gridY;
        p.general = (this.pieces[origin].state == 1);
        return (Piece)p;
    }

    @Override
    public final void removeCapturedPiece(int target) {
        // Negative targets are ignored.
        if (target < 0) {
            return;
        }
        // Keeps the piece only under a nonzero rule, on the local seat's turn, when that seat's
        // bonusSeconds equals localSide; every other case uses the base removal.
        if (this.eatFlag != 0 && ((FlipSeats)this.seatManager).currentSeat().isMyTurn() && ((FlipSeats)this.seatManager).currentSeat().bonusSeconds == this.localSide) {
            this.infoLabel.c(false);
            this.pieces[target].hidden = true;
            // A full row drops its oldest piece off-screen first, so with maxPicked 8 a ninth
            // capture leaves pieces 2 to 9 shown.
            if (this.pickedTiles.size() >= FlipEatGame.maxPicked) {
                this.pickedTiles.get(0).a_(-100.0f, -100.0f);
                this.pickedTiles.remove(0);
            }
            this.pickedTiles.add(this.pieces[target]);
            for (int i = 0; i < this.pickedTiles.size(); ++i) {
                this.pickedTiles.get(i).moveTo(FlipEatGame.textX + FlipEatGame.cardSpacing * (i - this.pickedTiles.size() * 0.5f + 0.5f), FlipEatGame.textY);
            }
            try {
                Thread.sleep(600L);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }
        super.removeCapturedPiece(target);
    }

    public final void setTileValue(byte target, byte type) {
        if (this.flipped) {
            // Server indices move into the local half when flipped, e.g. 3 becomes 19 and 20
            // becomes 4.
            target = (byte)((target + 16) % 32);
        }
        this.pieces[target].pieceType = type;
        this.pieces[target].resetState();
    }

    private FlipTile tileAt(int i) {
        return ((FlipSeats)this.seatManager).tileAt(i);
    }

    @Override
    public final TimerPanel getSlot(int i) {
        return this.tileAt(i);
    }

    @Override
    public final SeatAllocator getRoster() {
        return (FlipSeats)this.seatManager;
    }

    @Override
    public final TimerPanel getLocalPlayer() {
        return ((FlipSeats)this.seatManager).currentSeat();
    }
}
