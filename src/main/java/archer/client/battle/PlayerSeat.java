package archer.client.battle;

import archer.client.board.CardSprite;
import archer.client.board.Effect;
import archer.client.board.SeatBase;
import archer.client.board.TableListener;
import archer.client.match.InputStream2;
import archer.common.Card;
import archer.common.SumHand;

/**
 * Seat for the six-seat card table. Holds the seat's stake in energy, shown on its energy bar, and
 * shows the seat's hand as card sprites.
 */
public final class PlayerSeat extends SeatBase {

    public int energy;
    public static int MAX_HAND = 100;
    public static int SMALL_DELAY = 20;
    public static int LARGE_DELAY = 40;

    public PlayerSeat(InputStream2 seatInfo) {
        super(seatInfo);
    }

    @Override
    public final void reset() {
        super.reset();
        // An empty display returns early, so nothing is flipped and the layout is not redone.
        if (cards.size() == 0) {
            return;
        }
        cards.flipUnrevealed();
        // There is no increment: each remove(0) shrinks the list, so the loop runs until it is
        // empty.
        for (int i = 0; i < cards.size();) {
            cards.remove(0);
        }
        // Lays out the now empty display again for the current slot.
        layoutSlot(slot);
    }

    /**
     * The bar is hidden only for seat state 0, the state findHumanSeat looks for. It is shown for
     * every other state.
     */
    private void updateBar() {
        if (energyBar != null) {
            if (seatState != 0) {
                energyBar.show();
            } else {
                energyBar.hide();
            }
        }
    }

    @Override
    public final void onUpdate(int frameDelta) {
        super.onUpdate(frameDelta);
        // Runs every frame, so a change of seat state shows on the bar without a call to
        // setEnergy.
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
        return ((SumHand) hand).beats((SumHand) other.hand);
    }

    public final int getTileCount() {
        // Despite the name, this is the hand's point total, not how many cards it holds.
        return ((SumHand) hand).totalPoints();
    }

    public final void setHand(SumHand newHand) {
        hand = newHand;
        // Sprites are added to the ones already shown, all at the seat's current x and y. Nothing
        // is cleared here.
        for (int i = 0; i < hand.size(); i++) {
            Card card = hand.get(i);
            CardSprite tile = new CardSprite(card.suit, card.rank, x, y);
            cards.addCard(tile);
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
        // The old sprites are dropped before the display is enabled and given its listener.
        cards.clear();
        cards.setEnabled(true);
        cards.setListener(listener);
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
    public final void onAttach(org.anddev.andengine.d.c.b scene) {
        super.onAttach(scene);
        cards.attachToScene(scene);
    }

    /**
     * <p>
     * Plays every card effect that is still in the pending state.
     * </p>
     */
    public final void playPendingEffects() {
        for (Effect c : cards) {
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
        for (Effect c : cards) {
            if (c.status == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final void layoutTopRight() {
        super.layoutTopRight();
        // Top-right puts the cards 100 right and 10 up from the seat, with spacing 40
        // (LARGE_DELAY). The other layouts use 20.
        float baseX = x + 100.0F;
        float baseY = y - 10.0F;
        cards.layoutX = baseX;
        cards.layoutY = baseY;
        cards.spacing = LARGE_DELAY;
        cards.rotation = 0.0F;
    }

    @Override
    protected final void layoutLeft() {
        super.layoutLeft();
        // The left layouts put the cards 80 to the left of the seat. The right layouts put them 80
        // to the right.
        float layoutBaseX = x - 80.0F;
        float layoutBaseY = y;
        cards.layoutX = layoutBaseX;
        cards.layoutY = layoutBaseY;
        cards.spacing = SMALL_DELAY;
        cards.rotation = 0.0F;
    }

    @Override
    protected final void layoutLeftCompact() {
        super.layoutLeftCompact();
        float layoutBaseX = x - 80.0F;
        float layoutBaseY = y;
        cards.layoutX = layoutBaseX;
        cards.layoutY = layoutBaseY;
        cards.spacing = SMALL_DELAY;
        cards.rotation = 0.0F;
    }

    @Override
    protected final void layoutRight() {
        super.layoutRight();
        float layoutBaseX = x + 80.0F;
        float layoutBaseY = y;
        cards.layoutX = layoutBaseX;
        cards.layoutY = layoutBaseY;
        cards.spacing = SMALL_DELAY;
        cards.rotation = 0.0F;
    }

    @Override
    protected final void layoutRightCompact() {
        super.layoutRightCompact();
        float layoutBaseX = x + 80.0F;
        float layoutBaseY = y;
        cards.layoutX = layoutBaseX;
        cards.layoutY = layoutBaseY;
        cards.spacing = SMALL_DELAY;
        cards.rotation = 0.0F;
    }

    @Override
    protected final void layoutRightBoard() {
        super.layoutRightBoard();
        float layoutBaseX = x + 80.0F;
        float layoutBaseY = y;
        cards.layoutX = layoutBaseX;
        cards.layoutY = layoutBaseY;
        cards.spacing = SMALL_DELAY;
        cards.rotation = 0.0F;
    }

    /**
     * <p>
     * Passes the owner to the energy bar and flips the unrevealed cards
     * once the base seat reports ready.
     * </p>
     *
     * @return true if the base seat is ready
     */
    @Override
    public final boolean isReady() {
        // The owner is passed and cards are flipped on every call that returns true, not only the
        // first.
        if (!super.isReady()) {
            return false;
        }
        this.energyBar.setOwner(this.owner);
        cards.flipUnrevealed();
        return true;
    }
}
