/*
 * Runs the board table for a two-player game of 32 pieces on a 9 by 10 grid, on top of
 * TableScene's seats, timers and messages. The constructor derives static layout values from the
 * screen size, and columnX and rowY turn any column or row into screen coordinates from them. A
 * tap goes through selectAt. It either selects a piece of the side in pendingIndex and marks its
 * legal squares by trying each of the 90 squares on a byte board from fillBoard, or it sends
 * request 28 for a marked square. applyMove takes a move in the same coordinates that selectAt
 * sends, mirrors them when flipped, moves and captures pieces, then passes the turn by toggling
 * localSide. startGame must run before play so that flipped, localSide and pendingIndex agree, and
 * onGameEvent settles money when a round ends.
 */
package archer.client.board;

import archer.client.match.SeatPlayer;
import archer.client.utils.AppUtils;
import archer.client.utils.HudButtons;
import archer.client.utils.MessageUtils;
import archer.common.Piece;

import talmelin.gamehd.GameTableActivity;

import java.util.List;

import org.anddev.andengine.d.c_2;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.Message2;

public abstract class BoardScene extends TableScene {
    /**
     * Layout values are static and each constructor run rewrites them, so the static columnX and
     * rowY use the values of the most recently built scene.
     */
    public static float centerXLeft = 0;
    public static float startYBlack = 0;
    public static float startYRed = 0;
    public static float cellWidth = 0;
    public static float boardHeight = 0;
    public static float boardCenterY = 0;
    public static float boardLeftInset = 0;
    public static float boardGapX = 0;
    public static float topPad = 0;
    public static float bottomPad = 0;
    public static float sidePad = 0;
    public static float cellStepX = 0;
    public static float cellStepY = 0;
    public static float pieceWidth = 0;
    public static float pieceHeight = 0;
    public static float pieceLeftX = 0;
    public static float pieceTopY = 0;
    public static float markerWidth = 0;
    public static float markerHeight = 0;
    /**
     * Multiplies cellStepX to give the static PieceSprite.PIECE_WIDTH and PIECE_HEIGHT; the
     * constructor raises it from 0.96 to 1.04 only on the 440-wide path.
     */
    public static float scale = 0.96f;
    /**
     * The constructor passes this as the height of timerA, timerB and timerC, and timerOffset
     * below as their width.
     */
    public static int turnDelay = 50;
    public static int timerOffset = 180;
    /**
     * Size given to bannerSprite in the constructor.
     */
    public static int counterWidth = 140;
    public static int counterHeight = 40;
    public static float borderWidth = 2f;
    /**
     * These initializers run once when the class loads, so overlayY uses GameResources.scaledWidth
     * as it is at that moment. With the 240 defaults, overlayX is 120. lightOverlay is built at
     * overlayX and overlayY with this size.
     */
    public static float overlayWidth = 240f;
    public static float overlayHeight = 240f;
    public static float overlayX = 240f - overlayWidth / 2;
    public static float overlayY = ((float) (GameResources.scaledWidth / 2)) - overlayHeight / 2;
    /**
     * Side (0 or 1) whose move is awaited. startGame sets it from flipped, applyMove toggles it
     * after each move, and showTurnFor and removeCapturedPiece pick the seat whose side matches
     * it.
     */
    public int localSide;
    public int firstPlayerId;
    public int secondPlayerId;
    /**
     * Indexes 0 to 15 form side 0 and 16 to 31 side 1, as givesCheck and the enemy loop in
     * selectAt assume. pieces[0] and pieces[16] are the two pieces the facing test compares. Board
     * arrays store these indexes as bytes.
     */
    public PieceSprite[] pieces;
    /**
     * Index into pieces of the current selection, or -1 when there is none; clearTargets acts only
     * when it is 0 or more.
     */
    public int selectedIndex;
    /**
     * Side the local player may move for, or -1 when they are not playing. startGame sets it to 0
     * for a playing local player, and selectAt acts only while it equals localSide. applyMove
     * holds it at -1 until it finishes.
     */
    public int pendingIndex;
    /**
     * True when the local player's seat is secondPlayer. The display is then mirrored from the
     * exchanged coordinates by column 8 - c and row 9 - r, in both selectAt and applyMove.
     */
    public boolean flipped;
    /**
     * Both come from onMessage. moveCount is given to every occupied seat through setTimeLeft, and
     * turnCount is the seconds passed to showTurnFor.
     */
    public int moveCount;
    public int turnCount;
    /**
     * Twenty move-hint markers, one slot per legal destination in selectAt's scan; clearTargets
     * returns them all to (0, -200).
     */
    public org.anddev.andengine.d.e.b[] hintDots;
    /** The squares (column + row * 9, as drawn) the selected piece may move to by Piece's rules. */
    public final boolean[] targets = new boolean[90];
    public org.anddev.andengine.d.e.b boardSprite;
    /**
     * Three ActionButtons that layoutPieces places and cancelTimer returns to (0, -200).
     */
    public ActionButton timerA;
    public ActionButton timerB;
    public ActionButton timerC;
    /**
     * Frame sized at 1.1 times the piece size and placed on the selected piece's cell in selectAt.
     */
    public org.anddev.andengine.d.e.b selectorFrame;
    /**
     * Mark the from and to cells of the last move applied by applyMove; onResetTable returns them
     * to (0, -200).
     */
    public org.anddev.andengine.d.e.b fromMarker;
    public org.anddev.andengine.d.e.b toMarker;
    /**
     * onGameEvent calls c(true) on it when winner is negative, and onResetTable calls c(false).
     */
    public org.anddev.andengine.d.e.b checkMark;
    /**
     * Used by afterMove for code 2, which calls c(true) on it and schedules a HideIndicatorTask
     * 2000 ms later.
     */
    public org.anddev.andengine.d.e.b warningMark;
    public org.anddev.andengine.d.e.b bannerSprite;
    /**
     * beginMatch calls c(true) on both and schedules a HideButtonsTask 1500 ms later.
     */
    public org.anddev.andengine.d.e.b darkOverlay;
    public org.anddev.andengine.d.e.b lightOverlay;
    /**
     * Created in initBackground with DrawAcceptListener and DrawOfferListener, so placeSideButtons
     * and hideSideButtons need initBackground to have run first.
     */
    public ClickableSprite sideButtonA;
    public ClickableSprite sideButtonB;

