/*
 * Holds the round state for the card table on top of SeatManager's seats and settles chips between
 * seats. CardTable writes the fields directly from snapshots and calls these methods as plays,
 * passes and round ends arrive. pendingCards is what the next play must beat, while currentCards
 * starts as the same group and is replaced by hint searches. Several settlement methods reset seat
 * timers, cap a payment at the paying seat's money and credit the receiving side 95 percent of it.
 */
package archer.client.prompt;

import archer.client.board.TableSeat;
import archer.client.board.SeatManager;
import archer.client.match.SeatPlayer;
import archer.common.CardGroup;
import archer.common.Scoring;
import archer.common.Card;

/**
 * The game table model class
 */

public final class TableState extends SeatManager {
    /**
     * True while a new trick may open with any valid combination; canPlay compares against
     * pendingCards only when this is false.
     */
    protected boolean freshRound;
    /**
     * Passes counted since resetRound, compared with seatedCount minus one to end a trick.
     */
    protected int passCount;
    /**
     * Lead decisions recorded by markTurn; resetSeatManager sets it back to 0.
     */
    protected int actionCount;
    /**
     * The seat that played before currentSeat; applyBonus charges it when a four of a kind covers
     * its play.
     */
    protected PromptLayer previousSeat;
    /**
     * The seat that made the latest play; applyPlay shifts it into previousSeat before replacing
     * it.
     */
    protected PromptLayer currentSeat;
    /**
     * Seat that claimed the lead, or -1 for none.
     */
    protected int leaderIndex;
    protected CardGroup pendingCards;
    /**
     * Hint search cursor, starting as the same group as pendingCards.
     */
    protected CardGroup currentCards;

    @Override
    public final TableSeat getSeat(int seatIdx) {
        return this.getSeat2(seatIdx);
    }

    @Override
    public final TableSeat getActiveSeat() {
        return this.getLocalSeat();
    }

    public TableState() {
        super(4);
    }

    /**
     * Resets the turn seat, lead decisions and leader, and sets turnCount to 1. freshRound, the
     * passes and the seat fields are left for resetRound.
     */
    @Override
    public final void resetSeatManager() {
        turnState = 0;
        actionCount = 0;
        leaderIndex = -1;
        turnCount = 1;
    }

    public final boolean isFreshRound() {
        return this.freshRound;
    }

