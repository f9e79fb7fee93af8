/*
 * Drives a four-seat card table on the client. It applies server events (a restored table, a new
 * hand, draws, taking the discard, discards, lay-offs, melds, instant wins, penalties and final
 * scores) to the TableState held in seatManager and to each seat's StackScene sprite stacks, then
 * calls view.onReset to redraw. Player actions only send requests through RequestBuilder or
 * GameClient, and the local change happens when the echo reaches handlers such as drawCard,
 * discardCard, layOffCard or takeCards. Those handlers first check getPlayerCount against the one
 * value each accepts and call RequestBuilder.ping otherwise. Their isReady branches change the
 * active hand's card model.
 */
package archer.client.game;

import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.board.TableListener;
import archer.client.board.TableSeat;
import archer.client.utils.AppUtils;
import archer.client.utils.HudButtons;
import archer.client.view.board.CardStack;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.ComboFinder;
import archer.common.ScoreRules;
import archer.common.Vector2;

import talmelin.gamehd.GameTableActivity;

import java.util.Iterator;
import java.util.List;

import org.game.net.message.Message2;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;

public final class TableScene extends archer.client.board.TableScene implements
		TableListener {

	/**
	 * Meld slot of the lay-off target currently tinted; paired with highlightedSeat, where -1
	 * means no target.
	 */
	private int highlightedSlot;
	private int highlightedSeat = -1;
	/** Set by the first touch of the local player's discard turn. */
	private boolean firstTouch;
	/** Seconds left of the turn under way, as a restored table gives them. */
	private int countdown;

	/**
	 * The base class gets its seats as the StackScene columns kept by TableState.
	 */
	@Override
	public final TableSeat getSeat(final int index) {
		return this.findHand(index);
	}

	@Override
	public final TableSeat getActivePlayer() {
		return getActiveHand();
	}

	public TableScene(final GameTableActivity activity) {
		super(activity);
		// Every (TableState) cast in this class depends on seatManager being replaced here.
		seatManager = new TableState();
	}

	@Override
	protected final int getLayoutType() {
		return 0;
	}

	@Override
	protected final void onTableReady() {
	}

	@Override
	protected final void initWidgets() {
	}

	/**
	 * Derived by ScoreRules.rateTwoScaled from the table's total time and the number of seated
	 * players.
	 */
	@Override
	public final int getIndex() {
		TableState state2 = (TableState) seatManager;
		return ScoreRules.rateTwoScaled(state2.getTotalTime(), state2.getSeatedCount());
	}

	public final boolean isLayOffAvailable() {
		return ((TableState) seatManager).layOffAvailable;
	}

	public final StackScene getActiveHand() {
		return ((TableState) seatManager).getActiveColumn();
	}

	private StackScene getOwnHand() {
		return ((TableState) seatManager).getOwnColumn();
	}

	private StackScene findHand(final int index) {
		return ((TableState) seatManager).getColumnAt(index);
	}

	/**
	 * Acts only on what the base class accepts, then resets the view and returns true; otherwise
	 * it returns false. When no turn is active the body is a restored table: countdown, lead seat,
	 * drawCount and last-discard code, followed by one block per seat.
	 */
	@Override
	public final boolean onMessage(final MessageBody v) {
		boolean b = false;
		if (super.onMessage(v)) {
			if (!seatManager.isTurnActive()) {
				this.countdown = v.readByte();
				final byte leadSeat = v.readByte();
				((TableState) seatManager).leadSeat = leadSeat;
				((TableState) seatManager).drawCount = v.readByte();
				((TableState) seatManager).lastDiscard = Card.fromCode(v.readByte());
				// one block per seat follows until the message is exhausted
				while (v.hasRemaining()) {
					// Seat block: the seat index, then a count and that many discard-pile card
					// codes.
					final byte v2 = v.readByte();
					final ComboFinder aa = new ComboFinder();
					final byte n = v.readByte();
					for (int i = 0; i < n; i++) {
						aa.add(Card.fromCode(v.readByte()));
					}
					final ComboFinder aa2 = new ComboFinder();
					// A count of melded cards follows, with each code followed by its group byte.
					final byte n2 = v.readByte();
					for (int n3 = 0; n3 < n2; n3++) {
						final Card g = Card.fromCode(v.readByte());
						g.group = v.readByte();
						aa2.add(g);
					}
					final ComboFinder aa3 = new ComboFinder();
					// Hidden-hand cards are read only for a seat with no melds.
					if (n2 == 0) {
						final byte n4 = v.readByte();
						for (int n5 = 0; n5 < n4; n5++) {
							aa3.add(Card.fromCode(v.readByte()));
						}
					}
					// The active seat carries one more counted list, and all four lists go to
					// loadLayout instead of the sprite stacks below.
					if (v2 == ((TableState) seatManager).getActiveSeatIndex()) {
						final ComboFinder aa4 = new ComboFinder();
						final byte n6 = v.readByte();
						for (int n7 = 0; n7 < n6; n7++) {
							aa4.add(Card.fromCode(v.readByte()));
						}
						this.getActiveHand().loadLayout(aa, aa2, aa3, aa4);
						this.getActiveHand().show(this);
						continue;
					}
					final StackScene a = this.findHand(v2);
					for (int n8 = 0; n8 < aa.size(); n8++) {
						final Card card = aa.get(n8);
						a.leftStack.addCard(card.rank, card.suit);
					}
					a.leftStack.arrange();
					// A seat with melds is laid out from them; its hand list is empty here because
					// it is read only when the meld count is zero.
					if (aa2.size() > 0) {
						a.alignStacks(aa2);
						continue;
					}
					for (int n9 = 0; n9 < aa3.size(); n9++) {
						final Card card = aa3.get(n9);
						a.cardList.addCard(card.rank, card.suit);
					}
					a.cardList.arrange();
				}
				// A table restored in phase 5 for the local player resumes the meld step at once.
				if (this.isReady() && this.getPlayerCount() == 5) {
					this.refillHand();
				}
				this.highlightActiveSeat();
			}
			this.view.onReset();
			b = true;
		}
		return b;
	}

	/**
	 * On a new hand the given seat becomes both turnState and leadSeat, drawCount starts at 1, the
	 * lay-off flags and firstTouch are cleared, and the active hand loads list before the turn
	 * state is set to 3.
	 */
	@Override
	public final boolean startTimerIfReady(final int seat, final CardList2 list) {
		boolean b;
		if (!super.startTimerIfReady(seat, list)) {
			b = false;
		} else {
			final TableState tableState = (TableState) seatManager;
			tableState.turnState = seat;
			tableState.leadSeat = seat;
			tableState.layOffAvailable = false;
			tableState.autoLayOff = false;
			tableState.drawCount = 1;
			this.firstTouch = false;
			this.getActiveHand().onStart(list);
			this.getActiveHand().show(this);
			this.highlightActiveSeat();
			((TableState) seatManager).setTurnState(3);
			this.view.onReset();
			b = true;
		}
		return b;
	}

	/**
	 * Disables touch and drag on every CardSprite; handlers call this before changing the local
	 * hand and turn touchEnabled back on when they are done.
	 */
	private static void resetFlags() {
		CardSprite.touchEnabled = false;
		CardSprite.dragEnabled = false;
	}

	public final boolean drawCard(final byte rank, final byte suit) {
		boolean b;
		// the local player receives the real card, others a hidden one
		if (this.getPlayerCount() != 2) {
			b = false;
		} else if (this.isReady()) {
			b = rank >= 0;
		} else {
			b = rank < 0;
		}
		// Example: in phase 2 a local draw needs rank >= 0 and another seat's draw needs rank < 0;
		// any other phase or sign pings and returns false.
		if (!b) {
			RequestBuilder.ping();
			b = false;
		} else {
			final TableState tableState = (TableState) seatManager;
			// updatePhase then compares drawCount with three per seated player; e.g. with 4
			// seated, the 12th draw keeps phase 3 and the 13th moves to phase 5.
			++tableState.drawCount;
			if (this.isReady()) {
				resetFlags();
				this.getActiveHand().addItem(new Card(rank, suit));
			}
			CardSprite.touchEnabled = true;
			((TableState) seatManager).updatePhase();
			this.view.onReset();
			if (this.isReady() && this.getPlayerCount() == 5) {
				this.refillHand();
			}
			b = true;
		}
		return b;
	}

	/**
	 * Prepares the active hand for showing. When ComboFinder.anyAssigned reports false, it submits
	 * an empty combo list, which submitCards sends either as command 34 with no cards or through
	 * sendAllCards.
	 */
	private void refillHand() {
		this.getActiveHand().prepareShow();
		if (!((ComboFinder) this.getActiveHand().cards).anyAssigned()) {
			this.submitCards(new ComboFinder());
		}
	}

	public final boolean takeDiscard() {
		boolean b = true;
		// Legal only in phase 2 with a discard on the table.
		if (this.getPlayerCount() != 2 || ((TableState) seatManager).lastDiscard == null) {
			RequestBuilder.ping();
			b = false;
		} else {
			// This move count is later compared with 3 through getActiveHand to decide whether the
			// whole hand is sent.
			++((TableState) seatManager).getOwnColumn().moves;
			SoundBank.instance.playTakeSound();
			if (this.isReady()) {
				final TableState tableState = (TableState) seatManager;
				// Marked pending so that canDiscard refuses to throw the taken card back in the
				// same turn.
				tableState.lastDiscard.pending = 1;
				((ComboFinder) tableState.getActiveColumn().cards).insertSorted(tableState.lastDiscard);
				tableState.lastDiscard = null;
				resetFlags();
			}
			// The top card of the previous seat's pile is copied into the own hand's sprite list;
			// copyLayer's flag tells whether the own hand is the active one.
			final int j = ((TableState) seatManager).previousSeatIndex(((TableState) seatManager).turnState);
			final CardSprite t = this.findHand(j).leftStack.get(this.findHand(j).leftStack.size() - 1);
			final CardSprite s = HudButtons.copyLayer(t, this.getOwnHand() == this.getActiveHand());
			this.getOwnHand().cardList.insertCard(this.getOwnHand().cardList.size(), s);
			this.getOwnHand().cardList.arrange();
			this.findHand(j).leftStack.remove(t);
			final int j2 = ((TableState) seatManager).previousSeatIndex(((TableState) seatManager).turnState);
			// When the lead seat is not that previous seat, the lead seat's top pile card moves
			// onto the previous seat's pile.
			if (((TableState) seatManager).leadSeat != j2) {
				final CardSprite t2 = this.findHand(((TableState) seatManager).leadSeat).leftStack.get(this.findHand(((TableState) seatManager).leadSeat).leftStack.size() - 1);
				this.findHand(((TableState) seatManager).leadSeat).leftStack.remove(t2);
				this.findHand(j2).leftStack.addCard(t2);
			}
			// The taker (turnState) is paid by the previous seat through transferScore, and both
			// seats get a money message; isOverLimit picks the other text for the taker.
			final int r = ((TableState) seatManager).turnState;
			((TableState) seatManager).transferScore(r);
			final int points = this.findHand(r).points;
			String s2 = AppUtils.getStringRes(GameResources.activity, 2131165447);
			if (((TableState) seatManager).isOverLimit()) {
				s2 = AppUtils.getStringRes(GameResources.activity, 2131165448);
			}
			this.findHand(r).queueMessage(s2 + "\n+" + AppUtils.formatWithCommas(points) + " $");
			final int j3 = ((TableState) seatManager).previousSeatIndex(r);
			final int points2 = this.findHand(j3).points;
			this.findHand(j3).queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165449) + "\n" + AppUtils.formatWithCommas(points2) + " $");
			if (this.isReady()) {
				this.getActiveHand().cardList.stopMoving();
				this.getActiveHand().refreshHand();
			}
			CardSprite.touchEnabled = true;
			final TableState tableState2 = (TableState) seatManager;
			// leadSeat advances one seat per take.
			tableState2.leadSeat = tableState2.nextSeatIndex(tableState2.leadSeat);
			((TableState) seatManager).updatePhase();
			this.view.onReset();
			// A third take by the local hand sends the whole hand; otherwise phase 5 starts the
			// meld step.
			if (this.isReady() && this.getActiveHand().moves == 3) {
				this.sendAllCards();
			} else if (this.isReady() && this.getPlayerCount() == 5) {
				this.refillHand();
			}
		}
		return b;
	}

	/**
	 * Only sends the request. Local seatManager changes when the server echoes it through discardCard.
	 */
	public final void discardSelected() {
		TableSeat.clearTurnHint();
		final CardSprite h = this.getActiveHand().cardList.getSelectedSprite();
		if (h == null) {
			MessageUtils.showResourceMessage(GameResources.activity, 2131165498);
		} else {
			// canDiscard needs turn state 3, a card not marked pending, and a valid split of the
			// hand that remains once the card is removed.
			if (((TableState) seatManager).canDiscard(h.rank, h.suit)) {
				RequestBuilder.sendItem(new Card(h.rank, h.suit));
				return;
			}
			MessageUtils.showResourceMessage(GameResources.activity, 2131165499);
		}
	}

	/**
	 * Lets ComboFinder.findBestSplit assign groups to the active hand, then counts the cards left
	 * in group 0; e.g. 0 or 1 such cards gives true, and 2 gives false.
	 */
	public final boolean hasAtMostOneLoose() {
		boolean b = false;
		final StackScene activeHand = this.getActiveHand();
		((ComboFinder) activeHand.cards).findBestSplit();
		int n = 0;
		final Iterator<Card> iterator = activeHand.cards.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().group == 0) {
				++n;
			}
		}
		if (n <= 1) {
			b = true;
		}
		return b;
	}

	public final void sendAllCards() {
		RequestBuilder.sendItemList((ComboFinder) this.getActiveHand().cards);
	}

	/**
	 * Phase 3 only. For the local player the card must be in the active hand, while another seat's
	 * discard is always accepted.
	 */
	public final boolean discardCard(final byte rank, final byte suit) {
		boolean b = true;
		final boolean valid;
		if (this.getPlayerCount() != 3) {
			valid = false;
		} else if (this.isReady()) {
			valid = this.getActiveHand().cards.findCard(rank, suit) != null;
		} else {
			valid = true;
		}
		if (!valid) {
			RequestBuilder.ping();
			b = false;
		} else {
			final TableState tableState = (TableState) seatManager;
			// The card becomes the takeable discard, and it leaves the active column's model only
			// when isActiveSeat holds.
			tableState.lastDiscard = new Card(rank, suit);
			if (tableState.isActiveSeat()) {
				tableState.getActiveColumn().removeItem(rank, suit);
			}
			this.clearHighlights();
			// The new pile sprite starts where the card sat in the local hand, or, for another
			// seat, at an offset of (-37, -52) from the own hand's origin.
			final Vector2 vector2 = new Vector2();
			if (this.isReady()) {
				final int b2 = this.getOwnHand().cardList.indexOf((int) rank, (int) suit);
				vector2.x = this.getOwnHand().cardList.get(b2).getX();
				vector2.y = this.getOwnHand().cardList.get(b2).getY();
			} else {
				vector2.x = this.getOwnHand().cardList.x - 37.0f;
				vector2.y = this.getOwnHand().cardList.y - 52.0f;
			}
			final boolean b3;
			if (this.isReady()) {
				this.selectionListener.hide();
				resetFlags();
				this.firstTouch = false;
				// A removed sprite with a nonzero slot makes the hand stop moving and refresh;
				// otherwise the local hand is only rearranged.
				b3 = this.getActiveHand().cardList.findCard((int) rank, (int) suit).slot != 0;
				this.getActiveHand().cardList.removeSprite(rank, suit);
			} else {
				b3 = false;
			}
			final CardSprite cardSprite = new CardSprite(rank, suit, vector2.x, vector2.y);
			final int size = this.getOwnHand().leftStack.size();
			this.getOwnHand().leftStack.insertCard(size, cardSprite);
			this.getOwnHand().leftStack.arrange();
			if (b3) {
				this.getActiveHand().cardList.stopMoving();
				this.getActiveHand().refreshHand();
			} else if (this.isReady()) {
				this.getActiveHand().cardList.arrange();
			}
			CardSprite.touchEnabled = true;
			((TableState) seatManager).updateEnd();
			// Through updateEnd with 4 seated, fewer than 16 draws gives turn count 2 and the turn
			// passes on. 16 or more gives 100, which leaves the turn where it is without a view
			// reset here.
			if (this.seatManager.getTurnCount() != 100) {
				((TableState) seatManager).advanceTurn();
				this.highlightActiveSeat();
				this.view.onReset();
			}
		}
		return b;
	}

	/**
	 * Sets autoLayOff and requests a lay-off for the first active-hand card that fits slot 1 or 2
	 * of a playing seat, then stops. layOffCard calls this again after each echo while autoLayOff
	 * is set, so cards go one at a time until none fits or one card is left.
	 */
	public final void autoPlay() {
		((TableState) seatManager).autoLayOff = true;
		for (final CardSprite cardSprite : this.getActiveHand().cardList) {
			int i = 0;
			while (i < ((TableState) seatManager).getMaxSeats()) {
				if (!((TableState) seatManager).isSeatEmpty(i)) {
					if (this.findHand(i).isPlaying()) {
						for (int j = 1; j < 3; ++j) {
							if (((TableState) seatManager).canLayOff(cardSprite.rank, cardSprite.suit, i, j)) {
								RequestBuilder.sendItemRange(new Card(cardSprite.rank, cardSprite.suit), i, j);
								return;
							}
						}
					}
				}
				++i;
			}
		}
	}

	public final void layOffCard(final byte rank, final byte suit, final int n, final int n2) {
		// Start position for the new meld sprite. The local player's echo replaces it with the
		// card's own position and removes that card from both the sprites and the model.
		Vector2 vector2 = new Vector2(this.getOwnHand().cardList.x, this.getOwnHand().cardList.y);
		if (this.isReady()) {
			final StackScene activeHand = this.getActiveHand();
			final CardSprite a = activeHand.cardList.findCard((int) rank, (int) suit);
			if (a == null) {
				MessageUtils.showMessage(GameResources.activity, "can't find sended card");
				vector2 = new Vector2(this.getOwnHand().cardList.x, this.getOwnHand().cardList.y);
			} else {
				vector2 = new Vector2(a.getX(), a.getY());
				activeHand.cardList.removeSprite(rank, suit);
				activeHand.cardList.arrange();
				activeHand.cards.remove(activeHand.cards.findCard(rank, suit));
			}
		}
		final StackScene a2 = this.findHand(n);
		final Range range = new Range(a2);
		// The last rightStack sprite in slot n2 sets the range: insertion starts just after it and
		// ends at its stored position entry.
		for (int i = 0; i < a2.rightStack.size(); ++i) {
			if (((CardSprite) a2.rightStack.get(i)).slot == n2) {
				range.start = i + 1;
				range.end = a2.rightStack.positions.get(i).intValue();
			}
		}
		final CardSprite cardSprite = new CardSprite(rank, suit, vector2.x, vector2.y);
		cardSprite.slot = n2;
		a2.rightStack.insertIntoMeld(range.start, range.end, cardSprite);
		// Clears any target tint left over from the drag.
		this.highlightTarget(-1, 0);
		// Another seat's lay-off only redraws. For the local player, at most one remaining card
		// sends an empty combo list; otherwise auto mode continues, or tryAutoMeld recomputes
		// whether any lay-off is possible.
		if (!this.isReady()) {
			this.view.onReset();
		} else if (this.getActiveHand().cards.size() <= 1) {
			RequestBuilder.sendItemList(new ComboFinder());
		} else if (((TableState) this.seatManager).autoLayOff) {
			this.autoPlay();
			((TableState) this.seatManager).layOffAvailable = false;
			this.view.onReset();
		} else {
			((TableState) this.seatManager).layOffAvailable = ((TableState) this.seatManager).tryAutoMeld();
			this.view.onReset();
		}
	}

	/**
	 * Seat n wins outright with melds aa. When b is a seat, only b pays n through swapScores,
	 * while b = -1 makes every other playing seat pay through settleOthers; endPhase then sets
	 * turn count 100.
	 */
	public final void onInstantWin(final int n, final int b, final ComboFinder aa) {
		this.clearHighlights();
		this.findHand(n).clearMain();
		this.findHand(n).alignStacks(aa);
		if (b != -1) {
			((TableState) seatManager).swapScores(n, b);
			this.findHand(n).queueMessage("+" + AppUtils.formatWithCommas(this.findHand(n).points) + " $");
			this.findHand(b).queueMessage(AppUtils.formatWithCommas(this.findHand(b).points) + " $");
		} else {
			((TableState) seatManager).settleOthers(n);
			this.updateScoreLabels();
		}
		if (b != -1) {
			this.findHand(b).showLose();
		}
		this.findHand(n).showWin();
		((TableState) seatManager).endPhase();
		this.view.onReset();
	}

	public final void submitCards(final ComboFinder aa) {
		// Example: 10 sprites and 8 combo cards leave 2, so command 34 carries pairs of card code
		// and group byte; 9 combo cards leave 1, so the whole hand goes through sendAllCards.
		if (this.getActiveHand().cardList.size() - aa.size() > 1) {
			final MessageBuilder<Message2> v = new MessageBody();
			for (int i = 0; i < aa.size(); ++i) {
				v.writeByte(aa.get(i).toCode());
				v.writeByte(aa.get(i).group);
			}
			final Command command = CommandFactory.create(v, 34);
			GameClient.getInstance().send(command);
		} else {
			this.sendAllCards();
		}
		this.getActiveHand().cardList.suggesting = false;
	}

	public final void takeCards(final ComboFinder aa) {
		// Phase 5 only.
		if (!(this.getPlayerCount() == 5)) {
			RequestBuilder.ping();
		} else {
			if (this.isReady()) {
				resetFlags();
				final StackScene activeHand = this.getActiveHand();
				// Cards not found in the model are skipped.
				for (int i = 0; i < aa.size(); ++i) {
					final Card a = activeHand.cards.findCard(aa.get(i).rank, aa.get(i).suit);
					if (a != null) {
						activeHand.cards.remove(a);
						activeHand.cardList.removeSprite(aa.get(i).rank, aa.get(i).suit);
					}
				}
				activeHand.cardList.arrange();
				this.getActiveHand().alignStacks(aa);
				// Once the melds are laid out, the turn state returns to 3 and tryAutoMeld marks
				// the cards that could be laid off.
				this.getActiveHand().finishShow();
				((TableState) seatManager).setTurnState(3);
				((TableState) seatManager).layOffAvailable = ((TableState) seatManager).tryAutoMeld();
				CardSprite.touchEnabled = true;
				this.view.onReset();
			} else {
				// For another seat, the own hand's main stack is cleared and rebuilt from the
				// melds.
				this.getOwnHand().clearMain();
				this.getOwnHand().alignStacks(aa);
				((TableState) seatManager).setTurnState(3);
				this.view.onReset();
			}
		}
	}

	/**
	 * The score is the sum of the ranks in aa; e.g. ranks 2, 5 and 10 give 17. The 9999 score also
	 * selects the other status text.
	 */
	public final void applyScores(final int n, final ComboFinder aa) {
		final StackScene a = this.findHand(n);
		a.score = 0;
		for (int i = 0; i < aa.size(); ++i) {
			a.score += aa.get(i).rank;
		}
		// a seat without melds gets the sentinel score
		if (a.rightStack.size() == 0) {
			a.score = 9999;
		}
		final int score = a.score;
		final StackScene a2 = this.findHand(n);
		String s = a2.score + " " + AppUtils.getStringRes(GameResources.activity, 2131165459);
		if (a2.score == 9999) {
			s = AppUtils.getStringRes(GameResources.activity, 2131165460);
		}
		a2.setStatusText(s);
		a2.queueMessage(s);
		// Cards of seats other than the active one are revealed in their hand stack.
		if (!seatManager.isActiveIndex(n)) {
			for (int j = 0; j < aa.size(); ++j) {
				this.findHand(n).cardList.addCard(aa.get(j).rank, aa.get(j).suit);
			}
			this.findHand(n).cardList.arrange();
		}
		// Final ranking runs once every seated column not in state 2 has a score other than -1.
		if (((TableState) seatManager).allColumnsReady()) {
			this.onRefresh();
		}
	}

	/**
	 * rankColumns settles money before the score labels and revealed hands are drawn. The seats are
	 * cleared later, when the table goes on to the next hand (onRoundEnd).
	 */
	public final void onRefresh() {
		this.clearHighlights();
		((TableState) seatManager).rankColumns();
		this.updateScoreLabels();
		// Each playing seat's hand is turned face up, and the active hand is hidden afterwards.
		for (int i = 0; i < ((TableState) seatManager).getMaxSeats(); ++i) {
			if (!((TableState) seatManager).isSeatEmpty(i)) {
				if (this.findHand(i).isPlaying()) {
					this.findHand(i).cardList.setFaceUp(true);
				}
			}
		}
		this.getActiveHand().hide();
		this.view.onReset();
	}

	/**
	 * Seat n pays b to every other player through settlePenalty. Each other playing seat gets a
	 * gain message, and the round ends at turn count 100.
	 */
	public final void applyPenalty(final int n, final int b) {
		this.clearHighlights();
		((TableState) seatManager).settlePenalty(n, b);
		this.findHand(n).queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165471) + "\n" + AppUtils.formatWithCommas(this.findHand(n).points) + " $");
		for (int i = 0; i < ((TableState) seatManager).getMaxSeats(); ++i) {
			if (!((TableState) seatManager).isSeatEmpty(i)) {
				if (this.findHand(i).isPlaying()) {
					if (i != n) {
						this.findHand(i).queueMessage("+" + AppUtils.formatWithCommas(this.findHand(i).points) + " $");
					}
				}
			}
		}
		((TableState) seatManager).endPhase();
		this.getActiveHand().hide();
		this.view.onReset();
	}

	/**
	 * Expects lastDiscard to be set. A pending copy is inserted, hasValidSplit is checked and the
	 * same object is removed, so the hand's model ends as it began.
	 */
	public final boolean canUseDiscard() {
		final TableState tableState = (TableState) seatManager;
		final StackScene j = tableState.getActiveColumn();
		final Card g = new Card(tableState.lastDiscard.rank, tableState.lastDiscard.suit);
		g.pending = 1;
		j.cards.insertSorted(g);
		final boolean hasValidSplit = ((ComboFinder) j.cards).hasValidSplit();
		j.cards.remove(g);
		return hasValidSplit;
	}

	/**
	 * n is a seat, or -1 for none, and n2 is the meld slot.
	 */
	private void highlightTarget(final int n, final int n2) {
		// restore tint and z-order of every meld before marking the new target
		if (this.highlightedSeat != n || this.highlightedSlot != n2) {
			// Runs over the four seats of this table.
			for (int i = 0; i < 4; i++) {
				if (!seatManager.isSeatEmpty(i)) {
					final CardStack list = ((TableState) seatManager).getColumnAt(i).rightStack;
					for (int j = 0; j < list.size(); ++j) {
						list.get(j).setColor(1.0f, 1.0f, 1.0f);
						list.get(j).setZIndex(((TableState) seatManager).getColumnAt(i).rightStack.zOrder + j);
					}
				}
			}
		}
		this.highlightedSeat = n;
		this.highlightedSlot = n2;
		// Target cards get tint (0.5, 1, 1) and z 9998 so they draw above the other melds. W then
		// runs directly, while clearing instead passes a RefreshTask to
		// GameResources.textureManager.a.
		if (n != -1) {
			final CardStack list2 = ((TableState) seatManager).getColumnAt(n).rightStack;
			for (int k = 0; k < list2.size(); ++k) {
				if (list2.get(k).slot == n2) {
					list2.get(k).setColor(0.5f, 1.0f, 1.0f);
					list2.get(k).setZIndex(9998);
				}
			}
			this.W();
			return;
		}
		GameResources.textureManager.a(new RefreshTask(this));
	}

	/**
	 * Returns true whenever input is enabled and an active hand exists, whatever the action.
	 */
	@Override
	public final boolean onCardTouched(final CardSprite cardSprite, final org.anddev.andengine.e.a.a touchEvent) {
		int seat = -1;
		boolean b = false;
		if (this.inputEnabled && this.getActiveHand() != null) {
			switch (touchEvent.getAction()) {
				case 0: {
					// The first press of a local phase-3 turn clears the hint and stops the alert
					// once; firstTouch is reset by discardCard and startTimerIfReady.
					if (this.getPlayerCount() == 3 && this.isReady() && !this.firstTouch) {
						this.firstTouch = true;
						TableSeat.clearTurnHint();
						TableSeat.stopTurnAlert();
					}
					// A press forgets the previous target seat.
					this.highlightedSeat = -1;
					break;
				}
				case 2: {
					// While dragging in turn state 3, the meld sprite under the pointer across the
					// four seats becomes the target. With several hits the last seat and card
					// scanned win, and no hit passes seat -1 to clear the tint.
					if (this.isReady() && this.seatManager.getTurnCount() == 3) {
						int slot = 0;
						for (int i = 0; i < 4; ++i) {
							if (!this.seatManager.isSeatEmpty(i)) {
								final CardStack list = ((TableState) this.seatManager).getColumnAt(i).rightStack;
								for (int j = 0; j < list.size(); ++j) {
									final float x = list.get(j).getX();
									final float y = list.get(j).getY();
									final float n3 = list.get(j).getX() + list.get(j).getWidth();
									final float n4 = list.get(j).getY() + list.get(j).getHeight();
									if (AppUtils.isInsideRect(touchEvent.getX(), touchEvent.getY(), x, y, n3, n4)) {
										slot = list.get(j).slot;
										seat = i;
									}
								}
							}
						}
						this.highlightTarget(seat, slot);
					}
					// The drag itself is always passed on to the hand.
					this.getActiveHand().cardList.onCardMoved(cardSprite);
					break;
				}
				case 1: {
					final boolean sent;
					// canDiscard also gates lay-offs, so a pending card, or any card outside turn
					// seatManager 3, cannot be laid off.
					if (this.highlightedSeat >= 0 && this.isReady() && ((TableState) this.seatManager).canDiscard(cardSprite.rank, cardSprite.suit)) {
						// A legal lay-off is only requested; layOffCard moves the card when the
						// server echoes it.
						if (((TableState) this.seatManager).canLayOff(cardSprite.rank, cardSprite.suit, this.highlightedSeat, this.highlightedSlot)) {
							RequestBuilder.sendItemRange(new Card(cardSprite.rank, cardSprite.suit), this.highlightedSeat, this.highlightedSlot);
							sent = true;
						} else {
							this.highlightTarget(-1, 0);
							sent = false;
						}
					} else {
						this.highlightTarget(-1, 0);
						sent = false;
					}
					// The centre rectangle is tested against the sprite's top-left corner: x runs
					// from half the scaled width minus 100 to half plus 40, and y from 140 to 280;
					// e.g. width 800 gives x from 300 to 440.
					if (!sent) {
						// a card dropped in the centre area is discarded
						if (this.isReady() && AppUtils.isInsideRect(cardSprite.getX(), cardSprite.getY(), GameResources.scaledWidth / 2 - 100, 140.0f, GameResources.scaledWidth / 2 + 40, 280.0f)
								&& ((TableState) this.seatManager).canDiscard(cardSprite.rank, cardSprite.suit)) {
							RequestBuilder.sendItem(new Card(cardSprite.rank, cardSprite.suit));
							b = true;
						}
						// A card that was neither laid off nor discarded is handed to
						// onCardReleased.
						if (!b) {
							this.getActiveHand().cardList.onCardReleased(cardSprite);
						}
					}
					break;
				}
				default:
					break;
			}
			b = true;
		}
		return b;
	}

	private void updateScoreLabels() {
		// Points above zero get a leading plus; zero and negative amounts are shown only as
		// formatted.
		for (int i = 0; i < ((TableState) seatManager).getMaxSeats(); i++) {
			if (!((TableState) seatManager).isSeatEmpty(i)) {
				if (this.findHand(i).isPlaying()) {
					String string = AppUtils.formatWithCommas(this.findHand(i).points) + " $";
					if (this.findHand(i).points > 0) {
						string = "+" + string;
					}
					this.findHand(i).queueMessage(string);
				}
			}
		}
	}
}