    /**
     * Returns the same object as getSlot, which casts the superclass seat to TimerPanel, so a seat
     * of any other type fails here with ClassCastException.
     */
    @Override
    public final TableSeat getSeat(int i) {
        return getSlot(i);
    }

    /**
     * Same pattern as getSeat, through getLocalPlayer.
     */
    @Override
    public final TableSeat getActivePlayer() {
        return getLocalPlayer();
    }

    @Override
    protected final boolean offersBarStart() {
        return false;
    }

    /**
     * Sizing starts from a 480-wide board centred on half of scaledWidth. It shrinks the board
     * when the timer panel, a 24 margin and 0.63 of the board width do not fit in that half.
     */
    public BoardScene(talmelin.gamehd.GameTableActivity activity) {
        super(activity);
        this.pieces = new PieceSprite[32];
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        this.hintDots = new org.anddev.andengine.d.e.b[20];
        cellWidth = 480f;
        boardCenterY = ((float) (GameResources.scaledWidth / 2));
        // For example, with widthForSide(0) 60 and a half of 400, 60 + 24 + 302.4 = 386.4 fits and
        // 480 stays. With a half of 360 it does not fit, and on a screen wider than 440 the else
        // branch gives (360 - 84) * 10 / 6.3, about 438.1, which makes the sum equal the half
        // exactly.
        if(TimerPanel.widthForSide(0) + 24f + cellWidth * 6.3 / 10 > ((double) (GameResources.scaledWidth / 2))) {
            // Screens 440 or narrower get a fixed 440 board instead, with TimerPanel.topOffset 40,
            // boardCenterY raised by 10 and the larger scale.
            if(GameResources.getScreenWidth(((talmelin.gamehd.GameTableActivity)super.view)) <= 440f) {
                cellWidth = 440f;
                TimerPanel.topOffset = 40f;
                boardCenterY = boardCenterY + 10f;
                scale = 1.04f;
            }
            else {
                cellWidth = (((float)(GameResources.scaledWidth / 2))-TimerPanel.widthForSide(0)-24f)*10/6.3f;
            }
        }

        // Every other metric is a fraction of cellWidth or boardHeight, so these lines must follow
        // the final cellWidth. With cellWidth 480 they give boardHeight 563.712, boardLeftInset
        // 27.36, boardGapX 55.2, topPad about 41.15, bottomPad about 55.24 and sidePad about
        // 139.80.
        boardHeight = cellWidth * 734 / 625;
        boardLeftInset = cellWidth * 0.057f;
        boardGapX = cellWidth * 0.115f;
        topPad = boardHeight * 0.073f;
        bottomPad = boardHeight * 0.098f;
        sidePad = boardHeight * 0.248f;
        // Eight steps span the nine columns and ten rows; with the numbers above, cellStepX is
        // 53.1 and cellStepY about 52.99.
        cellStepX = (cellWidth - boardGapX) / 8;
        cellStepY = (boardHeight - sidePad) / 8;
        pieceWidth = cellWidth / 3;
        pieceHeight = cellWidth / 3;
        pieceLeftX = 240f - pieceWidth / 2;
        pieceTopY = TimerPanel.widthForSide(0) - pieceHeight / 2;
        markerWidth = cellWidth / 3;
        markerHeight = cellWidth / 3;
        centerXLeft = 240f - markerWidth / 2;
        startYBlack = boardCenterY - markerHeight / 2;
        startYRed = boardCenterY - markerHeight / 2;
        // Piece size is the column step times scale, 53.1 * 0.96 = 50.976 at the defaults.
        // selectAt uses it for its hit test, and the selector frame, hint dots and markers below
        // are sized from it, so they must be built after this line.
        PieceSprite.PIECE_WIDTH = cellStepX * scale;
        PieceSprite.PIECE_HEIGHT = cellStepX * scale;
        this.boardSprite = new BoardCellSprite(this, GameResources.getBoard());
        this.boardSprite.f(cellWidth, boardHeight);
        this.boardSprite.a_((480f - cellWidth) / 2, boardCenterY - boardHeight / 2);
        super.a(((org.anddev.andengine.d.c.e)this.boardSprite));
        super.b(((c_2)this.boardSprite));
        // createPieces fills all 32 entries here, before any method that indexes pieces is called
        // on the new scene.
        this.createPieces();
        this.timerA = new ActionButton(-200f, GameResources.getBoardButton(), GameResources.boldFont26);
        this.timerA.m(170);
        this.timerA.enabled = false;
        this.timerA.setButtonWidth(BoardScene.timerOffset);
        this.timerA.setButtonHeight(BoardScene.turnDelay);
        this.timerA.attachTo(this);
        this.timerB = new ActionButton(-200f, GameResources.getBoardButton(), GameResources.boldFont26);
        this.timerB.m(170);
        this.timerB.enabled = false;
        this.timerB.setButtonWidth(BoardScene.timerOffset);
        this.timerB.setButtonHeight(BoardScene.turnDelay);
        this.timerB.attachTo(this);
        this.timerC = new ActionButton(-200f, GameResources.getBoardButton(), GameResources.boldFont26);
        this.timerC.m(170);
        this.timerC.enabled = false;
        this.timerC.setButtonWidth(BoardScene.timerOffset);
        this.timerC.setButtonHeight(BoardScene.turnDelay);
        this.timerC.attachTo(this);
        this.selectorFrame = new org.anddev.andengine.d.e.b(0f, -200f, GameResources.getPieceSelection());
        this.selectorFrame.f(PieceSprite.PIECE_WIDTH * 1.1f, PieceSprite.PIECE_HEIGHT * 1.1f);
        this.selectorFrame.c(this.selectorFrame.h() / 2, this.selectorFrame.i() / 2);
        super.b(((c_2)this.selectorFrame));
        // A ClockTickTask built with this scene runs on GameResources.timer every 20 ms, starting
        // after 20 ms.
        ClockTickTask tickTask = new ClockTickTask(this);
        GameResources.timer.scheduleAtFixedRate(tickTask, 20, 20);
        int i;
        // The loop count matches the 20 slots of hintDots, which clearTargets also walks.
        for(i = 0; i < 20; ++i) {
            this.hintDots[i] = new org.anddev.andengine.d.e.b(0f, -200f, GameResources.getMoveHint());
            this.hintDots[i].f(PieceSprite.PIECE_WIDTH * 0.5f, PieceSprite.PIECE_HEIGHT * 0.5f);
            super.b(((c_2)this.hintDots[i]));
        }

        this.fromMarker = new org.anddev.andengine.d.e.b(0f, -200f, GameResources.getLastMove());
        this.fromMarker.f(PieceSprite.PIECE_WIDTH * 0.6f, PieceSprite.PIECE_HEIGHT * 0.6f);
        super.b(((c_2)this.fromMarker));
        this.toMarker = new org.anddev.andengine.d.e.b(0f, -200f, GameResources.getLastMove());
        this.toMarker.f(PieceSprite.PIECE_WIDTH * 1.1f, PieceSprite.PIECE_HEIGHT * 1.1f);
        super.b(((c_2)this.toMarker));
        this.checkMark = new org.anddev.andengine.d.e.b(BoardScene.pieceLeftX, BoardScene.pieceTopY, GameResources.getDraw());
        this.checkMark.f(BoardScene.pieceWidth, BoardScene.pieceHeight);
        this.checkMark.c(false);
        this.checkMark.m(20);
        super.b(((c_2)this.checkMark));
        this.warningMark = new org.anddev.andengine.d.e.b(0f, 0f, GameResources.getCheckWarning());
        this.warningMark.f(BoardScene.markerWidth, BoardScene.markerHeight);
        this.warningMark.c(BoardScene.markerWidth / 2, BoardScene.markerHeight / 2);
        this.warningMark.c(false);
        this.warningMark.m(20);
        super.b(((c_2)this.warningMark));
        this.bannerSprite = new org.anddev.andengine.d.e.b(0f, 0f, GameResources.getBetBackground());
        this.bannerSprite.f(BoardScene.counterWidth, BoardScene.counterHeight);
        this.bannerSprite.a_(240f - this.bannerSprite.h() / 2, boardCenterY - boardHeight / 2 - this.bannerSprite.i() * 0.6f);
        this.moneyText.m(10);
        bubbleX = 223;
        bubbleY = 2;
        timerX = 220;
        timerY = 20;
        this.bubbleSprite.a_(bubbleX, bubbleY);
        this.timerSprite.a_(timerX, timerY);
        // Both overlays start with c(false): darkOverlay covers 480 by scaledWidth, and
        // lightOverlay is a 240 square. beginMatch is where c(true) is called on them.
        this.darkOverlay = new org.anddev.andengine.d.e.b(0f, 0f, GameResources.getBetBackgroundSlice());
        this.darkOverlay.f(480f, GameResources.scaledWidth);
        this.darkOverlay.m(999);
        this.darkOverlay.a(0.4f, 0.4f, 0.4f, 0.4f);
        this.darkOverlay.c(false);
        super.b(((c_2)this.darkOverlay));
        this.lightOverlay = new org.anddev.andengine.d.e.b(BoardScene.overlayX, BoardScene.overlayY, GameResources.getStartGame());
        this.lightOverlay.f(BoardScene.overlayWidth, BoardScene.overlayHeight);
        this.lightOverlay.m(1000);
        this.lightOverlay.c(false);
        super.b(((c_2)this.lightOverlay));
    }

