/*
 * Extends the four-seat SeatManager with round data and the rules the table scene consults: phase
 * changes driven by drawCount, discard and lay-off checks that run ComboFinder over the active
 * column's cards, and money settlements. Every settlement method resets the seat timers first and
 * pays the receivers 95% of what the losers lose. All of them except settlePenalty cap each loss
 * with Math.max against minus the payer's money.
 */
package archer.client.game;

import archer.client.match.SeatPlayer;
import archer.client.board.CardSprite;
import archer.client.board.SeatManager;
import archer.client.board.TableSeat;
import archer.common.Card;
import archer.common.ComboFinder;
import archer.common.ScoreRules;

import archer.client.view.board.CardStack;

/**
 * Four-seat table state. turnCount and drawCount drive the phases; lastDiscard is null when
 * nothing can be taken.
 */
public final class TableState extends SeatManager {

	public Card lastDiscard;
	/**
	 * Set from tryAutoMeld after melds or lay-offs, and cleared when auto lay-off runs or a new
	 * hand starts.
	 */
	public boolean layOffAvailable;
	public int drawCount;
	/**
	 * Set by the scene's autoPlay so that each lay-off echo continues the chain; cleared when a
	 * new hand starts.
	 */
	public boolean autoLayOff;
	/**
	 * The seat from which rankColumns measures tie-break distance; it advances after each take.
	 */
	public int leadSeat;

	public TableState() {
		super(4);
	}

	@Override
	public final TableSeat getSeat(final int index) {
		return this.getColumnAt(index);
	}

	@Override
	public final TableSeat getActiveSeat() {
		return this.getActiveColumn();
	}

	/**
	 * Clears the round data back to its starting values, with turnCount 1.
	 */
	@Override
	public final void resetSeatManager() {
		this.leadSeat = 0;
		this.turnState = 0;
		this.turnCount = 1;
		this.drawCount = 0;
		this.lastDiscard = null;
	}

	/**
	 * Example with 4 seated: drawCount 12 gives turnCount 3, and 13 gives 5.
	 */
	public final void updatePhase() {
		if (this.drawCount <= this.seatedCount * 3) {
			this.turnCount = 3;
		} else {
			this.turnCount = 5;
		}
	}

	/**
	 * Example with 4 seated: drawCount 15 gives turnCount 2, and 16 gives 100.
	 */
	public final void updateEnd() {
		if (this.drawCount < this.seatedCount * 4) {
			this.turnCount = 2;
		} else {
			this.turnCount = 100;
		}
	}

	public final void endPhase() {
		this.turnCount = 100;
	}

	/**
	 * Legal only at turnCount 3 and for a card not marked pending. The card is removed, the rest
	 * is tested with hasValidSplit, and the card is then reinserted, so the model ends as it
	 * began.
	 */
	public final boolean canDiscard(final byte rank, final byte suit) {
		boolean b = false;
		if (this.turnCount == 3) {
			final StackScene activeColumn = this.getActiveColumn();
			final Card a = activeColumn.cards.findCard(rank, suit);
			if (a != null && a.pending != 1) {
				activeColumn.cards.remove(a);
				b = ((ComboFinder) activeColumn.cards).hasValidSplit();
				activeColumn.cards.insertSorted(a);
			}
		}
		return b;
	}

	/**
	 * Example: with 4 seated, drawCount 12 or more.
	 */
	public final boolean isOverLimit() {
		return this.drawCount >= this.getSeatedCount() * 3;
	}

	/**
	 * Gathers seat n's meld cards in slot n2, sorted. The active column must already have melds
	 * and the target must hold at least 3 cards; the candidate is then added, tested with
	 * isStraight and removed.
	 */
	public final boolean canLayOff(final byte rank, final byte suit, final int n, final int n2) {
		boolean b = false;
		final ComboFinder aa = new ComboFinder();
		final CardStack list = this.getColumnAt(n).rightStack;
		for (int i = 0; i < list.size(); ++i) {
			if (list.get(i).slot == n2) {
				aa.insertSorted(new Card(list.get(i).rank, list.get(i).suit));
			}
		}
		if (this.getActiveColumn().rightStack.size() != 0 && aa.size() >= 3) {
			final Card card = new Card(rank, suit);
			aa.insertSorted(card);
			b = aa.isStraight();
			aa.remove(card);
		}
		return b;
	}

	@Override
	protected final TableSeat createPlayerSlot(final SeatPlayer player) {
		return new StackScene(player);
	}

	/**
	 * Seats in state 2 are skipped, and a score of -1 marks a column still waiting for its score.
	 */
	public final boolean allColumnsReady() {
		boolean b = true;
		for (int i = 0; i < 4; ++i) {
			if (this.seats[i] != null) {
				if ((this.seats[i].state != 2)) {
					if ((this.getColumnAt(i).score == -1)) {
						b = false;
						break;
					}
				}
			}
		}
		return b;
	}

	public final void settlePenalty(final int seat, final int n) {
		this.resetSeatTimers();
		// Example: a penalty of 100 with 4 seated costs this seat 300, and each other playing seat
		// gets 95.
		final int n2 = -n * (this.seatedCount - 1);
		final int n3 = (int) (n * 0.95f);
		this.getColumnAt(seat).changeMoney(n2);
		for (int i = 0; i < this.maxSeats; ++i) {
			if (!this.isSeatEmpty(i)) {
				if (this.getColumnAt(i).isPlaying()) {
					if (i != seat) {
						this.getColumnAt(i).changeMoney(n3);
					}
				}
			}
		}
	}

