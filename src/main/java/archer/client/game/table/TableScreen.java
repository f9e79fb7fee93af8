/*
 * Table scene for six seats that turns server data into seat views. It rebuilds hands from a
 * snapshot message, deals the opening hand, moves money through dealer-versus-player results, and
 * moves the turn marker. All seat access goes through the SeatRoster held in seatManager.
 * finishIfReady ends a round's highlights once every player is dealt.
 */
package archer.client.game.table;

import archer.client.board.GameResources;
import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;
import archer.client.utils.AppUtils;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.Hand;

import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.R;

import org.game.net.message.MessageBody;

public final class TableScreen extends archer.client.board.TableScene {

	@Override
	public final TableSeat getSeat(int i) {
		return seat(i);
	}

	public TableScreen(GameTableActivity activity) {
		super(activity);
		seatManager = new SeatRoster();
	}

	@Override
	protected final int getLayoutType() {
		return 14;
	}

	/**
	 * Once super accepts the message, an active turn only refreshes the view. Otherwise the
	 * message is read as a snapshot: a turn byte, then per-seat records.
	 */
	@Override
	public final boolean onMessage(MessageBody buffer) {
		if (!super.onMessage(buffer))
			return false;
		if (seatManager.isTurnActive()) {
			view.onReset();
			return true;
		}

		((SeatRoster) seatManager).turnState = buffer.readByte();
		Hand hand;
		while (buffer.hasRemaining()) {
			// Each record holds a seat index, a card count and a dealt flag, where 1 means dealt.
			byte seatIndex = buffer.readByte();
			byte cardCount = buffer.readByte();
			boolean isDealt = buffer.readByte() == 1;
			seat(seatIndex).dealt = isDealt;
			// Card bytes follow only for dealt seats or the active seat. For others, the count
			// alone is used to draw face-down placeholders. So [2,3,0] for an idle seat takes 3
			// bytes, and [2,3,1,a,b,c] takes 6.
			if (isDealt || seatIndex == ((SeatRoster) seatManager).getActiveSeatIndex()) {
				hand = new Hand();
				for (int i = 0; i < cardCount; i++) {
					hand.add(Card.fromCode(buffer.readByte()));
				}
				seat(seatIndex).setCards((CardList2) hand);
				// Assumes setCards left at least cardCount sprites in cardList.
				for (int i = 0; i < cardCount; i++)
					seat(seatIndex).cardList.get(i).turnUp();
				if (seat(seatIndex).dealt) seat(seatIndex).refreshLabel();

			} else seat(seatIndex).dealCards(cardCount);

			seat(seatIndex).cardList.arrange();
		}

		updateTurnMarker();
		view.onReset();
		return true;
	}

	/**
	 * Does nothing unless startTimerIfReady accepts seat 0 with this hand. Roles are assigned
	 * before cards so that role-2 seats are skipped.
	 */
	public final boolean dealInitialHand(Hand source) {
		int i = 0;
		if (!super.startTimerIfReady(i, source)) return false;
		assignRoles();
		getOwnSeat().setCards(source);
		// Two rank-1, suit-1 cards stand in for each other player's unseen hand.
		Hand au = new Hand();
		au.add(new Card((byte) 1, (byte) 1));
		au.add(new Card((byte) 1, (byte) 1));
		// deal to the others
		for (i = 0; i < 6; i++) 
			if (seat(i) == null || seat(i).role == 2 || seat(i) == getOwnSeat()) 
				continue;
			else {
				seat(i).setCards((CardList2) au);
				seat(i).cardList.arrange();
			}
		
		getOwnSeat().cardList.setDisplayMode(1);
		getOwnSeat().cardList.arrange();
		((SeatRoster) seatManager).selectEmptySeat();
		updateTurnMarker();
		view.onReset();
		return true;
	}

	/**
	 * Shows the chip only on occupied player seats that have not been dealt yet.
	 */
	public final void anteUp() {
		for (int i = 0; i < ((SeatRoster) seatManager).getMaxSeats(); i++) {
			if (!((SeatRoster) seatManager).isSeatEmpty(i))
				if (seat(i).role == 1)
					if (!seat(i).dealt) seat(i).showChip();
		}
	}