    /**
     * The argument is unused. Each call recomputes moneyText's coordinates from bannerSprite's
     * current values, keeping the two in step on every tick.
     */
    public final void onTick(int arg11) {
        this.moneyText.a_(240f - this.moneyText.h() / 2, this.bannerSprite.S() + this.bannerSprite.i() / 2 - this.moneyText.i() / 2);
    }

    /**
     * cancelTimer runs first, so any button a branch does not place stays at (0, -200); with both
     * flags false, only timerB is placed.
     */
    public final void layoutPieces(boolean threeButtons, boolean twoButtons) {
        this.cancelTimer();
        if(threeButtons) {
            // With threeButtons set, two buttons sit above the board centre at x 120 and 360 and
            // one sits below at x 240.
            this.timerB.a_(120f - this.timerB.h() / 2, BoardScene.boardCenterY - this.timerB.i() - 5f);
            this.timerC.a_(360f - this.timerC.h() / 2, BoardScene.boardCenterY - this.timerC.i() - 5f);
            this.timerA.a_(240f - this.timerA.h() / 2, BoardScene.boardCenterY + 5f);
        }
        else {
            // Otherwise timerB is centred alone. When twoButtons is set, the net result is timerB
            // at x 120 and timerA at x 360.
            this.timerB.a_(240f - this.timerB.h() / 2, BoardScene.boardCenterY - this.timerB.i() / 2);
            if(twoButtons) {
                this.timerA.a_(240f - this.timerA.h() / 2, BoardScene.boardCenterY - this.timerA.i() / 2);
            }

            if(twoButtons) {
                this.timerB.a_(120f - this.timerB.h() / 2, BoardScene.boardCenterY - this.timerB.i() / 2);
                this.timerA.a_(360f - this.timerA.h() / 2, BoardScene.boardCenterY - this.timerA.i() / 2);
            }
        }
    }

    public final void cancelTimer() {
        this.timerA.a_(0f, -200f);
        this.timerC.a_(0f, -200f);
        this.timerB.a_(0f, -200f);
    }

    /**
     * True exactly when the local player's seatIndex is negative; updatePieceState sets a leaving
     * player's seat index to -1.
     */
    public final boolean isOpponentTurnOver() {
        return this.getLocalPlayer().seatIndex < 0 ? true : false;
    }

    public final void hideSideButtons() {
        this.sideButtonA.a_(0f, -100f);
        this.sideButtonB.a_(0f, -100f);
    }

    /**
     * sideButtonB is computed from sideButtonA's results, so A must be placed first. Both take
     * their second coordinate from backButton.
     */
    public final void placeSideButtons() {
        this.sideButtonA.a_(470f - this.sideButtonA.h(), this.backButton.S());
        this.sideButtonB.a_(this.sideButtonA.R() - this.sideButtonB.h() - 20f, this.backButton.S());
    }

