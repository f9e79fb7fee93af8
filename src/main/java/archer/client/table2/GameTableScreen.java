/*
 * Drives a six-seat card table from server messages and touches on the local seat's cards, keeping
 * all round state in a TableModel held in seatManager. onMessage rebuilds seats from a snapshot.
 * onDeal charges stakes, deals hands and enters the dealing phase. onCardPlayed records each
 * seat's committed card, and the model advances once every seat still in the round is pending.
 * onReveal adds the turned cards and picks the best hand. onRoundStart shows each seat's hand rank
 * and awards the given winner. The view is reset after each update so it redraws.
 */
package archer.client.table2;

import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.board.TableSeat;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.common.Card;
import archer.common.PokerHand;
import archer.common.CardList2;

import talmelin.gamehd.GameTableActivity;

import org.game.net.message.MessageBody;

public final class GameTableScreen extends archer.client.board.TableScene implements TableListener {

	public final TableModel getModel()
	{
		return (TableModel) this.seatManager;
	}

	@Override
	public final TableSeat getSeat(int panel) {
		return seatAt(panel);
	}
	
	@Override
	public final TableSeat getActivePlayer() {
		return getLeadPanel();
	}

	public GameTableScreen(GameTableActivity game) {
		super(game);

		// Every cast of seatManager to TableModel in this class depends on this assignment.
		this.seatManager = new TableModel();
	}
	
	@Override
	protected final int getLayoutType() {
		return 2;
	}

	@Override
	public final boolean onMessage(MessageBody foobar) { 
		// If the superclass rejects the message, nothing is read from the body.
		if (!super.onMessage(foobar))
			return false;
		// While a turn is active, the rest of the body is left unread and only the view is
		// redrawn.
		if (this.seatManager.isTurnActive())
		{
			this.view.onReset(); 
			return true;
		}
		((TableModel) this.seatManager).betUnit = foobar.readInt();
		((TableModel) this.seatManager).totalBet = foobar.readInt(); 
		((TableModel) this.seatManager).winnerSeat = foobar.readByte();
	    ((TableModel) this.seatManager).focusSeat = foobar.readByte();
 
		// Each record holds a seat byte, a balance int, a pending flag and an in-round flag (each
		// true only when equal to 1), then, for a pending seat, a count byte followed by that many
		// card codes.
		while (foobar.hasRemaining()) {
			byte panel = foobar.readByte(); 
			seatAt(panel).setBalance(foobar.readInt());
			seatAt(panel).setPending(foobar.readByte() == 1);
			
			seatAt(panel).setInRound( foobar.readByte() == 1);
			if (!seatAt(panel).isInRound() )
				seatAt(panel).setStatus(AppUtils.getStringRes(GameResources.activity, 2131165428));
		 
			PokerHand hand = new PokerHand(); 
			// A seat that is not pending sends no count byte, so its hand stays empty.
			if (seatAt(panel).getPending()) {
				int len = (int) foobar.readByte();
				for (int i = 0; i < len; i++) {
					hand.add(Card.fromCode(foobar.readByte()));
				}
			} 
			// For the local seat, one or two own card codes follow. A seat that is already pending
			// sends one; otherwise it sends two. For example, a pending local seat with one
			// committed card reads 1, a code, then one own code.
			if (panel == this.seatManager.getActiveSeatIndex())
			{
				PokerHand cardList =  new PokerHand();
				cardList.add(Card.fromCode(foobar.readByte()));
				if (!((TableModel) this.seatManager).getLeadPanel().getPending()) {
					cardList.add(Card.fromCode(foobar.readByte()));
				}
				((TableModel) this.seatManager).getLeadPanel().setHands(cardList,hand);
				((TableModel) this.seatManager).getLeadPanel().bindListener((TableListener) this);
			}else
				seatAt(panel).setHand(hand);
		}

		// Seats are refreshed again only when the player count is not 2.
		if (this.getPlayerCount() != 2) {
			this.seatManager.refreshSeats();
			

		}
		this.view.onReset();
		return true;
	}

	public final SeatPanel getLeadPanel() {
		return ((TableModel) this.seatManager).getLeadPanel();
	}

	private SeatPanel seatAt(int playerSeat) {
		return ((TableModel) this.seatManager).getSeatPanel(playerSeat);
	}

	public final boolean onDeal(CardList2 playerCards) { 
		// With the timer not started, no stake is charged and no card is dealt.
		if (!super.startTimerIfReady(0, playerCards))
			return false;
		((TableModel) this.seatManager).computeLayout();
		// Each occupied, playing seat pays getMaxRaise into the pot; with three such seats and a
		// raise of 10, the pot grows by 30.
		for (int i = 0; i < ((TableModel) this.seatManager).getMaxSeats(); i++){	
			if( !((TableModel) this.seatManager).isSeatEmpty(i) )
			if (seatAt(i).isPlaying() ) {
				 
				seatAt(i).deductStake(this.getMaxRaise());
				this.pot += this.getMaxRaise();
			}
		}
		getLeadPanel().setHands(playerCards, new PokerHand()); 
		this.seatManager.refreshSeats();
 
		// The same two-card list becomes the hand of every other seat; setHands shows these cards
		// face down, because only the local seat shows faces.
		PokerHand cardList = new PokerHand();
		cardList.add(new Card((byte) 1, (byte) 1));
		cardList.add(new Card((byte) 1, (byte) 1));
		
		for (int i = 0; i < 6; i++)
			if (seatAt(i) != null && seatAt(i).state != 2 && seatAt(i) != getLeadPanel()) {
				seatAt(i).setHands(cardList, new PokerHand());
				seatAt(i).cardList.arrange(); 
			}

		getLeadPanel().cardList.setFaceUp(true);
		getLeadPanel().cardList.arrange();
		for (CardSprite card : getLeadPanel().cardList)
			SeatPanel.highlight(card);
		((TableModel) this.seatManager).getLeadPanel().bindListener((TableListener) this);
		((TableModel) this.seatManager).focusSeat = (byte) ((TableModel) this.seatManager).getActiveSeatIndex(); 
		this.seatManager.refreshSeats();
		// The turn timer starts only after the local hand is laid out and bound to this listener.
		this.turnTimer.restart();
		((TableModel) this.seatManager).setPhaseDealing();
		this.view.onReset();
		MessageUtils.showResourceMessage(GameResources.activity, 2131165567);
		
		return true;
	}