	public final void addCardToHand(Card card) {
		((SeatRoster) seatManager).getMySeat().addCard(card);
		((SeatRoster) seatManager).getMySeat().cardList.arrange();
		view.onReset();
	}

	public final void endRound() {
		clearHighlights();
		if (getOwnSeat() == ((SeatRoster) seatManager).getMySeat()) ((SeatRoster) seatManager).getMySeat().refreshLabel();
		((SeatRoster) seatManager).advanceTurn();
		updateTurnMarker();
		view.onReset();
	}

	/**
	 * For a non-active seat, the player's hand is revealed; the active seat is only marked dealt.
	 * The dealer's hand is then merged into the dealer seat before the comparison.
	 */
	public final void applyWinnings(int seatIndex, Hand dealer, Hand player) {
		if (((SeatRoster) seatManager).getActiveSeatIndex() != seatIndex) seat(seatIndex).setHand(player);
		else seat(seatIndex).dealt = true;
		
		((SeatRoster) seatManager).findOpenSeat().updateHand(dealer);
		
		SeatRoster sm = ((SeatRoster) seatManager);
		SeatView dealerSeat = (SeatView) sm.findOpenSeat();
		SeatView playerSeat = (SeatView) sm.getSeat3(seatIndex);
		sm.resetSeatTimers();
		int comp = dealerSeat.compareHands(playerSeat);
		int loses = -sm.getTotalTime();
		int winnings = (int) (0.95f*(sm.getTotalTime()));
		// A positive comparison means the dealer's hand is higher. A tie (0) moves no money, so
		// settle shows nothing for either seat.
		if(comp > 0){
			dealerSeat.applyChange(winnings);
			playerSeat.applyChange(loses);	
		}else if(comp < 0){
			dealerSeat.applyChange(loses);
			playerSeat.applyChange(winnings);
		}
		
		settle(((SeatRoster) seatManager).findOpenSeat(), (SeatView) seat(seatIndex));
		// Only the dealer's own client hides that player's chip after settling.
		if (getOwnSeat().isDealer()) seat(seatIndex).hideChip();
		finishIfReady();
	}

	/**
	 * No hands are compared here. The dealer seat loses the full stake and the player seat gains
	 * 95% of it.
	 */
	public final void applyLoss(int seatIndex, Hand player) {
		if (((SeatRoster) seatManager).getActiveSeatIndex() != seatIndex) seat(seatIndex).setHand(player);
		else seat(seatIndex).dealt = true;
		
		SeatRoster sm = ((SeatRoster) seatManager);
		SeatView dealerSeat = (SeatView) sm.findOpenSeat();
		SeatView playerSeat = (SeatView) sm.getSeat3(seatIndex);
		sm.resetSeatTimers();
		int loses = -sm.getTotalTime();
		int winnings = (int) (0.95f*(sm.getTotalTime()));
		
		dealerSeat.applyChange(loses);
		playerSeat.applyChange(winnings);
		
		settle(((SeatRoster) seatManager).findOpenSeat(), (SeatView) seat(seatIndex));
		finishIfReady();
	}

	@Override
	public final boolean onPlayerStateChanged(int seatIndex, int status) {
		super.onPlayerStateChanged(seatIndex, status);
		// Status 2 from the seat holding turnState, while no turn is active, stops that seat's
		// timer and passes the turn on.
		if (status == 2 && !((SeatRoster) seatManager).isTurnActive() && seatIndex == ((SeatRoster) seatManager).turnState) {
			seat(seatIndex).stopTimer();
			((SeatRoster) seatManager).advanceTurn();
			updateTurnMarker();
		}
		view.onReset();
		return true;
	}