    /**
     * backButton and the other buttons are read right after super.initBackground. Each button's
     * first coordinate comes from the previous button's R() and h() plus 10. The side buttons are
     * built, passed to super.b and super.a, then sent to (0, -100) by hideSideButtons.
     */
    @Override
    protected final void initBackground() {
        super.initBackground();
        this.backButton.a_(10f, ((float)(GameResources.scaledWidth - 10 - this.backButton.i())));
        this.menuButton.a_(this.backButton.R() + this.backButton.h() + 10f, this.backButton.S());
        this.optionsButton.a_(this.menuButton.R() + this.menuButton.h() + 10f, this.backButton.S());
        this.exitButton.a_(this.optionsButton.R() + this.optionsButton.h() + 10f, this.backButton.S());
        this.sideButtonA = new ClickableSprite(0f, 0f, GameResources.getResignButton());
        this.sideButtonA.setListener(new DrawAcceptListener(this));
        super.b(((c_2)this.sideButtonA));
        super.a(((org.anddev.andengine.d.c.e)this.sideButtonA));
        this.sideButtonB = new ClickableSprite(0f, 0f, GameResources.getOfferDrawButton());
        this.sideButtonB.setListener(new DrawOfferListener(this));
        super.b(((c_2)this.sideButtonB));
        super.a(((org.anddev.andengine.d.c.e)this.sideButtonB));
        this.hideSideButtons();
    }

    @Override
    protected final org.anddev.andengine.d.e.b createTableSprite() {
        // Sized 480 by scaledWidth, the same as darkOverlay.
        org.anddev.andengine.d.e.b sprite = new org.anddev.andengine.d.e.b(0f, 0f, GameResources.getBoardBackground());
        sprite.f(480f, GameResources.scaledWidth);
        return sprite;
    }

    /**
     * Sets every occupied seat's time to moveCount. onMessage calls it right after reading
     * moveCount, and beginMatch calls it before startGame.
     */
    private void updateHighlights() {
        int seat;
        for(seat = 0; seat < this.getRoster().getMaxSeats(); ++seat) {
            if(!this.getRoster().isSeatEmpty(seat)) {
                this.getSlot(seat).setTimeLeft(this.moveCount);
            }
        }
    }

    /**
     * The two ints are read only after the superclass accepts the body, in the order moveCount
     * then turnCount; swapping the reads would swap the values. A rejected body leaves both fields
     * unchanged.
     */
    @Override
    public boolean onMessage(MessageBody body) {
        boolean accepted;
        if(!super.onMessage(body)) {
            accepted = false;
        }
        else {
            this.moveCount = body.readInt();
            this.turnCount = body.readInt();
            this.updateHighlights();
            accepted = true;
        }

        return accepted;
    }