    /**
     * Every seat slot is a PromptLayer, which the casts in getSeat2, getLocalSeat and
     * getCurrentSeat rely on.
     */
    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer player) {
        return new PromptLayer(
                player);
    }

    public final void resetRound() {
        this.freshRound = true;
        this.passCount = 0;
        this.previousSeat = null;
        this.currentSeat= null;
    }

    /**
     * Makes the seat the turn seat and sets every occupied playing seat to 10 cards left for the
     * new deal.
     */
    public final void setLeader(int seatIdx) {
        this.turnState = seatIdx;
        for (int i = 0; i < maxSeats; ++i) {
            if (seats[i] != null
                    && this.seats[i].isPlaying()) {
                this.getSeat2(i).setCardsLeft(10);
            }
        }
    }

    public final void markTurn(int seatIdx, boolean isLeader) {
        this.actionCount++;
        if (isLeader) {
            this.leaderIndex = seatIdx;
            this.turnState = seatIdx;
        }
    }

    public final boolean allSeatsActed() {
        return this.actionCount >= this.seatedCount;
    }

    /**
     * For example, with 4 seated the third pass makes this true.
     */
    public final boolean isLastTurn() {
        return this.passCount >= this.seatedCount - 1;
    }

    public final void incrementPasses() {
        this.passCount++;
    }

    /**
     * Records a play by the last seat. pendingCards and currentCards become the played group,
     * freshRound ends, currentSeat moves into previousSeat, and the player's cards left drop by
     * the group size. Returns true when the player is idle, or when a leader exists and the turn
     * seat is not the leader.
     */
    public final boolean applyPlay(CardGroup cards) {
        if (this.hasMultipleSeats()) {
            PromptLayer seat = this.getLocalSeat();
            for (Card card : cards) {
                Card localCard = seat.cards.findCard(card.rank, card.suit);
                seat.cards.remove(localCard);
            }
        }
        this.freshRound = false;
        this.pendingCards = cards;
        this.currentCards = this.pendingCards;
        final PromptLayer teamSeat = (PromptLayer)super.getLastSeat();
        this.previousSeat = this.currentSeat;
        this.currentSeat = teamSeat;
        ((PromptLayer) super.getLastSeat()).setCardsLeft(((PromptLayer)super.getLastSeat())
                .getCardsLeft() - cards.size());
        return ((PromptLayer)super.getLastSeat()).isIdle() ? true : this.leaderIndex != -1 && this.turnState != this.leaderIndex;
    }

    /**
     * When a previous seat exists and the play is a four of a kind, the previous seat pays the cut
     * amount capped at its money, and the current seat receives 95 percent. For example, a cut of
     * -2000 against 1500 in money gives -1500 and +1425.
     */
    public final boolean applyBonus() {
        boolean applied = false;
        this.resetSeatTimers();
        if (this.previousSeat != null && this.pendingCards.isFourOfAKind()) {
            int bonus = Math.max(Scoring
                    .cutPenalty(this.getTotalTime()),
                    -this.previousSeat.getMoney());

            this.previousSeat.addChips(bonus);
            this.currentSeat.addChips((int) (-bonus * 0.95F));
            applied = true;
        }
        return applied;
    }

    /**
     * Pays winnerSeat from every other playing seat. With a leader, each share is leaderWinAmount.
     * Otherwise it is fullHandPenalty for a 10-card hand or handPenalty by hand size, replaced by
     * twosPenalty when the hand holds only twos. With payerSeat set it pays every share, otherwise
     * each seat pays its own, always capped at the payer's money. The winner gets 95 percent of
     * the total: shares of -300 and -500 give 760.
     */
    public final void transferChips(PromptLayer winnerSeat, PromptLayer payerSeat) {
        this.resetSeatTimers();
        int totalChips = 0;
        for (int i = 0; i < maxSeats; ++i) {
            if (this.getSeat2(i) != null
                    && this.getSeat2(i).isPlaying()) {
                if (this.getSeat2(i) == winnerSeat) {
                    continue;
                }
                int chipsPerSeat;
                if (this.leaderIndex != -1) {
                    chipsPerSeat = Scoring
                                .leaderWinAmount(this.getTotalTime());
                } else {
                    PromptLayer seat = this.getSeat2(i);
                    int timeBonus = this.getTotalTime();
                    if (seat.cards.size() == 10) {
                        chipsPerSeat = Scoring
                                    .fullHandPenalty(timeBonus);
                    } else {
                        chipsPerSeat = Scoring.handPenalty(
                                        timeBonus,
                                        seat.cards.size());
                    }
                    // A non-empty hand holding nothing but twos
                    boolean onlyTwos = seat.cards.size() != 0;
                    for (Card card : seat.cards) {
                        if (card.rank != 2) {
                            onlyTwos = false;
                            break;
                        }
                    }
                    if (onlyTwos) {
                        chipsPerSeat = Scoring
                                    .twosPenalty(timeBonus);
                    }
                }
                int finalChipsPerSeat;
                if (payerSeat != null) {
                    finalChipsPerSeat = Math
                            .max(chipsPerSeat,
                                    -payerSeat.getMoney());
                    payerSeat
                            .addChips(finalChipsPerSeat);
                } else {
                    finalChipsPerSeat = Math
                            .max(chipsPerSeat,
                                    -this.getSeat2(i)
                                            .getMoney());
                    this.getSeat2(i).addChips(
                            finalChipsPerSeat);
                }
                totalChips -= finalChipsPerSeat;
            }
        }
        winnerSeat.addChips(
                (int) (totalChips * 0.95F));
    }

    /**
     * Runs only when the pending play starts with a 2. Cards needed are summed as 10 minus hand
     * size over the other playing seats, and a sum of zero returns early so the division below
     * cannot fail. The per-card amount is activeSeat's money divided by that sum, capped at total
     * time; for example, 900 over 9 gives 100. Each other seat and activeSeat then get their
     * Scoring shares.
     */
    public final void distributeChips(PromptLayer activeSeat) {
        this.resetSeatTimers();
        if (((Card) this.pendingCards
                .get(0)).rank == 2) {
            int totalCardsNeeded = 0;
            for (int i = 0; i < maxSeats; ++i) {
                if (this.getSeat2(i) != null
                        && this.getSeat2(i).isPlaying()) {
                    if (this.getSeat2(i) == activeSeat) {
                        continue;
                    }
                    totalCardsNeeded += 10 - this
                            .getSeat2(i).cards.size();
                }
            }
            if (totalCardsNeeded == 0) {
                return;
            }
            int chipsPresented = Math.min(this
                            .getTotalTime(),
                    activeSeat.getMoney()
                            / totalCardsNeeded);
            for (int j = 0; j < maxSeats; ++j) {
                if (this.getSeat2(j) != null
                        && this.getSeat2(j).isPlaying()) {
                    if (this.getSeat2(j) == activeSeat) {
                        continue;
                    }
                    int cardsNeeded = 10 - this
                            .getSeat2(j).cards.size();
                    int chipsNeeded = Scoring
                                .twoBonusShare(chipsPresented,
                                        cardsNeeded);
                    this.getSeat2(j).addChips(
                            chipsNeeded);
                }
            }
            activeSeat
                    .addChips(Scoring.twoBonusTotal(chipsPresented,
                            totalCardsNeeded));
        }
    }

    /**
     * The leader seat pays failedLeadPenalty for the time and seated count, capped at its money,
     * and activeSeat gets 95 percent of that amount.
     */
    public final void penalizeLeader(PromptLayer activeSeat) {
        this.resetSeatTimers();
        int chips = Math
                .max(Scoring
                                .failedLeadPenalty(this
                                                .getTotalTime(),
                                        this
                                                .seatedCount),
                        -this.getSeat2(
                                this.leaderIndex)
                                .getMoney());
        this.getSeat2(this.leaderIndex)
                .addChips(chips);
        activeSeat.addChips((int) (-chips * 0.95F));
    }

    /**
     * The challenger pays chipsPerSeat once for each other seated player. Each non-null seat other
     * than the challenger whose state is not 2 gets 95 percent of one share.
     */
    public final void penalizeOthers(int challengerSeat, int chipsPerSeat) {
        this.resetSeatTimers();
        int penalizedChips = -chipsPerSeat
                * (this.seatedCount - 1);
        int bonusChips = (int) (chipsPerSeat * 0.95F);
        this.getSeat2(challengerSeat).addChips(penalizedChips);
        for (int i = 0; i < maxSeats; ++i) {
            if (this.seats[i] != null
                    && this.seats[i].state != 2) {
                if (i == challengerSeat) {
                    continue;
                }
                this.getSeat2(i).addChips(bonusChips);
            }
        }
    }

    /**
     * The result replaces currentCards, so each call searches from the previous suggestion.
     */
    public final CardGroup getAvailableCards() {
        this.currentCards = ((CardGroup) this.getLocalSeat().cards)
                .findBeating(this.currentCards);
        return this.currentCards;
    }

    /**
     * In a fresh trick, any group with a non-zero combo type is accepted; otherwise the group must
     * beat pendingCards.
     */
    public final boolean canPlay(CardGroup cards) {
        return this.freshRound ? cards.getComboType() != 0 : cards
                    .canBeat(this.pendingCards);
    }

    public final PromptLayer getLocalSeat() {
        final TableSeat seat = super.getActiveSeat();
        return (seat == null) ? null : ((PromptLayer)seat);
    }

    public final PromptLayer getCurrentSeat() {
        return (PromptLayer)super.getLastSeat();
    }

    /**
     * Indexes the seat array directly, so it can return null for an empty slot and throws on an
     * index out of range; this is why callers check for -1 first.
     */
    public final PromptLayer getSeat2(int seatIdx) {
        return (PromptLayer)this.seats[seatIdx];
    }
}