	/**
	 * payout moves the money first, so balanceChange already holds this result when messages are
	 * queued. Losses get the resource text as a prefix, gains get "+", and zero queues nothing.
	 */
	public final void updateBet(int currentBet) {
		((SeatRoster) seatManager).payout(currentBet);
		String s = AppUtils.getStringRes(GameResources.activity, R.string.cu_x);
		String s1 = "";
		if (s != "") s = s+"\n";
		if ("" != "") s1 = s1+"\n";
		
		for (int i = 0; i < ((SeatRoster) seatManager).getMaxSeats(); i++) {
			if (!((SeatRoster) seatManager).isSeatEmpty(i) && seat(i).isPlaying())
				if (seat(i).balanceChange < 0)
					seat(i).queueMessage(s+""+AppUtils.formatWithCommas(seat(i).balanceChange) + "$");
				else if (seat(i).balanceChange > 0) seat(i).queueMessage(s1 + "+" + AppUtils.formatWithCommas(seat(i).balanceChange) + "$");
		}
		
		// Only a non-dealer seat that holds the current turn advances it.
		if (!seat(currentBet).isDealer()) {
			if (currentBet == ((SeatRoster) seatManager).turnState) {
				clearHighlights();
				((SeatRoster) seatManager).advanceTurn();
				updateTurnMarker();
				view.onReset();
			}
		}

		finishIfReady();
	}

	/**
	 * Restarts a 59-unit timer on the last seat and centres the highlight sprite on it, offsetting
	 * by half of h() and i().
	 */
	public final void updateTurnMarker() {
		((SeatRoster) seatManager).getLastSeat().startTimer(59);
		highlightSprite.c(true);
		highlightSprite.a_(seatManager.getLastSeat().x - highlightSprite.h() / 2, seatManager.getLastSeat().y - highlightSprite.i() / 2);
	}

	@Override
	protected final TableSeat createPlayerSlot(SeatPlayer player) {
		return (SeatView) super.createPlayerSlot(player);
	}

	/**
	 * Clears each seat's balanceChange and label before the roster refreshes its seats.
	 */
	@Override
	public final void onRoundEnd() {
		super.onRoundEnd();
		for (int i = 0; i < 6; i++) {
			if (seat(i) == null) continue;
			seat(i).clearResult();
		}
		((SeatRoster) seatManager).refreshSeats();

	}

	/**
	 * Both seats show their signed amount when it is non-zero. Only the player seat gets a win or
	 * loss bubble.
	 */
	private static void settle(SeatView love, SeatView me) {
		if (love.balanceChange != 0) love.queueMessage(AppUtils.formatSigned(love.balanceChange));
		if (me.balanceChange != 0) me.queueMessage(AppUtils.formatSigned(me.balanceChange));
		if (me.balanceChange > 0) me.showWin();
		else if (me.balanceChange < 0) me.showLoss();
		
	}

	private void finishIfReady() {
		// allSeatsReady2 also sets turnCount to 100 when it returns true.
		if (((SeatRoster) seatManager).allSeatsReady2()) {
			view.onReset();
			clearHighlights();
			view.onReset();
		}
	}

	public final boolean canHit() {
		// Hitting is refused when the hand kind is UNDER_AGE.
		return ((SeatRoster) seatManager).getCurrentSeat().getHand().getKind() != Hand.UNDER_AGE;
	}

	public final boolean canSplit() {
		// Five or more cards, or hand kind BUST, block this.
		if (((SeatRoster) seatManager).getCurrentSeat().getHand().size() >= 5) return false;
		else return ((SeatRoster) seatManager).getCurrentSeat().getHand().getKind() != Hand.BUST;
		
	}

	private SeatView seat(int i) {
		return ((SeatRoster) seatManager).getSeat3(i);
	}

	/** The local player's seat. */
	public final SeatView getOwnSeat() {
		return (SeatView) getActivePlayer();
	}

	/** At the deal the table's owner is the dealer; the others playing are players. */
	private void assignRoles() {
		for (int i = 0; i < 6; i++) {
			if (seat(i) != null) {
				// The owner becomes dealer (0), other playing seats become players (1), and the
				// rest get 2, which dealInitialHand skips.
				seat(i).role = seat(i).isOwner() ? 0 : seat(i).isPlaying() ? 1 : 2;
			}
		}
	}

	@Override
	protected final void initWidgets() {
	}

	@Override
	protected final void onTableReady() {
	}
}