    /**
     * Nothing happens unless exactly two players are present and pendingIndex is a side equal to
     * localSide. A spectator (pendingIndex -1) and a player waiting on the other side both get no
     * response.
     */
    public final void selectAt(float x, float y) {
        if(this.getPlayerCount() != 2 || this.pendingIndex < 0 || this.localSide != this.pendingIndex) {
            return;
        }

        // A column matches only when x lies strictly within half a piece width of its centre. With
        // the default numbers, column 0 is centred at 27.36 and covers 1.87 to 52.85, and column 1
        // at 80.46 covers 54.97 to 105.95. An x of 54 matches neither, so the tap is dropped.
        int column = 0;
        while(true) {
            if(column >= 9) {
                column = -1;
                break;
            }

            float centerX = BoardScene.columnX(column);
            if(x > centerX - PieceSprite.PIECE_WIDTH / 2 && x < centerX + PieceSprite.PIECE_WIDTH / 2) {
                break;
            }

            ++column;
        }

        // Rows are found the same way with rowY, where larger row numbers sit at smaller y values.
        int row = 0;
        while(true) {
            if(row >= 10) {
                row = -1;
                break;
            }

            float centerY = BoardScene.rowY(row);
            if(y > centerY - PieceSprite.PIECE_HEIGHT / 2 && y < centerY + PieceSprite.PIECE_HEIGHT / 2) {
                break;
            }

            ++row;
        }

        if(column < 0 || row < 0) {
            return;
        }

        // Picks the first visible piece on the tapped cell; hidden sprites, such as captured
        // pieces, are skipped.
        int tapped = 0;
        while(true) {
            if(tapped >= 32) {
                tapped = -1;
                break;
            }
            else if(this.pieces[tapped].hidden || this.pieces[tapped].gridX != column || this.pieces[tapped].gridY != row) {
                ++tapped;
            }
            else {
                break;
            }
        }

        // A tap on an empty cell or on a piece of the other colorGroup is treated as a move
        // attempt, and only when a piece is already selected; otherwise it does nothing.
        if(tapped < 0 || this.pieces[tapped].colorGroup != this.pendingIndex) {
            if(this.selectedIndex >= 0) {
                byte fromColumn = this.pieces[this.selectedIndex].gridX;
                byte toColumn = ((byte)column);
                byte fromRow = this.pieces[this.selectedIndex].gridY;
                byte toRow = ((byte)row);
                // The mirror maps display cells to exchanged coordinates; for example, display
                // column 2, row 7 becomes column 6, row 2. targets stays indexed by the display
                // cell, so it is checked with row and column, not with the converted bytes.
                if(this.flipped) {
                    fromColumn = ((byte)(8 - fromColumn));
                    toRow = ((byte)(9 - toRow));
                    toColumn = ((byte)(8 - toColumn));
                    fromRow = ((byte)(9 - fromRow));
                }

                // Payload order is from column, from row, to column, to row, sent as request 28.
                // Only a square the selection marked as a legal target is sent.
                if(!this.targets[row * 9 + column]) {
                    return;
                }

                MessageBuilder<Message2> request = new MessageBody();
                request.writeByte(fromColumn);
                request.writeByte(fromRow);
                request.writeByte(toColumn);
                request.writeByte(toRow);
                Command command = CommandFactory.create(request, 28);
                // Nothing here clears the selection after sending; the clearTargets call in
                // applyMove does that.
                GameClient.getInstance().send(command);
            }

            return;
        }

        // Tapping another own piece moves the selection to it. Tapping the selected piece again
        // falls through to clearTargets below and leaves nothing selected.
        if(tapped != this.selectedIndex) {
            this.clearTargets();
            this.selectedIndex = tapped;
            this.selectorFrame.a_(BoardScene.columnX(this.pieces[this.selectedIndex].gridX) - this.selectorFrame.h() / 2, BoardScene.rowY(this.pieces[this.selectedIndex].gridY) - this.selectorFrame.i() / 2);
            // board is indexed [column][row] and holds piece indexes or -1, as fillBoard writes
            // it. The trial moves below change it in place and then restore it.
            byte[][] board = new byte[9][10];
            this.fillBoard(board);
            int dotIndex = 0;
            Piece piece = this.toPiece(tapped);
            // A square splits into column square % 9 and row square / 9. For example, 40 is column 4,
            // row 4, and 89 is column 8, row 9.
            int square;
            for(square = 0; square < 90; ++square) {
                boolean legal = false;
                byte mover = ((byte)tapped);
                byte targetColumn = ((byte)(square % 9));
                byte targetRow = ((byte)(square / 9));
                if(piece.canMoveTo(square, board)) {
                    // Try the move on the board to see whether the two generals would face each other.
                    byte occupant = board[targetColumn][targetRow];
                    board[targetColumn][targetRow] = mover;
                    board[piece.col][piece.row] = -1;
                    byte oldColumn = piece.col;
                    byte oldRow = piece.row;
                    piece.col = targetColumn;
                    piece.row = targetRow;
                    // The sprite's own column and row are moved too, because the facing test and
                    // givesCheck read pieces[], not the copy in piece.
                    this.pieces[mover].gridX = targetColumn;
                    this.pieces[mover].gridY = targetRow;
                    // facing starts true and is cleared when the two columns differ or any cell
                    // strictly between the two rows is occupied. For example, with pieces[0] at
                    // column 4, row 0 and pieces[16] at column 4, row 9, rows 1 to 8 of column 4
                    // are checked. A square whose result stays true is not marked.
                    boolean facing = true;
                    byte generalColumn = this.pieces[0].gridX;
                    if(generalColumn != this.pieces[16].gridX) {
                        facing = false;
                    }

                    int between;
                    for(between = this.pieces[0].gridY + 1; between < this.pieces[16].gridY; ++between) {
                        if(board[((int)generalColumn)][between] >= 0) {
                            facing = false;
                        }
                    }

                    // Undo in reverse order so that pieces[], piece and board all hold the real
                    // position again before the next square is tried.
                    this.pieces[mover].gridX = oldColumn;
                    this.pieces[mover].gridY = oldRow;
                    piece.col = oldColumn;
                    piece.row = oldRow;
                    board[piece.col][piece.row] = board[targetColumn][targetRow];
                    board[targetColumn][targetRow] = occupant;
                    if(!facing) {
                        // Try the move again and reject it if the opponent could then attack the general.
                        boolean inCheck = false;
                        occupant = board[targetColumn][targetRow];
                        // Hiding the piece on the target cell keeps it out of givesCheck, which
                        // skips hidden pieces, so a capture is not rejected because of the very
                        // piece it removes.
                        if(occupant >= 0) {
                            this.pieces[occupant].hidden = true;
                        }

                        board[targetColumn][targetRow] = mover;
                        board[piece.col][piece.row] = -1;
                        byte keptColumn = piece.col;
                        byte keptRow = piece.row;
                        piece.col = targetColumn;
                        piece.row = targetRow;
                        this.pieces[mover].gridX = targetColumn;
                        this.pieces[mover].gridY = targetRow;
                        // Side 1 is passed, so the attackers tried are pieces 16 to 31, and the
                        // target is the piece given by Piece.sideBase(0).
                        if(this.givesCheck(1, board)) {
                            inCheck = true;
                        }

                        this.pieces[mover].gridX = keptColumn;
                        this.pieces[mover].gridY = keptRow;
                        piece.col = keptColumn;
                        piece.row = keptRow;
                        board[piece.col][piece.row] = board[targetColumn][targetRow];
                        if(occupant >= 0) {
                            this.pieces[occupant].hidden = false;
                        }

                        board[targetColumn][targetRow] = occupant;
                        if(!inCheck) {
                            legal = true;
                        }
                    }
                }

                // A legal target that holds a side-1 piece marks that piece instead of drawing a
                // dot. dotIndex still advances, so every legal destination uses its own dot slot.
                if(legal) {
                    this.targets[square] = true;
                    int markColumn = square % 9;
                    int markRow = square / 9;
                    boolean onPiece = false;
                    int enemy;
                    // Only pieces 16 to 31 are searched, and clearTargets turns off the shadows
                    // for that same range.
                    for(enemy = 16; enemy < 32; ++enemy) {
                        if(!this.pieces[enemy].hidden && this.pieces[enemy].gridX == markColumn && this.pieces[enemy].gridY == markRow) {
                            onPiece = true;
                            this.pieces[enemy].setShadowVisible(true);
                            break;
                        }
                    }

                    if(!onPiece) {
                        this.hintDots[dotIndex].a_(BoardScene.columnX(markColumn) - this.hintDots[dotIndex].h() / 2, BoardScene.rowY(markRow) - this.hintDots[dotIndex].i() / 2);
                    }

                    ++dotIndex;
                }
            }

            return;
        }

        this.clearTargets();
    }

    /**
     * Both messages are static and go through GameResources.activity, so they need no scene
     * instance.
     */
    public static void showDrawAccepted() {
        MessageUtils.showMessage(GameResources.activity, "Hai \u0111\u1ed1i th\u1ee7 \u0111\u00e3 b\u1eaft tay nhau \u0111\u1ed3ng \u00fd h\u00f2a");
    }

    public static void showDrawRefused() {
        MessageUtils.showMessage(GameResources.activity, "\u0110\u1ed1i ph\u01b0\u01a1ng \u0111\u00e3 t\u1eeb ch\u1ed1i h\u00f2a");
    }

    /**
     * A negative index, which applyMove passes when nothing was captured, does nothing. Otherwise
     * the piece is hidden at once, so fillBoard and taps ignore it. moveTo then heads for the
     * first playing seat whose side equals localSide; applyMove calls this before toggling
     * localSide, so that is the capturing side.
     */
    public void removeCapturedPiece(int pieceIndex) {
        if(pieceIndex < 0) {
            return;
        }

        this.pieces[pieceIndex].hidden = true;
        int seat;
        for(seat = 0; seat < this.seatManager.getMaxSeats(); ++seat) {
            if(!this.seatManager.isSeatEmpty(seat) && this.getSlot(seat).isPlaying() && this.getSlot(seat).side == this.localSide) {
                this.pieces[pieceIndex].moveTo(this.getSlot(seat).x, this.getSlot(seat).y);
                break;
            }
        }

        // The 600 ms sleep blocks the calling thread before the final call with (-100, -100).
        // Together with applyMove's 400 ms, a capturing move holds its caller about one second.
        try {
            Thread.sleep(600);
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }

        this.pieces[pieceIndex].a_(-100f, -100f);
    }

