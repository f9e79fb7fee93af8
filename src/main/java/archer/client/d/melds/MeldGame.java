/*
 * Runs a card table of up to six seats held by MeldSeats as MeldPile rows, sharing the seat
 * manager, pot and turn timer across methods. onMessage rebuilds balances, active flags and hands
 * while no turn is active. applyHand deals the local hand once the base start check passes, moves
 * each playing seat's stake into the pot and gives other seats face-down placeholders. setupRound
 * then reveals every hand with its rank label and awards the given seats, and onCardTouched turns
 * the player's own hidden cards up.
 */
package archer.client.d.melds;

import archer.common.CardList2;
import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.board.TableSeat;
import archer.client.utils.AppUtils;
import archer.common.Card;
import archer.common.ThreeCardHand;

import talmelin.gamehd.GameTableActivity;

import org.game.net.message.MessageBody;

public final class MeldGame extends archer.client.board.TableScene implements TableListener {
    public MeldGame(GameTableActivity activity) {
        super(activity);
        this.seatManager = new MeldSeats();
    }

    @Override
    protected final int getLayoutType() {
        return 6;
    }

    @Override
    public final boolean onMessage(MessageBody in) {
        boolean res = super.onMessage(in);
        if (!res) {
            return false;
        }
        // Layout fields are read only while no turn is active, as two in.readInt() then three
        // in.readByte() values; true is returned either way.
        if (!this.seatManager.isTurnActive()) {
            ((MeldSeats)this.seatManager).slotCount = in.readInt();
            ((MeldSeats)this.seatManager).slotWidth = in.readInt();
            ((MeldSeats)this.seatManager).startX = in.readByte();
            ((MeldSeats)this.seatManager).handSize = in.readByte();
            ((MeldSeats)this.seatManager).startY = in.readByte();
            // Each remaining record is a seat byte, a balance int and an active byte, followed by
            // three card bytes only for the local seat.
            while (in.hasRemaining()) {
                byte i = in.readByte();
                this.rowAt(i).setBalance(in.readInt());
                this.rowAt(i).setActive(in.readByte() == 1);
                if (!this.rowAt(i).isEnabled()) {
                    // Seats not taking part get a fixed resource label.
                    this.rowAt(i).setLabel(AppUtils.getStringRes(GameResources.activity, 2131165428));
                }
                // only the local player's own cards are sent face up
                if (i == ((MeldSeats)this.seatManager).getActiveSeatIndex()) {
                    ThreeCardHand hand = new ThreeCardHand();
                    for (int slot = 0; slot < 3; ++slot) {
                        // Sorted insertion makes the hand's order independent of the order sent.
                        hand.insertSorted(Card.fromCode(in.readByte()));
                    }
                    ((MeldSeats)this.seatManager).currentRow().setHand(hand);
                }
                else {
                    this.rowAt(i).clearTiles();
                }
            }
            // The timer restarts only after a full restore.
            this.turnTimer.restart();
            this.view.onReset();
            return true;
        }
        // During an active turn nothing past the base part is read.
        this.view.onReset();
        return true;
    }

    public final MeldPile currentRow() {
        return ((MeldSeats)this.seatManager).currentRow();
    }

    private MeldPile rowAt(int i) {
        return ((MeldSeats)this.seatManager).rowAt(i);
    }

    @Override
    public final TableSeat getSeat(int i) {
        return this.rowAt(i);
    }

    @Override
    public final TableSeat getActivePlayer() {
        return this.currentRow();
    }

    public final boolean applyHand(ThreeCardHand cards, int slot) {
        // If the base class rejects the start for this slot and hand, nothing changes and false is
        // returned.
        if (super.startTimerIfReady(slot, cards)) {
            ((MeldSeats)this.seatManager).setHand(slot);
            // Every playing seat puts the table's bet in: taken from its money into the pot.
            for (int i = 0; i < ((MeldSeats)this.seatManager).getMaxSeats(); ++i) {
                if (!((MeldSeats)this.seatManager).isSeatEmpty(i) && this.rowAt(i).isPlaying()) {
                    // Example: with getMaxRaise 50 and four playing seats, each balance becomes
                    // 50, each seat's money drops by 50 and the pot grows by 200.
                    this.rowAt(i).setBalance(this.getMaxRaise());
                    this.rowAt(i).addMoney(-this.getMaxRaise());
                    this.pot += this.getMaxRaise();
                }
            }
            this.currentRow().setHand(cards);
            this.seatManager.refreshSeats();
            // other players get face-down placeholder cards
            ThreeCardHand dummy = new ThreeCardHand();
            for (int i = 0; i < 3; ++i) {
                // One placeholder hand instance is given to every other seat.
                dummy.add(new Card((byte)1, (byte)1));
            }
            for (int j = 0; j < 6; ++j) {
                // Skips null rows, rows in state 2 and the local row.
                if (this.rowAt(j) != null && this.rowAt(j).state != 2 && this.rowAt(j) != this.currentRow()) {
                    this.rowAt(j).setHand(dummy);
                    this.rowAt(j).cardList.setFaceUp(false);
                }
            }
            this.currentRow().cardList.setDisplayMode(1);
            this.currentRow().cardList.setFaceUp(false);
            ((MeldSeats)this.seatManager).markDone();
            this.turnTimer.restart();
            this.view.onReset();
            return true;
        }
        return false;
    }

    private void markPicked(int... Slots) {
        for (int i = 0; i < Slots.length; ++i) {
            this.rowAt(Slots[i]).reset();
        }
    }

    public final void setupRound(int[] Positions, CardList2 Cards) {
        this.clearHand();
        String[] labels = {AppUtils.getStringRes(GameResources.activity, 2131165469), AppUtils.getStringRes(GameResources.activity, 2131165473), AppUtils.getStringRes(GameResources.activity, 2131165474), AppUtils.getStringRes(GameResources.activity, 2131165475)};
        // Cards come in groups of three, one group per seat, the seat taken from the first card's
        // group; nine cards fill three seats.
        for (int i = 0; i < Cards.size() / 3; ++i) {
            int pos = Cards.get(i * 3).group;
            this.rowAt(pos).setCards(Cards.get(i * 3), Cards.get(i * 3 + 1), Cards.get(i * 3 + 2));
            int tileValue = this.rowAt(pos).tileValue();
            // getHandRank must be 0 to 3 here since it indexes the four labels; rank 0 shows the
            // baccarat points with a suffix instead.
            String label = labels[tileValue];
            if (tileValue == 0) {
                label = this.rowAt(pos).tileCount() + " " + AppUtils.getStringRes(GameResources.activity, 2131165459);
            }
            this.rowAt(pos).showMessage(label);
            this.rowAt(pos).setLabel(label);
        }
        // Positions are awarded first, then reset by markPicked.
        this.awardSeats(Positions);
        this.markPicked(Positions);
        ((MeldSeats)this.seatManager).setTurnState(100);
        this.view.onReset();
    }

    public final MeldSeats getRoster() {
        return (MeldSeats)this.seatManager;
    }

    /** The own hand, hidden in display mode 1 after the deal, shows when the player taps it. */
    @Override
    public final boolean onCardTouched(CardSprite card, org.anddev.andengine.e.a.a event) {
        // The identity check accepts only a sprite that belongs to the local row's own list.
        if (event.e() == 1 && this.currentRow().cardList.findCard(card.rank, card.suit) == card) {
            this.currentRow().isReady();
        }
        return false;
    }

    @Override
    protected final void initWidgets() {
    }

    @Override
    protected final void onTableReady() {
    }
}
