package archer.client.game;

import archer.client.board.BaseTableScene;
import archer.client.board.CardSprite;
import archer.client.board.Effect;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.board.TableListener;
import archer.client.board.TableSeat;
import archer.client.utils.AppUtils;
import archer.client.utils.ItemClickListener;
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

import org.anddev.andengine.input.touch.TouchEvent;
import org.game.net.message.Message2;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;

/**
 * Scene for the four-seat table. Server events (draw, take, discard, lay-off, scoring) are applied
 * here and mirrored into TableState; events that are invalid for the current phase or seat are
 * answered with RequestBuilder.ping() and change nothing. getOwnHand is the seat whose turn it is;
 * getActiveHand is the local player's seat.
 */
public final class TableScene extends BaseTableScene implements
		TableListener {

	private int highlightedSlot;
	/**
	 * -1 means no meld is targeted. highlightedSlot is only read while highlightedSeat is 0 or
	 * more.
	 */
	private int highlightedSeat = -1;

	@Override
	public final TableSeat getSeat(final int index) {
		return this.findHand(index);
	}

	@Override
	public final TableSeat getMySeat() {
		return getActiveHand();
	}

	public TableScene(final GameTableActivity activity) {
		super(activity);
		state = new TableState();
	}

	@Override
	protected final int getTableType() {
		return 0;
	}

	@Override
	public final void onEnter() {
		super.onEnter();
		updateLayout();
	}

	@Override
	public final int getRequiredBalance() {
		TableState state2 = (TableState) state;
		return ScoreRules.rateTwoScaled(state2.getStake(), state2.getPlayerCount());
	}

	public final boolean isLayOffAvailable() {
		return ((TableState) state).layOffAvailable;
	}

	public final StackScene getActiveHand() {
		return ((TableState) state).getActiveColumn();
	}

	private StackScene getOwnHand() {
		return ((TableState) state).getOwnColumn();
	}

	private StackScene findHand(final int index) {
		return ((TableState) state).getColumnAt(index);
	}

	/**
	 * Returns false, leaving the scene untouched, when the base class rejects the message.
	 * Watchers read none of the table fields below.
	 */
	@Override
	public final boolean restoreState(final MessageBody v) {
		boolean b = false;
		if (super.restoreState(v)) {
			if (!state.isWatching()) {
				this.setCountdown(v.readByte());
				// Fields are read in a fixed order with no tags: countdown, lead seat, draw count,
				// last discard, then the seat blocks. Misreading one count shifts every later
				// byte.
				final byte leadSeat = v.readByte();
				((TableState) state).leadSeat = leadSeat;
				((TableState) state).drawCount = v.readByte();
				((TableState) state).lastDiscard = Card.fromCode(v.readByte());
				// one block per seat follows until the message is exhausted
				while (v.hasRemaining()) {
					// Seat block: seat, discard count and cards, meld count and (card, group)
					// pairs, loose cards, and for the local seat one more list.
					final byte v2 = v.readByte();
					final ComboFinder aa = new ComboFinder();
					final byte n = v.readByte();
					for (int i = 0; i < n; i++) {
						aa.add(Card.fromCode(v.readByte()));
					}
					final ComboFinder aa2 = new ComboFinder();
					final byte n2 = v.readByte();
					for (int n3 = 0; n3 < n2; n3++) {
						final Card g = Card.fromCode(v.readByte());
						g.group = v.readByte();
						aa2.add(g);
					}
					final ComboFinder aa3 = new ComboFinder();
					// The loose-card list is present only when the seat has no melds. Reading it
					// otherwise would consume the next seat's bytes.
					if (n2 == 0) {
						final byte n4 = v.readByte();
						for (int n5 = 0; n5 < n4; n5++) {
							aa3.add(Card.fromCode(v.readByte()));
						}
					}
					// Only the local seat carries the fourth list. loadLayout builds that seat, so
					// the generic sprite code below is skipped.
					if (v2 == ((TableState) state).getOwnSeat()) {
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
						a.discards.addSprite(card.rank, card.suit);
					}
					a.discards.layoutSprites();
					// A seat with melds is drawn from its groups only, so its loose list is empty.
					if (aa2.size() > 0) {
						a.alignStacks(aa2);
						continue;
					}
					for (int n9 = 0; n9 < aa3.size(); n9++) {
						final Card card = aa3.get(n9);
						a.table.addSprite(card.rank, card.suit);
					}
					a.table.layoutSprites();
				}
				// Same follow-up as after drawCard and takeDiscard, so a restored phase-5 turn
				// continues.
				if (this.isMyTurn() && this.getPhase() == 5) {
					this.refillHand();
				}
				this.syncState();
			}
			this.refresher.refresh();
			b = true;
		}
		return b;
	}

	@Override
	public final boolean onGameStart(final int seat, final CardList2 list) {
		boolean b;
		if (!super.onGameStart(seat, list)) {
			b = false;
		} else {
			final TableState tableState = (TableState) state;
			tableState.currentSeat = seat;
			tableState.leadSeat = seat;
			// Per-game flags are cleared here because TableState.reset does not touch them.
			tableState.layOffAvailable = false;
			tableState.autoLayOff = false;
			tableState.drawCount = 1;
			this.getActiveHand().onStart(list);
			this.getActiveHand().show(this);
			this.syncState();
			((TableState) state).setTurnState(3);
			this.refresher.refresh();
			b = true;
		}
		return b;
	}

	private static void resetFlags() {
		CardSprite.dirty = false;
		CardSprite.locked = false;
	}

	public final boolean drawCard(final byte rank, final byte suit) {
		boolean b;
		// the local player receives the real card, others a hidden one
		if (this.getPhase() != 2) {
			b = false;
		} else if (this.isMyTurn()) {
			b = rank >= 0;
		} else {
			b = rank < 0;
		}
		if (!b) {
			RequestBuilder.ping();
			b = false;
		} else {
			final TableState tableState = (TableState) state;
			// updatePhase compares this against seatedCount * 3, so every accepted draw counts,
			// including those of other seats.
			++tableState.drawCount;
			if (this.isMyTurn()) {
				resetFlags();
				this.getActiveHand().addItem(new Card(rank, suit));
			}
			CardSprite.dirty = true;
			((TableState) state).updatePhase();
			this.refresher.refresh();
			if (this.isMyTurn() && this.getPhase() == 5) {
				this.refillHand();
			}
			b = true;
		}
		return b;
	}

	/**
	 * If prepareShow assigned no card to a group, an empty submission is sent right away.
	 */
	private void refillHand() {
		this.getActiveHand().prepareShow();
		if (!((ComboFinder) this.getActiveHand().hand).anyAssigned()) {
			this.submitCards(new ComboFinder());
		}
	}

	/**
	 * Requires phase 2 and a last discard. The taker's sprite is the top of the previous seat's
	 * discard pile.
	 */
	public final boolean takeDiscard() {
		boolean b = true;
		if (this.getPhase() != 2 || ((TableState) state).lastDiscard == null) {
			RequestBuilder.ping();
			b = false;
		} else {
			++((TableState) state).getOwnColumn().moves;
			SoundBank.instance.playTakeSound();
			if (this.isMyTurn()) {
				final TableState tableState = (TableState) state;
				// A pending card is refused by canDiscard, so the card just taken cannot be
				// discarded again this turn.
				tableState.lastDiscard.pending = 1;
				((ComboFinder) tableState.getActiveColumn().hand).insertSorted(tableState.lastDiscard);
				tableState.lastDiscard = null;
				resetFlags();
			}
			final int j = ((TableState) state).previousSeatIndex(((TableState) state).currentSeat);
			final CardSprite t = this.findHand(j).discards.get(this.findHand(j).discards.size() - 1);
			final CardSprite s = ItemClickListener.cloneSprite(t, this.getOwnHand() == this.getActiveHand());
			this.getOwnHand().table.insertSprite(this.getOwnHand().table.size(), s);
			this.getOwnHand().table.animateSprites();
			this.findHand(j).discards.removeSprite(t.rank, t.suit);
			final int j2 = ((TableState) state).previousSeatIndex(((TableState) state).currentSeat);
			// Unless the previous seat is the lead seat, the lead seat's top discard moves onto
			// the previous seat's pile.
			if (((TableState) state).leadSeat != j2) {
				final CardSprite t2 = this.findHand(((TableState) state).leadSeat).discards.get(this.findHand(((TableState) state).leadSeat).discards.size() - 1);
				this.findHand(((TableState) state).leadSeat).discards.detachSprite(t2);
				this.findHand(j2).discards.appendSprite(t2);
			}
			final int r = ((TableState) state).currentSeat;
			((TableState) state).transferScore(r);
			final int points = this.findHand(r).points;
			String s2 = AppUtils.getStringRes(GameResources.activity, 2131165447);
			if (((TableState) state).isOverLimit()) {
				s2 = AppUtils.getStringRes(GameResources.activity, 2131165448);
			}
			this.findHand(r).showFloatingText(s2 + "\n+" + AppUtils.formatWithCommas(points) + " $");
			final int j3 = ((TableState) state).previousSeatIndex(r);
			final int points2 = this.findHand(j3).points;
			this.findHand(j3).showFloatingText(AppUtils.getStringRes(GameResources.activity, 2131165449) + "\n" + AppUtils.formatWithCommas(points2) + " $");
			if (this.isMyTurn()) {
				this.getActiveHand().pause();
				this.getActiveHand().refreshHand();
			}
			CardSprite.dirty = true;
			final TableState tableState2 = (TableState) state;
			// The lead seat advances by one seat on every take.
			tableState2.leadSeat = tableState2.nextSeatIndex(tableState2.leadSeat);
			((TableState) state).updatePhase();
			this.refresher.refresh();
			// On the local player's third take the whole hand is sent instead of refilling.
			if (this.isMyTurn() && this.getActiveHand().moves == 3) {
				this.sendAllCards();
			} else if (this.isMyTurn() && this.getPhase() == 5) {
				this.refillHand();
			}
		}
		return b;
	}

	/**
	 * Only sends the request. Local state changes when the server echoes it through discardCard.
	 */
	public final void discardSelected() {
		TableSeat.dismissHint();
		final CardSprite h = this.getActiveHand().table.getSelectedSprite();
		if (h == null) {
			MessageUtils.showResourceMessage(GameResources.activity, 2131165498);
		} else {
			if (((TableState) state).canDiscard(h.rank, h.suit)) {
				RequestBuilder.sendItem(new Card(h.rank, h.suit));
				return;
			}
			MessageUtils.showResourceMessage(GameResources.activity, 2131165499);
		}
	}

	/**
	 * findBestSplit regroups the hand as a side effect. Group 0 counts as loose, so 0 or 1 loose
	 * cards returns true.
	 */
	public final boolean hasAtMostOneLoose() {
		boolean b = false;
		final StackScene activeHand = this.getActiveHand();
		((ComboFinder) activeHand.hand).findBestSplit();
		int n = 0;
		final Iterator<Card> iterator = activeHand.hand.iterator();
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
		RequestBuilder.sendItemList((ComboFinder) this.getActiveHand().hand);
	}

	/**
	 * Accepted only in phase 3. On the local turn the card must be in the hand; other seats'
	 * discards are taken as given.
	 */
	public final boolean discardCard(final byte rank, final byte suit) {
		boolean b = true;
		final boolean valid;
		if (this.getPhase() != 3) {
			valid = false;
		} else if (this.isMyTurn()) {
			valid = this.getActiveHand().hand.findCard(rank, suit) != null;
		} else {
			valid = true;
		}
		if (!valid) {
			RequestBuilder.ping();
			b = false;
		} else {
			final TableState tableState = (TableState) state;
			tableState.lastDiscard = new Card(rank, suit);
			if (tableState.isSeated()) {
				tableState.getActiveColumn().onDiscarded(rank, suit);
			}
			this.prepareAction();
			final Vector2 vector2 = new Vector2();
			if (this.isMyTurn()) {
				final int b2 = this.getOwnHand().table.indexOfSprite((int) rank, (int) suit);
				vector2.x = this.getOwnHand().table.get(b2).getX();
				vector2.y = this.getOwnHand().table.get(b2).getY();
			} else {
				// Other seats have no visible sprite, so the animation starts at a fixed offset
				// from the turn seat's table origin.
				vector2.x = this.getOwnHand().table.posX - 37.0f;
				vector2.y = this.getOwnHand().table.posY - 52.0f;
			}
			final boolean b3;
			if (this.isMyTurn()) {
				this.lockInput();
				resetFlags();
				// The slot is read before removeSprite, because the sprite is gone afterwards. A
				// nonzero slot means the card sat in a group, so the hand is re-laid out.
				b3 = this.getActiveHand().table.findSprite((int) rank, (int) suit).slot != 0;
				this.getActiveHand().table.removeSprite(rank, suit);
			} else {
				b3 = false;
			}
			final CardSprite cardSprite = new CardSprite(rank, suit, vector2.x, vector2.y);
			final int size = this.getOwnHand().discards.size();
			this.getOwnHand().discards.insertSprite(size, cardSprite);
			this.getOwnHand().discards.animateSprites();
			if (b3) {
				this.getActiveHand().pause();
				this.getActiveHand().refreshHand();
			} else if (this.isMyTurn()) {
				this.getActiveHand().table.animateSprites();
			}
			CardSprite.dirty = true;
			((TableState) state).updateEnd();
			// Phase 100 ends the round, so the turn is not advanced.
			if (this.state.getTurnState() != 100) {
				((TableState) state).advanceTurn();
				this.syncState();
				this.refresher.refresh();
			}
		}
		return b;
	}

	/**
	 * Sends only the first lay-off found (active seats, slots 1 and 2) and returns. layOffCard
	 * calls this again while autoLayOff is set, so one card goes per round trip.
	 */
	public final void autoPlay() {
		((TableState) state).autoLayOff = true;
		for (final CardSprite cardSprite : this.getActiveHand().table) {
			int i = 0;
			while (i < ((TableState) state).getSeatCount()) {
				if (!((TableState) state).isSeatEmpty(i)) {
					if (this.findHand(i).isActive()) {
						for (int j = 1; j < 3; ++j) {
							if (((TableState) state).canLayOff(cardSprite.rank, cardSprite.suit, i, j)) {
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
		Vector2 vector2 = new Vector2(this.getOwnHand().table.posX, this.getOwnHand().table.posY);
		if (this.isMyTurn()) {
			final StackScene activeHand = this.getActiveHand();
			final Effect a = activeHand.table.findSprite((int) rank, (int) suit);
			if (a == null) {
				MessageUtils.showMessage(GameResources.activity, "can't find sended card");
				vector2 = null;
			} else {
				vector2 = new Vector2(a.getX(), a.getY());
				activeHand.table.removeSprite(rank, suit);
				activeHand.table.layoutSprites();
				activeHand.hand.remove(activeHand.hand.findCard(rank, suit));
			}
		}
		final StackScene a2 = this.findHand(n);
		final Range range = new Range(a2);
		// The loop keeps the last match, so the card is inserted after the final sprite of slot
		// n2.
		for (int i = 0; i < a2.melds.size(); ++i) {
			if (((CardSprite) a2.melds.get(i)).slot == n2) {
				range.start = i + 1;
				range.end = a2.melds.positions.get(i).intValue();
			}
		}
		final CardSprite cardSprite = new CardSprite(rank, suit, vector2.x, vector2.y);
		cardSprite.slot = n2;
		a2.melds.insertIntoMeld(range.start, range.end, cardSprite);
		this.highlightTarget(-1, 0);
		if (!this.isMyTurn()) {
			this.refresher.refresh();
		} else if (this.getActiveHand().hand.size() <= 1) {
			RequestBuilder.sendItemList(new ComboFinder());
		} else if (((TableState) this.state).autoLayOff) {
			this.autoPlay();
			((TableState) this.state).layOffAvailable = false;
			this.refresher.refresh();
		} else {
			((TableState) this.state).layOffAvailable = ((TableState) this.state).tryAutoMeld();
			this.refresher.refresh();
		}
	}

	public final void onInstantWin(final int n, final int b, final ComboFinder aa) {
		this.prepareAction();
		this.findHand(n).resetHand();
		this.findHand(n).alignStacks(aa);
		// b is -1 when there is no single loser. Every other active seat then pays through
		// settleOthers.
		if (b != -1) {
			((TableState) state).swapScores(n, b);
			this.findHand(n).showFloatingText("+" + AppUtils.formatWithCommas(this.findHand(n).points) + " $");
			this.findHand(b).showFloatingText(AppUtils.formatWithCommas(this.findHand(b).points) + " $");
		} else {
			((TableState) state).settleOthers(n);
			this.updateScoreLabels();
		}
		if (b != -1) {
			this.findHand(b).showLose();
		}
		this.findHand(n).showWin();
		((TableState) state).endPhase();
		this.refresher.refresh();
	}

	public final void submitCards(final ComboFinder aa) {
		// The grouped cards are sent with command 34 only while more than one card would stay on
		// the table. Example: 10 on the table and 8 submitted leaves 2, so command 34 is used; 9
		// submitted leaves 1, so the whole hand is sent.
		if (this.getActiveHand().table.size() - aa.size() > 1) {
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
		this.getActiveHand().table.suggesting = false;
	}

	/**
	 * Accepted only in phase 5. Unknown cards in aa are skipped, not treated as errors.
	 */
	public final void takeCards(final ComboFinder aa) {
		if (!(this.getPhase() == 5)) {
			RequestBuilder.ping();
		} else {
			if (this.isMyTurn()) {
				resetFlags();
				final StackScene activeHand = this.getActiveHand();
				for (int i = 0; i < aa.size(); ++i) {
					final Card a = activeHand.hand.findCard(aa.get(i).rank, aa.get(i).suit);
					if (a != null) {
						activeHand.hand.remove(a);
						activeHand.table.removeSprite(aa.get(i).rank, aa.get(i).suit);
					}
				}
				activeHand.table.animateSprites();
				this.getActiveHand().alignStacks(aa);
				this.getActiveHand().finishShow();
				((TableState) state).setTurnState(3);
				((TableState) state).layOffAvailable = ((TableState) state).tryAutoMeld();
				CardSprite.dirty = true;
				this.refresher.refresh();
			} else {
				this.getOwnHand().resetHand();
				this.getOwnHand().alignStacks(aa);
				((TableState) state).setTurnState(3);
				this.refresher.refresh();
			}
		}
	}

	public final void applyScores(final int n, final ComboFinder aa) {
		final StackScene a = this.findHand(n);
		a.score = 0;
		// Score is the sum of the remaining cards' ranks. Example: ranks 2, 5 and 11 give 18.
		for (int i = 0; i < aa.size(); ++i) {
			a.score += aa.get(i).rank;
		}
		// a seat without melds gets the sentinel score
		if (a.melds.size() == 0) {
			a.score = 9999;
		}
		final int score = a.score;
		final StackScene a2 = this.findHand(n);
		String s = a2.score + " " + AppUtils.getStringRes(GameResources.activity, 2131165459);
		if (a2.score == 9999) {
			s = AppUtils.getStringRes(GameResources.activity, 2131165460);
		}
		a2.setStatusText(s);
		a2.showFloatingText(s);
		// The local hand is already shown, so only other seats get their cards revealed.
		if (!state.isLocalSeat(n)) {
			for (int j = 0; j < aa.size(); ++j) {
				this.findHand(n).table.addSprite(aa.get(j).rank, aa.get(j).suit);
			}
			this.findHand(n).table.layoutSprites();
		}
		// Ranking runs once, after the last seat has reported its score.
		if (((TableState) state).allColumnsReady()) {
			this.onRefresh();
		}
	}

	/**
	 * rankColumns settles money before the score labels and revealed hands are drawn.
	 */
	@Override
	public final void onRefresh() {
		super.onRefresh();
		((TableState) state).rankColumns();
		this.updateScoreLabels();
		for (int i = 0; i < ((TableState) state).getSeatCount(); ++i) {
			if (!((TableState) state).isSeatEmpty(i)) {
				if (this.findHand(i).isActive()) {
					this.findHand(i).revealHand();
				}
			}
		}
		this.getActiveHand().hideControls();
		this.refresher.refresh();
	}

	/**
	 * Seat n pays; every other active seat gets a "+" label.
	 */
	public final void applyPenalty(final int n, final int b) {
		this.prepareAction();
		((TableState) state).settlePenalty(n, b);
		this.findHand(n).showFloatingText(AppUtils.getStringRes(GameResources.activity, 2131165471) + "\n" + AppUtils.formatWithCommas(this.findHand(n).points) + " $");
		for (int i = 0; i < ((TableState) state).getSeatCount(); ++i) {
			if (!((TableState) state).isSeatEmpty(i)) {
				if (this.findHand(i).isActive()) {
					if (i != n) {
						this.findHand(i).showFloatingText("+" + AppUtils.formatWithCommas(this.findHand(i).points) + " $");
					}
				}
			}
		}
		((TableState) state).endPhase();
		this.getActiveHand().hideControls();
		this.refresher.refresh();
	}

	/**
	 * lastDiscard must be non-null. A pending copy is added only for the check and removed again.
	 */
	public final boolean canUseDiscard() {
		final TableState tableState = (TableState) state;
		final StackScene j = tableState.getActiveColumn();
		final Card g = new Card(tableState.lastDiscard.rank, tableState.lastDiscard.suit);
		g.pending = 1;
		j.hand.insertSorted(g);
		final boolean hasValidSplit = ((ComboFinder) j.hand).hasValidSplit();
		j.hand.remove(g);
		return hasValidSplit;
	}

	private void highlightTarget(final int n, final int n2) {
		// restore tint and z-order of every meld before marking the new target
		if (this.highlightedSeat != n || this.highlightedSlot != n2) {
			// Tint and z-order are reset only when the target changes, so repeated move events
			// with the same target cost nothing.
			for (int i = 0; i < 4; i++) {
				if (!state.isSeatEmpty(i)) {
					final List<CardSprite> list = ((TableState) state).getColumnAt(i).melds;
					for (int j = 0; j < list.size(); ++j) {
						list.get(j).setColor(1.0f, 1.0f, 1.0f);
						list.get(j).setZIndex(((TableState) state).getColumnAt(i).melds.baseZ + j);
					}
				}
			}
		}
		this.highlightedSeat = n;
		this.highlightedSlot = n2;
		if (n != -1) {
			final List<CardSprite> list2 = ((TableState) state).getColumnAt(n).melds;
			for (int k = 0; k < list2.size(); ++k) {
				if (list2.get(k).slot == n2) {
					list2.get(k).setColor(0.5f, 1.0f, 1.0f);
					// Puts the targeted group above all other sprites while it is highlighted.
					list2.get(k).setZIndex(9998);
				}
			}
			this.redrawTable();
			return;
		}
		// Clearing goes through RefreshTask on the texture manager instead of redrawing directly.
		GameResources.textureManager.post(new RefreshTask(this));
	}

	@Override
	public final boolean onCardTouched(final CardSprite cardSprite, final TouchEvent touchEvent) {
		int seat = -1;
		boolean b = false;
		if (this.enabled && this.getActiveHand() != null) {
			switch (touchEvent.getAction()) {
				// Action codes follow Android's MotionEvent: 0 is down, 2 is move, 1 is up.
				case 0: {
					if (this.getPhase() == 3 && this.isMyTurn() && !this.firstTouch) {
						this.firstTouch = true;
						TableSeat.dismissHint();
						TableSeat.cancelHint();
					}
					this.highlightedSeat = -1;
					break;
				}
				case 2: {
					if (this.isMyTurn() && this.state.getTurnState() == 3) {
						// When melds overlap the touch point, the last one scanned wins. With no
						// hit, seat stays -1 and the highlight is cleared.
						int slot = 0;
						for (int i = 0; i < 4; ++i) {
							if (!this.state.isSeatEmpty(i)) {
								final List<CardSprite> list = ((TableState) this.state).getColumnAt(i).melds;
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
					this.getActiveHand().table.onSpriteDragged(cardSprite);
					break;
				}
				case 1: {
					final boolean sent;
					// canDiscard also gates lay-offs, so a pending card, or any card outside turn
					// state 3, cannot be laid off.
					if (this.highlightedSeat >= 0 && this.isMyTurn() && ((TableState) this.state).canDiscard(cardSprite.rank, cardSprite.suit)) {
						if (((TableState) this.state).canLayOff(cardSprite.rank, cardSprite.suit, this.highlightedSeat, this.highlightedSlot)) {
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
					if (!sent) {
						// a card dropped in the centre area is discarded
						if (this.isMyTurn() && AppUtils.isInsideRect(cardSprite.getX(), cardSprite.getY(), GameResources.scaledWidth / 2 - 100, 140.0f, GameResources.scaledWidth / 2 + 40, 280.0f)
								&& ((TableState) this.state).canDiscard(cardSprite.rank, cardSprite.suit)) {
							RequestBuilder.sendItem(new Card(cardSprite.rank, cardSprite.suit));
							b = true;
						}
						if (!b) {
							this.getActiveHand().table.onSpriteReleased(cardSprite);
						}
					}
					break;
				}
				default:
					break;
			}
			// Every touch is consumed while the scene is enabled and a hand exists.
			b = true;
		}
		return b;
	}

	/**
	 * Only positive amounts get a "+" prefix; zero is shown bare.
	 */
	private void updateScoreLabels() {
		for (int i = 0; i < ((TableState) state).getSeatCount(); i++) {
			if (!((TableState) state).isSeatEmpty(i)) {
				if (this.findHand(i).isActive()) {
					String string = AppUtils.formatWithCommas(this.findHand(i).points) + " $";
					if (this.findHand(i).points > 0) {
						string = "+" + string;
					}
					this.findHand(i).showFloatingText(string);
				}
			}
		}
	}
}