    /**
     * pendingIndex is held at -1 for the whole update, so selectAt returns at once in the
     * meantime; the saved value is restored as the last step.
     */
    public final void applyMove(byte fromColumn, byte fromRow, byte toColumn, byte toRow, int seconds) {
        int captured = -1;
        int mover = 0;
        int savedPending = this.pendingIndex;
        this.pendingIndex = -1;
        this.clearHighlights();
        int i;
        // The mover's seat is the first playing seat on localSide, and only that seat gets the new
        // time.
        for(i = 0; i < this.seatManager.getMaxSeats(); ++i) {
            if(!this.seatManager.isSeatEmpty(i) && this.getSlot(i).isPlaying() && this.getSlot(i).side == this.localSide) {
                this.getSlot(i).setTimeLeft(seconds);
                break;
            }
        }

        // Same mirror as in selectAt, applied here to turn exchanged coordinates back into display
        // cells.
        if(this.flipped) {
            fromRow = ((byte)(9 - fromRow));
            toRow = ((byte)(9 - toRow));
            fromColumn = ((byte)(8 - fromColumn));
            toColumn = ((byte)(8 - toColumn));
        }

        // The captured piece is found and hidden before the board is rebuilt, so fillBoard leaves
        // it out of the check test.
        for(i = 0; i < 32; ++i) {
            if(!this.pieces[i].hidden && this.pieces[i].gridX == toColumn && this.pieces[i].gridY == toRow) {
                captured = i;
                break;
            }
        }

        if(captured >= 0) {
            this.pieces[captured].hidden = true;
        }

        // selectedIndex is set to the moving piece because clearTargets acts only on a selection.
        // The call below then clears any earlier frame, dots, shadows and targets and ends with
        // nothing selected.
        while(mover < 32) {
            if(!this.pieces[mover].hidden && this.pieces[mover].gridX == fromColumn && this.pieces[mover].gridY == fromRow) {
                this.selectedIndex = mover;
                break;
            }

            ++mover;
        }

        this.fromMarker.a_(BoardScene.columnX(fromColumn) - this.fromMarker.h() / 2, BoardScene.rowY(fromRow) - this.fromMarker.i() / 2);
        this.toMarker.a_(BoardScene.columnX(toColumn) - this.toMarker.h() / 2, BoardScene.rowY(toRow) - this.toMarker.i() / 2);
        this.pieces[this.selectedIndex].moveToGrid(toColumn, toRow);
        this.clearTargets();
        byte[][] board = new byte[9][10];
        this.fillBoard(board);
        // No move sound plays here when the mover's side now attacks the other general. Otherwise
        // captureSound or noCaptureSound plays, depending on captured.
        if(!this.givesCheck(this.localSide, board)) {
            if(captured < 0) {
                SoundBank.noCaptureSound.f();
            }
            else {
                SoundBank.captureSound.f();
            }
        }

        try {
            Thread.sleep(400);
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }

        // Order matters here. removeCapturedPiece still sees the mover's localSide; then the turn
        // passes to the other side and its countdown starts with turnCount seconds.
        this.removeCapturedPiece(captured);
        this.localSide = 1 - this.localSide;
        this.showTurnFor(this.turnCount);
        this.pendingIndex = savedPending;
    }

    /**
     * Stops the countdown of every playing seat after the superclass clears its own state.
     */
    @Override
    public final void clearHighlights() {
        super.clearHighlights();
        int seat;
        for(seat = 0; seat < this.seatManager.getMaxSeats(); ++seat) {
            if(!this.seatManager.isSeatEmpty(seat) && this.getSlot(seat).isPlaying()) {
                this.getSlot(seat).stopCountdown();
            }
        }
    }

    /**
     * Only the first playing seat on localSide gets the countdown and the highlightSprite; if none
     * matches, every countdown stays stopped.
     */
    public final void showTurnFor(int seconds) {
        this.clearHighlights();
        int seat;
        for(seat = 0; seat < this.seatManager.getMaxSeats(); ++seat) {
            if(!this.seatManager.isSeatEmpty(seat) && this.getSlot(seat).isPlaying() && this.getSlot(seat).side == this.localSide) {
                this.getSlot(seat).startCountdown(seconds);
                this.getSlot(seat).highlightTurn();
                this.highlightSprite.c(true);
                this.highlightSprite.a_(this.getSlot(seat).x - this.highlightSprite.h() / 2, this.getSlot(seat).y - this.highlightSprite.i() / 2);
                break;
            }
        }
    }

    /**
     * Builds a new Piece from the sprite's current type, column and row on each call. givesCheck
     * relies on this to test each attacker where its sprite stands.
     */
    public Piece toPiece(int index) {
        Piece piece = new Piece(index);
        piece.kind = this.pieces[index].pieceType;
        piece.col = this.pieces[index].gridX;
        piece.row = this.pieces[index].gridY;
        return piece;
    }