	public final void rankColumns() {
		this.resetSeatTimers();
		int n = 0;
		int n2 = 0;
		for (int i = 0; i < this.maxSeats; ++i) {
			if (!this.isSeatEmpty(i)) {
				if (this.getColumnAt(i).isPlaying()) {
					final StackScene a = this.getColumnAt(i);
					int rank = 0;
					// Rank counts the other seats not in state 2 that have a lower score.
					for (int n3 = 0; n3 < this.maxSeats; ++n3) {
						if (this.seats[n3] != null) {
							if (this.seats[n3].state != 2) {
								if (n3 != i) {
									if (this.getColumnAt(n3).score < this.getColumnAt(i).score) {
										++rank;
									} else if (this.getColumnAt(n3).score == this.getColumnAt(i).score) {
										// ties go to the seat closer to the lead seat
										if ((n3 - this.leadSeat + 4) % 4 < (i - this.leadSeat + 4) % 4) {
											++rank;
										}
									}
								}
							}
						}
					}
					a.setRank(rank);
					// Each loser pays a rule amount, a fixed one when it has no melds and one
					// scaled by rank otherwise, capped by its money; the rank-0 seat, kept in n2,
					// collects 95% of the total.
					if (this.getColumnAt(i).getRank() > 0) {
						int b;
						if (this.getColumnAt(i).rightStack.size() == 0) {
							b = ScoreRules.negativeRateOne(this.totalTime);
						} else {
							b = ScoreRules.negativeProductOf(this.totalTime, this.getColumnAt(i).getRank());
						}
						final int max = Math.max(b, -this.getColumnAt(i).getMoney());
						n -= max;
						this.getColumnAt(i).changeMoney(max);
					} else {
						n2 = i;
					}
				}
			}
		}
		this.getColumnAt(n2).changeMoney((int) (n * 0.95f));
	}

	/**
	 * Null when the base class has no active seat.
	 */
	public final StackScene getActiveColumn() {
		final TableSeat o = super.getActiveSeat();
		StackScene stackScene;
		if (o == null) {
			stackScene = null;
		} else {
			stackScene = (StackScene) o;
		}
		return stackScene;
	}

	/**
	 * The base class's last seat serves as the own column.
	 */
	public final StackScene getOwnColumn() {
		return (StackScene) super.getLastSeat();
	}

	public final StackScene getColumnAt(final int index) {
		return (StackScene) this.seats[index];
	}

	/**
	 * suggesting stays true while the scan selects every active-hand card that fits slot 1 or 2 of
	 * a playing seat; returns whether any card fits.
	 */
	public final boolean tryAutoMeld() {
		this.getActiveColumn().cardList.suggesting = true;
		boolean b = false;
		for (final CardSprite cardSprite : this.getActiveColumn().cardList) {
			for (int i = 0; i < this.getMaxSeats(); i++) {
				if (!this.isSeatEmpty(i)) {
					if (this.getColumnAt(i).isPlaying()) {
						for (int j = 1; j < 3; ++j) {
							if (this.canLayOff(cardSprite.rank, cardSprite.suit, i, j)) {
								cardSprite.setSelected(b = true);
							}
						}
					}
				}
			}
		}
		this.getActiveColumn().cardList.suggesting = false;
		return b;
	}

	/**
	 * The seat is paid by the seat before it. Over the limit the amount comes from
	 * negativeRateThree, otherwise from negativeScaled with the receiving seat's move count.
	 */
	public final void transferScore(final int seat) {
		this.resetSeatTimers();
		final int n = this.previousSeatIndex(seat);
		final int n2 = Math.max(this.isOverLimit() ? ScoreRules.negativeRateThree(this.totalTime) : ScoreRules.negativeScaled(this.totalTime, this.getColumnAt(seat).moves), -this.getColumnAt(n).getMoney());
		// the receiving seat gets 95% of the amount
		this.getColumnAt(seat).changeMoney((int) (-n2 * 0.95f));
		this.getColumnAt(n).changeMoney(n2);
	}

	/**
	 * Seat n2 pays seat n.
	 */
	public final void swapScores(final int n, final int n2) {
		this.resetSeatTimers();
		final int max = Math.max(ScoreRules.negativeRateTwoStep(this.totalTime, this.seatedCount), -this.getColumnAt(n2).getMoney());
		this.getColumnAt(n).changeMoney((int) (-max * 0.95f));
		this.getColumnAt(n2).changeMoney(max);
	}

	/**
	 * Every other playing seat pays seat n.
	 */
	public final void settleOthers(final int n) {
		this.resetSeatTimers();
		int n2 = 0;
		for (int i = 0; i < this.maxSeats; ++i) {
			if (!this.isSeatEmpty(i)) {
				if (this.getColumnAt(i).isPlaying()) {
					if (i != n) {
						final int max = Math.max(ScoreRules.negativeRateTwo(this.totalTime), -this.getColumnAt(i).getMoney());
						this.getColumnAt(i).changeMoney(max);
						n2 -= max;
					}
				}
			}
		}
		this.getColumnAt(n).changeMoney((int) (n2 * 0.95f));
	}
}