	public final boolean onCardPlayed(int seat, Card card)
	{
		// Cards are accepted only with exactly 2 or 4 players; otherwise the server is pinged and
		// the card is ignored.
		if (!(getPlayerCount() == 2 || getPlayerCount() == 4)){
			RequestBuilder.ping();
			return false;
		}
			

		// The local seat takes the card out of its own cards. Another seat instead turns up its
		// second sprite, which setHand or setHands must already have created.
		if (seat == this.seatManager.getActiveSeatIndex()) {
			this.clearHighlights();
			getLeadPanel().takeCard(card);
			TableSeat.clearTurnHint();
		} else {
			seatAt(seat).startSelection(card);
		}
		((TableModel) this.seatManager).advanceIfReady();
		// advanceIfReady only moves the phase on once no seat still in the round is waiting to
		// commit.
		return true;
	}

	public final boolean onReveal(CardList2 turnCards) {
		// Revealing during an active turn is refused.
		if (this.seatManager.isTurnActive())
		{
			RequestBuilder.ping();
			return false;
		}

		this.clearHighlights();
		this.turnTimer.stop();
		this.selectionListener.hide();
		// Each card's group field names the seat it is added to.
		for (Card cardGroup : turnCards) { 
			 
			 
			seatAt(cardGroup.group).addCard(cardGroup);
		}
		this.seatManager.refreshSeats();

		// lay out the cards of every seat still in the round
		for (int i = 0; i < 6; i++)
			if (seatAt(i) != null && seatAt(i).state != 2)
			{
				if (seatAt(i).isInRound() )
					seatAt(i).cardList.arrange();
			}

		((TableModel) this.seatManager).updateActiveSeat();
		this.seatManager.refreshSeats();
		((TableModel) this.seatManager).setPhasePlaying();
		this.view.onReset();
		// The best hand has been chosen and the phase set to playing before the listener
		// refreshes.
		this.selectionListener.refresh();
		return true;
	}

	 
	
	public final void onRoundStart(final int player, CardList2 cards)
	{
		super.clearHighlights();
		this.turnTimer.stop();
		this.clearHand();
		// Indexed by played.handType(), so the type must lie in 0 to 8.
		final String[] rs = new String[] {
			AppUtils.getStringRes(GameResources.activity, 2131165469),
			AppUtils.getStringRes(GameResources.activity, 2131165468),
			AppUtils.getStringRes(GameResources.activity, 2131165467),
			AppUtils.getStringRes(GameResources.activity, 2131165466), 
			AppUtils.getStringRes(GameResources.activity, 2131165465),
			AppUtils.getStringRes(GameResources.activity, 2131165464),
			AppUtils.getStringRes(GameResources.activity, 2131165463),
			AppUtils.getStringRes(GameResources.activity, 2131165462),
			AppUtils.getStringRes(GameResources.activity, 2131165461) 
		
		}; 
		
		 
		// The local seat adds the card to its played cards, while every other seat turns its
		// face-down first sprite up to this card.
		for (Card groupView : cards) {
			int panel = groupView.group; 
			if(panel != ((TableModel) this.seatManager).getActiveSeatIndex()){
				seatAt(panel).setFirstCard(groupView);
			}else {

				 
				seatAt(panel).played.add(groupView) ;
			}
			
			// handType selects the rank text shown both as a message and as the status under the
			// cards.
			int nrCards = seatAt(panel).played.handType();
			seatAt(panel).setScoreText(rs[nrCards]);
			seatAt(panel).setStatus(rs[nrCards]);
		}
 
		// Only the given player is awarded and marked as winner; the turn state is then set to
		// 100.
		this.awardSeats(new int[] { player });

		seatAt(player).markWinner();
		((TableModel) this.seatManager).setTurnState(100); 
	 
		this.view.onReset();
	} 
	
	@Override
	public final boolean onCardTouched(CardSprite cv, org.anddev.andengine.e.a.a motionevent)
	{
		// Only event code 1 is handled, and the method returns false in every case.
		switch (motionevent.e()) {
		case 1:
			if (!getLeadPanel().getPending() && getLeadPanel().cardList.findCard(cv.rank, cv.suit) == cv)
			{
				// The card is sent only while the own seat is not yet pending, and only for one of
				// the own seat's cards; touches after that, or on other seats' cards, are ignored.
				RequestBuilder.sendItem(new Card(cv.rank, cv.suit));
				return false;
			}
			break;
		default:
			break;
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
