package archer.client.board;

import archer.client.match.SeatPlayer;

/**
 * <p>
 * Seat with a countdown clock and a piece indicator,
 * laid out according to its side of the board.
 * </p>
 */
public class TimerPanel extends TableSeat {

    public static float BUTTON_HEIGHT = 70.0f;
    public static int PANEL_WIDTH = 90;
    public static int TIME_LABEL_HEIGHT = 22;
    public static int ICON_SIZE = 35;
    public static int ICON_SPACING = 35;
    public static float SHRINK_RATE = 0.02f;
    public int secondsLeft;
    public int bonusSeconds;
    /** The colour the seat plays on the board as it is drawn (0 below, 1 above), -1 before a game. */
    public int side = -1;
    /** Moves the seats down on a short screen. */
    public static float topOffset = 0;
    TimerTicker ticker;
    public org.anddev.andengine.d.e.b background =
            new org.anddev.andengine.d.e.b(0, 0, GameResources.getTimeBackground());
    public org.anddev.andengine.d.f.a_2 timeLabel;
    public PieceSprite indicator;

    public TimerPanel(SeatPlayer owner) {
        super(owner);
        background.f(PANEL_WIDTH, TIME_LABEL_HEIGHT);
        timeLabel = new org.anddev.andengine.d.f.a_2(0, 0,
                GameResources.boldFont18, "00:00", 10);
        indicator = new PieceSprite(0);
        indicator.f(ICON_SIZE, ICON_SPACING);
        indicator.c(false);
    }

    /**
     * <p>
     * Stores the remaining time and shows it as MM:SS.
     * </p>
     *
     * @param seconds the total seconds remaining
     */
    public final void setSecondsLeft(int seconds) {
        this.secondsLeft = seconds;
        // Example: 125 seconds shows "02:05". Minutes of 100 or more print all their digits.
        int minutes = secondsLeft / 60;
        int secs = secondsLeft % 60;
        timeLabel.a("" + String.format("%02d", minutes) + ":" + String.format("%02d", secs));
    }

    public final void setBonusSeconds(int seconds) {
        bonusSeconds = seconds;
    }

    public final void showIndicator(int tileIndex) {
        indicator.setGroup((byte) tileIndex);
        indicator.c(true);
    }

    public final void hideBubble() {
        showBubble(10);
    }

    @Override
    public void reset() {
        super.reset();
        indicator.c(false);
    }

    /**
     * <p>
     * Stores the seat position and lays out the panel for it:
     * 0 and 1 are the two sides, anything else moves it off screen.
     * </p>
     *
     * @param position the new seat position
     */
    @Override
    public final void placeAt(int position) {
        // slot is stored first. SeatAllocator.nextFreeSlot reads it to find taken sides.
        slot = position;
        switch (position) {
            case 0:
            layoutSelf();
            break;
            case 1:
            layoutOpponent();
            break;
            default:
            // Any position other than 0 or 1 gets -200, -200 from both helpers, which is off
            // screen.
            moveTo(xOffset(-1), widthForSide(-1));
            bubbleX = x;
            bubbleY = y + 30;
            messageX = x;
            messageY = y;
            background.a_(100, 50);
            timeLabel.a_(background.R() + background.h() * 0.45f - timeLabel.h() / 2.0f,
                    background.S() + background.i() / 2.0f - timeLabel.i() / 2.0f);
            indicator.a_(ICON_SIZE + 100, 50 - ICON_SPACING * 1.5f);
            break;
        }
    }

    /**
     * <p>
     * Lays out the panel for position 0.
     * </p>
     */
    protected void layoutSelf() {
        moveTo(xOffset(0), widthForSide(0));
        bubbleX = x - 30;
        bubbleY = y + 20;
        messageX = x;
        messageY = y + 20;
        background.a_(100 - background.h() * 0.04f, 50);
        timeLabel.a_(background.R() + background.h() * 0.33f - timeLabel.h() / 2.0f,
                background.S() + background.i() / 2.0f - timeLabel.i() / 2.0f);
        indicator.a_(ICON_SIZE * 0.3f + 100, 50 - ICON_SPACING * 1.2f);
    }

    /**
     * <p>
     * Lays out the panel for position 1, with the background turned by 180 degrees.
     * </p>
     */
    protected void layoutOpponent() {
        moveTo(xOffset(1), widthForSide(1));
        bubbleX = x - 30;
        bubbleY = y + 20;
        messageX = x;
        messageY = y + 20;
        background.a_(-background.h() * 0.96f, 50);
        background.c(background.h() / 2.0f, background.i() / 2.0f);
        background.b(180.0f);
        timeLabel.a_(background.R() + background.h() * 0.65f - timeLabel.h() / 2.0f,
                background.S() + background.i() / 2.0f - timeLabel.i() / 2.0f);
        indicator.a_(-ICON_SIZE * 1.3f, 50 - ICON_SPACING * 1.2f);
    }

    /**
     * <p>
     * Returns the horizontal position for the given side.
     * </p>
     *
     * @param side the side being queried
     * @return the horizontal position, -200 for no side
     */
    public static float xOffset(int side) {
        switch (side) {
            case 0:
            return 70;
            case 1:
            return 410;
        }
        // Any side other than 0 or 1 falls through to -200.
        return -200;
    }

    /**
     * <p>
     * Returns the vertical position for the given side.
     * </p>
     *
     * @param side the side being queried
     * @return the vertical position, -200 for no side
     */
    public static float widthForSide(int side) {
        switch (side) {
            case 0:
            // Both sides share the same vertical position.
            return BUTTON_HEIGHT;
            case 1:
            return BUTTON_HEIGHT;
        }
        return -200;
    }

    @Override
    public void attachTo(org.anddev.andengine.d.c.b scene) {
        super.attachTo(scene);
        scene.b((org.anddev.andengine.d.c_2) background);
        scene.b((org.anddev.andengine.d.c_2) timeLabel);
        scene.b((org.anddev.andengine.d.c_2) indicator);
    }

    private void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean isReady() {
        return isPlaying();
    }

    public void attachEntity(org.anddev.andengine.d.c.b entity) {
        attachTo(entity);
    }

    @Override
    protected void showNextMessage() {
        super.showNextMessage();
    }

    /** The side the seat plays; its clock shows that side's piece. */
    public final void setSide(int side) {
        this.side = side;
        setBonusSeconds(side);
        showIndicator(side);
    }

    /** The order of the seat's moves in the game: 0 moves first. */
    public final void setTurnOrder(int order) {
        indicator.setShadowVisible(order == 0);
    }

    public final void setTimeLeft(int seconds) {
        setSecondsLeft(seconds);
    }

    /** A player of the game running (not a spectator). */
    public final boolean isMyTurn() {
        return isPlaying() && side >= 0;
    }

    public final void startCountdown(int seconds) {
        setSecondsLeft(seconds);
        stopTicking();
        startTicking();
    }

    public final void stopCountdown() {
        stopTicking();
    }

    public final void highlightTurn() {
        startTimer(secondsLeft);
    }

    public final void showWinner() {
        queueMessage("Thắng");
    }

    public final void startTicking() {
        // Each tick comes one second after the previous one, on the shared timer.
        ticker = new TimerTicker(this);
        GameResources.timer.scheduleAtFixedRate(ticker, 1000, 1000);
    }

    public final void stopTicking() {
        if (ticker != null) {
            // Nulling the ticker makes a second stopTicking call do nothing.
            ticker.cancel();
            ticker = null;
        }
    }
}