    // True if any piece of the given side can move onto the other side's general.
    private boolean givesCheck(int side, byte[][] board) {
        boolean found = false;
        // For side 1 the loop covers indexes 16 to 31, and for side 0 indexes 0 to 15. It stops at
        // the first visible piece whose canMoveTo accepts the target square.
        int general = Piece.sideBase(1 - side);
        byte generalSquare = Piece.toIndex(this.pieces[general].gridX, this.pieces[general].gridY);
        int i;
        for(i = 0; i < 16; ++i) {
            int index = i + side * 16;
            if(!this.pieces[index].hidden && this.toPiece(index).canMoveTo(generalSquare, board)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Every cell is reset to -1 before visible pieces are written, so no earlier content survives.
     * If two visible pieces share a cell, the higher index wins.
     */
    private void fillBoard(byte[][] board) {
        int i;
        for(i = 0; i < 9; ++i) {
            int row;
            for(row = 0; row < 10; ++row) {
                board[i][row] = -1;
            }
        }

        for(i = 0; i < 32; ++i) {
            if(!this.pieces[i].hidden) {
                board[((int)this.pieces[i].gridX)][this.pieces[i].gridY] = ((byte)i);
            }
        }
    }

    /**
     * Does nothing while selectedIndex is -1, which is why applyMove sets a selection first to
     * make sure the reset happens.
     */
    private void clearTargets() {
        if(this.selectedIndex >= 0) {
            this.selectorFrame.a_(0f, -200f);
            int i;
            for(i = 0; i < 20; ++i) {
                this.hintDots[i].a_(0f, -200f);
            }

            for(i = 16; i < 32; ++i) {
                this.pieces[i].setShadowVisible(false);
            }

            java.util.Arrays.fill(this.targets, false);

            this.selectedIndex = -1;
        }
    }

    /**
     * Column 0 sits at the board's left edge plus boardLeftInset. With cellWidth 480, columnX(4) =
     * 0 + 27.36 + 4 * 53.1 = 239.76.
     */
    public static float columnX(int column) {
        return (480f - BoardScene.cellWidth) / 2 + BoardScene.boardLeftInset + (column) * BoardScene.cellStepX;
    }

    /**
     * Rows 0 to 4 step by cellStepY from boardCenterY + boardHeight / 2 - topPad. Rows 5 to 9 also
     * subtract bottomPad, so the step from row 4 to row 5 is about 55.24 instead of about 52.99.
     * With the defaults, row 0 is boardCenterY + 240.71 and row 5 is boardCenterY - 26.50.
     */
    public static float rowY(int row) {
        return row < 5 ? BoardScene.boardCenterY + BoardScene.boardHeight / 2 - BoardScene.topPad - (row) * BoardScene.cellStepY : BoardScene.boardCenterY + BoardScene.boardHeight / 2 - BoardScene.topPad - BoardScene.bottomPad - (row - 1) * BoardScene.cellStepY;
    }

    /**
     * Each PieceSprite is constructed with its own index, so pieces[i] is built with i, matching
     * the side ranges that givesCheck and selectAt use.
     */
    public void createPieces() {
        int i;
        for(i = 0; i < 32; ++i) {
            this.pieces[i] = new PieceSprite(i);
            super.b(((c_2)this.pieces[i]));
        }
    }

    /**
     * Copies flipped into every piece before setSlot(i), so it must run after flipped changes;
     * startGame calls it last for that reason.
     */
    public void syncPieces() {
        int i;
        for(i = 0; i < 32; ++i) {
            this.pieces[i].flipped = this.flipped;
            this.pieces[i].setSlot(i);
        }
    }

    /**
     * Resets the superclass table first, then the pieces, then the seats.
     */
    public final void resetBoard() {
        super.resetTable();
        this.syncPieces();
        this.seatManager.resetSeatManager();
    }

    @Override
    protected void onResetTable() {
        this.clearTargets();
        this.fromMarker.a_(0f, -200f);
        this.toMarker.a_(0f, -200f);
        this.checkMark.c(false);
    }

    /**
     * The first player's side always equals localSide, so they move first, and a playing local
     * player always ends on side 0 with pendingIndex 0. For example, if the local seat is
     * secondPlayer, flipped is true, firstPlayer gets side 1 and localSide is 1, so selectAt waits
     * until applyMove toggles localSide to 0.
     */
    public final void startGame(int firstPlayer, int secondPlayer) {
        if(this.getLocalPlayer().isPlaying()) {
            this.pendingIndex = 0;
        }
        else {
            this.pendingIndex = -1;
        }

        this.flipped = this.getRoster().getActiveSeatIndex() == secondPlayer;
        this.firstPlayerId = firstPlayer;
        this.secondPlayerId = secondPlayer;
        this.getSlot(firstPlayer).setTurnOrder(0);
        this.getSlot(secondPlayer).setTurnOrder(1);
        if(!this.flipped) {
            this.getSlot(firstPlayer).setSide(0);
            this.getSlot(secondPlayer).setSide(1);
            this.localSide = 0;
        }
        else {
            this.getSlot(firstPlayer).setSide(1);
            this.getSlot(secondPlayer).setSide(0);
            this.localSide = 1;
        }

        this.syncPieces();
    }

    /**
     * Returns false without changing anything when super.startTimerIfReady(0, null) refuses.
     * Otherwise a spectator's board is reset before startGame sets the sides, and showTurnFor
     * starts the first countdown after setTurnState(2).
     */
    public final boolean beginMatch(int firstPlayer, int secondPlayer) {
        if(!super.startTimerIfReady(0, null)) {
            return false;
        }

        if(!this.getLocalPlayer().isPlaying()) {
            this.resetBoard();
        }

        SoundBank.alertSound.f();
        this.darkOverlay.c(true);
        this.lightOverlay.c(true);
        GameResources.timer.schedule(new HideButtonsTask(this), 1500);
        this.updateHighlights();
        this.startGame(firstPlayer, secondPlayer);
        this.setTurnState(2);
        if(this.getRoster().getActiveSeatIndex() == firstPlayer) {
            MessageUtils.showMessage(GameResources.activity, "\u0110\u1ebfn l\u01b0\u1ee3t b\u1ea1n");
        }

        this.showTurnFor(this.turnCount);
        this.view.onReset();
        return true;
    }

    /**
     * Code 3 is ignored, and code 2 plays alertSound and shows warningMark. Every other code shows
     * Piece.describeError's text, with the seat's name put in front for codes 5 and 6.
     */
    public final void afterMove(byte code, byte seat) {
        if(code != 3) {
            if(code == 2) {
                SoundBank.alertSound.f();
                if(this.getSlot(seat).side != 0) {
                    this.warningMark.a_(BoardScene.centerXLeft, BoardScene.startYRed);
                }
                else {
                    this.warningMark.a_(BoardScene.centerXLeft, BoardScene.startYBlack);
                }

                this.warningMark.c(true);
                GameResources.timer.schedule(new HideIndicatorTask(this), 2000);
            }
            else {
                String text = Piece.describeError(code);
                if(code == 5 || code == 6) {
                    text = new StringBuilder(String.valueOf(this.getSlot(seat).getName())).append(text).toString();
                }

                MessageUtils.showMessage(GameResources.activity, text);
            }
        }
    }

    /**
     * A negative winner ends the round with checkMark enabled and no money moved.
     */
    public final void onGameEvent(byte winner) {
        super.onRoundEnd();
        if(winner < 0) {
            this.checkMark.c(true);
        }

        if(winner >= 0) {
            if(winner >= 0) {
                int seat;
                // Only the first playing seat other than the winner pays. It loses the smaller of
                // getMaxRaise() and its money, and the winner gets 95% of that, truncated. For
                // example, a max raise of 1000 against 700 in hand takes 700 and pays 665; a loss
                // of 15 pays 14.
                for(seat = 0; seat < this.getRoster().getMaxSeats(); ++seat) {
                    if(!this.getRoster().isSeatEmpty(seat) && this.getSlot(seat).isPlaying() && seat != winner) {
                        int loss = Math.min(this.getMaxRaise(), this.getSlot(seat).getMoney());
                        int winnings = ((int)(((float)loss) * 0.95f));
                        this.getSlot(seat).addMoney(-loss);
                        this.getSlot(winner).addMoney(winnings);
                        this.getSlot(seat).queueMessage(AppUtils.formatWithCommas(-loss));
                        this.getSlot(winner).queueMessage(new StringBuilder("+").append(AppUtils.formatWithCommas(winnings)).toString());
                        break;
                    }
                }
            }

            // myTurnSound plays when the winner is the local seat, and opponentTurnSound when
            // another seat won and the local player was playing. A spectator hears neither.
            this.getSlot(winner).showWinner();
            if(winner == this.getRoster().getActiveSeatIndex()) {
                SoundBank.myTurnSound.f();
            }
            else if(this.getLocalPlayer().isPlaying()) {
                SoundBank.opponentTurnSound.f();
            }
        }

        // setTurnState(100) is the state this class sets when a round ends.
        this.setTurnState(100);
        this.clearHighlights();
        this.view.onReset();
    }

    /** The board needs nothing more once its state is read. */
    @Override
    protected final void onTableReady() {
    }

    @Override
    protected final boolean canStartTimer() {
        return true;
    }

    public final void updatePieceState(int player, boolean leaving) {
        // When leaving, slotIndex keeps the seat held before. When joining, it is re-read after
        // arrange.
        int slotIndex = this.getSlot(player).seatIndex;
        SeatAllocator roster = this.getRoster();
        int freeSlot = 0;
        // Leaving sets the seat index to -1 and the state to 2; joining takes
        // roster.nextFreeSlot(). Either way the seat is then refreshed and placed at its new
        // index.
        if(leaving) {
            roster.getSeat(player).setSeatIndex(-1);
            roster.getSeat(player).setState(2);
        }
        else {
            freeSlot = roster.nextFreeSlot();
            roster.getSeat(player).setSeatIndex(freeSlot);
        }

        roster.getSeat(player).refresh();
        roster.getSeat(player).placeAt(roster.getSeat(player).getSeatIndex());
        if(!leaving) {
            slotIndex = this.getSlot(player).seatIndex;
        }

        // The range check skips a seat index of -1 and any index past the two seatSlots.
        if(slotIndex >= 0 && slotIndex < this.seatSlots.length) {
            this.seatSlots[slotIndex].c(leaving);
        }

        // checkSideTurn runs after the change so that the local player is put back at seat index 0
        // if needed.
        this.checkSideTurn();
        if(this.getPlayerCount() == 100) {
            this.resetBoard();
        }
        else {
            this.view.onReset();
        }
    }

    /**
     * When the local player holds seat index 1, the seat holding 0 moves to 1 and the local player
     * moves to 0, so the local player ends on seat index 0. Any other index leaves everything as
     * is.
     */
    private void checkSideTurn() {
        if(this.getLocalPlayer().seatIndex != 1) {
            return;
        }

        int seat;
        for(seat = 0; seat < this.getRoster().getMaxSeats(); ++seat) {
            if(!this.getRoster().isSeatEmpty(seat) && this.getSlot(seat).seatIndex == 0) {
                this.getSlot(seat).setSeatIndex(1);
                this.getSlot(seat).refresh();
                break;
            }
        }

        this.getLocalPlayer().setSeatIndex(0);
        this.getLocalPlayer().refresh();
    }

    /**
     * checkSideTurn runs only after the superclass accepts the players.
     */
    @Override
    public final boolean initPlayers(List<SeatPlayer> players) {
        boolean accepted;
        if(!super.initPlayers(players)) {
            accepted = false;
        }
        else {
            this.checkSideTurn();
            accepted = true;
        }

        return accepted;
    }

    /**
     * The superclass slot must be a TimerPanel; its time starts at the current moveCount.
     */
    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer info) {
        TimerPanel panel = ((TimerPanel)super.createPlayerSlot(info));
        panel.setTimeLeft(this.moveCount);
        return panel;
    }

    /**
     * Two seat buttons, one per TimerPanel position, each placed 35 back from
     * TimerPanel.xOffset(i) and widthForSide(i). initWidgets registers these same two, so it
     * depends on this method running first.
     */
    @Override
    protected final void initSeatLayout() {
        this.seatSlots = new org.anddev.andengine.d.e.b[2];
        int i;
        for(i = 0; i < 2; ++i) {
            this.seatSlots[i] = HudButtons.createSelectableSprite(this, TimerPanel.xOffset(i) - 35f, TimerPanel.widthForSide(i) - 35f);
            super.b(((c_2)this.seatSlots[i]));
        }
    }

    public TimerPanel getLocalPlayer() {
        return ((TimerPanel)super.getActivePlayer());
    }

    public TimerPanel getSlot(int index) {
        return ((TimerPanel)super.getSeat(index));
    }

    public SeatAllocator getRoster() {
        return ((SeatAllocator)this.seatManager);
    }

    @Override
    protected final void initWidgets() {
        int i;
        for(i = 0; i < 2; ++i) {
            super.a(((org.anddev.andengine.d.c.e)this.seatSlots[i]));
        }
    }

    /**
     * Touches are ignored until the scene is loaded and there is an active seat.
     */
    @Override
    public final void onSpriteTouched(org.anddev.andengine.d.e.b sprite) {
        if(!this.loaded || this.seatManager.getActiveSeat() == null) {
            return;
        }

        int slotIndex = 0;
        int i = 0;
        while(true) {
            // If no button matches, slotIndex stays 0 and the click is handled as seat 0.
            if(i < this.seatSlots.length) {
                if(this.seatSlots[i] == sprite) {
                    slotIndex = i;
                }
                else {
                    ++i;
                    continue;
                }
            }

            break;
        }

        // Touching the local player's own seat button only reports the active seat's money to the
        // view.
        if(slotIndex == this.getLocalPlayer().seatIndex) {
            this.view.updateMoney(this.seatManager.getActiveSeat().getMoney());
            return;
        }

        // Kick rights need ownership or a privileged client and are passed on only while a turn is
        // active; a slot with no seat clears the view's options.
        int seatIndex = this.seatManager.findSeatIndexById(slotIndex);
        if(seatIndex != -1) {
            boolean canKick = this.seatManager.getActiveSeat().isOwner() || GameClient.getInstance().isPrivileged() ? true : false;
            this.view.setOptions(seatIndex, canKick && this.seatManager.isTurnActive(), this.getSeat(seatIndex).friend);
            return;
        }

        this.view.clearAll();
    }
}
