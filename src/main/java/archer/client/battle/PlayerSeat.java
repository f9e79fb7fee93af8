package archer.client.battle;

import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.TableSeat;
import archer.client.board.TableListener;
import archer.client.match.SeatPlayer;
import archer.common.Card;
import archer.common.SumHand;

/**
 * Seat for the six-seat card table. Holds the seat's stake in energy, shown on its energy bar, and
 * shows the seat's hand as card sprites.
 */
public final class PlayerSeat extends TableSeat {

    public int energy;
    /** The seat's stake, shown beside it. */
    public final EnergyBar energyBar = new EnergyBar();
    /** The hand's points, under the seat's cards. */
    private final org.anddev.andengine.d.f.a_2 label = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont18, "", 20);
    public static int MAX_HAND = 100;
    public static int SMALL_DELAY = 20;
    public static int LARGE_DELAY = 40;

    public PlayerSeat(SeatPlayer seatInfo) {
        super(seatInfo);
    }

    @Override
    public final void reset() {
        super.reset();
        // An empty display returns early, so nothing is flipped and the layout is not redone.
        if (cardList.size() == 0) {
            return;
        }
        cardList.setFaceUp(true);
        // There is no increment: each remove(0) shrinks the list, so the loop runs until it is
        // empty.
        for (int i = 0; i < cardList.size();) {
            cardList.remove(0);
        }
        // Lays out the now empty display again for the current slot.
        placeAt(slot);
    }

    /**
     * The bar is hidden only for seat state 0, the state findHumanSeat looks for. It is shown for
     * every other state.
     */
    private void updateBar() {
        if (energyBar != null) {
            if (state != 0) {
                energyBar.show();
            } else {
                energyBar.hide();
            }
        }
    }

    /**
     * Positions 0 to 5 go round from the bottom (the local seat) to the right, top and left; the
     * cards of the side seats lie towards the middle of the table.
     */
    @Override
    public final void placeAt(int frameDelta) {
        slot = frameDelta;
        layoutFor(frameDelta, 6);
        bubbleX = x;
        bubbleY = y;
        messageX = x;
        messageY = y - 50.0F;
        energyBar.anchorX = x;
        energyBar.anchorY = y - 60.0F;
        switch (frameDelta) {
            case 0:
                layoutTopRight();
                break;
            case 1:
                layoutLeftCompact();
                break;
            case 2:
                layoutLeft();
                break;
            case 3:
                layoutRightBoard();
                break;
            case 4:
                layoutRight();
                break;
            default:
                layoutRightCompact();
                break;
        }
        cardList.arrange();
        // A change of seat state shows on the bar once the seat is placed.
        updateBar();
    }

    public final int getEnergy() {
        return energy;
    }

    public final void setEnergy(int energy) {
        this.energy = energy;
        // The bar value is updated together with the field. Writing energy directly would leave
        // the bar showing the old value.
        energyBar.setValue(energy);
        updateBar();
    }

    /**
     * <p>
     * Compares this player's hand against
     * another player's hand.
     * </p>
     *
     * @param other the other participant to compare against
     * @return true if this player's hand beats the other one
     */
    public final boolean matchesTiles(PlayerSeat other) {
        // Both hands must be SumHand instances, or the casts throw ClassCastException.
        return ((SumHand) cards).beats((SumHand) other.cards);
    }

    public final int getTileCount() {
        // Despite the name, this is the hand's point total, not how many cards it holds.
        return ((SumHand) cards).totalPoints();
    }

    public final void setHand(SumHand newHand) {
        cards = newHand;
        // Sprites are added to the ones already shown, all at the seat's current x and y. Nothing
        // is cleared here.
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            CardSprite tile = new CardSprite(card.rank, card.suit, x, y);
            cardList.addCard(tile);
        }
    }

    /**
     * <p>
     * Clears this seat's card display, enables it and
     * forwards its events to the given listener.
     * </p>
     *
     * @param listener the event handler to forward to
     */
    public final void attachListener(TableListener listener) {
        // The dealt cards are turned face down before the display is enabled and given its
        // listener; each is turned up as its effect plays.
        cardList.setFaceUp(false);
        cardList.setEnabled(true);
        cardList.setListener(listener);
    }

    /**
     * <p>
     * Attaches this seat's display elements to the given
     * scene layer.
     * </p>
     *
     * @param scene the layer to attach to
     */
    @Override
    public final void attachTo(org.anddev.andengine.d.c.b scene) {
        super.attachTo(scene);
        energyBar.attachTo(scene);
        scene.b((org.anddev.andengine.d.c_2) label);
        cardList.attachTo(scene);
    }

    /**
     * <p>
     * Plays every card effect that is still in the pending state.
     * </p>
     */
    public final void playPendingEffects() {
        for (CardSprite c : cardList) {
            // Status 0 is the pending state. Effects in any other state are left alone.
            if (c.status == 0) {
                c.play();
            }
        }
    }

    /**
     * <p>
     * Returns whether no card effect of this player is still pending.
     * </p>
     *
     * @return true if all effects are settled
     */
    public final boolean isIdle() {
        // An empty card list counts as idle.
        for (CardSprite c : cardList) {
            if (c.status == 0) {
                return false;
            }
        }
        return true;
    }

    protected final void layoutTopRight() {
        // Top-right puts the cards 100 right and 10 up from the seat, with spacing 40
        // (LARGE_DELAY). The other layouts use 20.
        float baseX = x + 100.0F;
        float baseY = y - 10.0F;
        cardList.x = baseX;
        cardList.y = baseY;
        cardList.spacing = LARGE_DELAY;
        cardList.rotation = 0.0F;
    }

    protected final void layoutLeft() {
        // The left layouts put the cards 80 to the left of the seat. The right layouts put them 80
        // to the right.
        float layoutBaseX = x - 80.0F;
        float layoutBaseY = y;
        cardList.x = layoutBaseX;
        cardList.y = layoutBaseY;
        cardList.spacing = SMALL_DELAY;
        cardList.rotation = 0.0F;
    }

    protected final void layoutLeftCompact() {
        float layoutBaseX = x - 80.0F;
        float layoutBaseY = y;
        cardList.x = layoutBaseX;
        cardList.y = layoutBaseY;
        cardList.spacing = SMALL_DELAY;
        cardList.rotation = 0.0F;
    }

    protected final void layoutRight() {
        float layoutBaseX = x + 80.0F;
        float layoutBaseY = y;
        cardList.x = layoutBaseX;
        cardList.y = layoutBaseY;
        cardList.spacing = SMALL_DELAY;
        cardList.rotation = 0.0F;
    }

    protected final void layoutRightCompact() {
        float layoutBaseX = x + 80.0F;
        float layoutBaseY = y;
        cardList.x = layoutBaseX;
        cardList.y = layoutBaseY;
        cardList.spacing = SMALL_DELAY;
        cardList.rotation = 0.0F;
    }

    protected final void layoutRightBoard() {
        float layoutBaseX = x + 80.0F;
        float layoutBaseY = y;
        cardList.x = layoutBaseX;
        cardList.y = layoutBaseY;
        cardList.spacing = SMALL_DELAY;
        cardList.rotation = 0.0F;
    }

    /**
     * <p>
     * Passes the owner to the energy bar and flips the unrevealed cards
     * once the base seat reports ready.
     * </p>
     *
     * @return true if the base seat is ready
     */
    public final boolean isReady() {
        // The owner is passed and cards are flipped on every call that returns true, not only the
        // first.
        if (scene == null) {
            return false;
        }
        this.energyBar.setOwner(isOwner());
        cardList.setFaceUp(true);
        return true;
    }

    /** The win mark over the seat. */
    public final void showWinBadge() {
        showBubble(10);
    }

    /** The loss mark over the seat. */
    public final void showLossBadge() {
        showBubble(11);
    }

    public final void setLabel(String text) {
        label.a(text);
        label.a_(cardList.x, cardList.y + CardSprite.HEIGHT);
    }

    public final String getLabel() {
        return label.getText();
    }
}
