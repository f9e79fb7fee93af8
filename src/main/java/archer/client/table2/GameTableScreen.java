package archer.client.table2;

import archer.client.board.BaseBoard;
import archer.client.board.BaseRow;
import archer.client.board.BaseSeatList;
import archer.client.board.CardSprite;
import archer.client.board.Effect;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.board.TableSeat;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.common.Card;
import archer.common.CardList;
import archer.common.CardList2;

import talmelin.gamehd.GameTableActivity;

import org.game.net.message.MessageBody;

/**
 * Board for a two-card hand (getHandSize returns 2) with up to six seats.
 */
public final class GameTableScreen extends BaseBoard implements TableListener {

	@Override
	public final BaseSeatList getModel()
	{
		return (TableModel) this.gameData;
	}

	@Override
	public final BaseRow getSeat(int panel) {
		return seatAt(panel);
	}
	
	@Override
	public final TableSeat getCurrentSeat() {
		return getLeadPanel();
	}

	public GameTableScreen(GameTableActivity game) {
		super(game);

		this.gameData = new TableModel();
	}
	
	@Override
	protected final int getHandSize() {
		return 2;
	}

	@Override
	public final boolean restoreState(MessageBody foobar) { 
		if (!super.restoreState(foobar))
			return false;
		// A waiting table carries no round data beyond what the base class read.
		if (this.gameData.isWaiting())
		{
			this.view.redraw(); 
			return true;
		}
		((TableModel) this.gameData).betUnit = foobar.readInt();
		((TableModel) this.gameData).totalBet = foobar.readInt(); 
		((TableModel) this.gameData).winnerSeat = foobar.readByte();
	    ((TableModel) this.gameData).focusSeat = foobar.readByte();
 
		// Per-seat record, read strictly in this order: seat, balance, pending flag, in-round
		// flag, then a played-card count and cards if pending, then the own seat's hand cards.
		while (foobar.hasRemaining()) {
			byte panel = foobar.readByte(); 
			seatAt(panel).setBalance(foobar.readInt());
			seatAt(panel).setPending(foobar.readByte() == 1);
			
			seatAt(panel).setInRound( foobar.readByte() == 1);
			if (!seatAt(panel).isInRound() )
				seatAt(panel).setStatus(AppUtils.getStringRes(GameResources.activity, 2131165428));
		 
			CardList hand = new CardList(); 
			if (seatAt(panel).getPending()) {
				int len = (int) foobar.readByte();
				for (int i = 0; i < len; i++) {
					hand.append(Card.fromCode(foobar.readByte()));
				}
			} 
			if (panel == this.gameData.getMySeat())
			{
				CardList cardList =  new CardList();
				cardList.append(Card.fromCode(foobar.readByte()));
				// Only one own card follows when the seat is already pending. For example, one
				// card played leaves one card in hand.
				if (!((TableModel) this.gameData).getLeadPanel().getPending()) {
					cardList.append(Card.fromCode(foobar.readByte()));
				}
				((TableModel) this.gameData).getLeadPanel().setHands(cardList,hand);
				((TableModel) this.gameData).getLeadPanel().bindListener((TableListener) this);
			}else
				seatAt(panel).setHand(hand);
		}

		// Seats are not refreshed while in phase 2 (dealing).
		if (this.getPhase() != 2) {
			this.refreshSeats();
			

		}
		this.view.redraw();
		return true;
	}

	public final SeatPanel getLeadPanel() {
		return ((TableModel) this.gameData).getLeadPanel();
	}

	private SeatPanel seatAt(int playerSeat) {
		return ((TableModel) this.gameData).getSeatPanel(playerSeat);
	}

	public final boolean onDeal(CardList playerCards) { 
		if (!super.acceptDeal(0, playerCards))
			return false;
		((TableModel) this.gameData).computeLayout();
		for (int i = 0; i < ((TableModel) this.gameData).getSeatTotal(); i++){	
			if( !((TableModel) this.gameData).isEmptySeat(i) )
			if (seatAt(i).isActive() ) {
				 
				// Every occupied, active seat pays the stake before cards are shown.
				seatAt(i).deductStake(this.getStake());
			}
		}
		getLeadPanel().dealCards(playerCards); 
		this.arrangeSeats();
 
		// Other seats get two face-down placeholders (rank 1, suit 1) instead of their real cards.
		CardList cardList = new CardList();
		cardList.add(new Card((byte) 1, (byte) 1));
		cardList.add(new Card((byte) 1, (byte) 1));
		
		// Seat indices 0 to 5 are scanned here; state 2 seats and the lead panel are skipped.
		for (int i = 0; i < 6; i++)
			if (seatAt(i) != null && seatAt(i).state != 2 && seatAt(i) != getLeadPanel()) {
				seatAt(i).dealCards(cardList);
				seatAt(i).cards.collapse(); 
			}

		getLeadPanel().cards.setState(1);
		getLeadPanel().cards.spread();
		for (Effect card : getLeadPanel().cards)
			SeatPanel.highlight(card);
		((TableModel) this.gameData).getLeadPanel().bindListener((TableListener) this);
		((TableModel) this.gameData).focusSeat = (byte) ((TableModel) this.gameData).getMySeat(); 
		this.refreshSeats();
		this.timer.start(30);
		((TableModel) this.gameData).setPhaseDealing();
		this.view.redraw();
		MessageUtils.showResourceMessage(GameResources.activity, 2131165567);
		
		return true;
	}

	public final boolean onCardPlayed(int seat, Card card)
	{
		// Plays are accepted only in phase 1 or 100; any other phase pings the server and rejects
		// the play.
		if (!(getPhase() == 1 || getPhase() == 100)){
			RequestBuilder.ping();
			return false;
		}
			

		if (seat == this.gameData.getMySeat()) {
			this.hideTimer();
			getLeadPanel().takeCard(card);
			TableSeat.refreshAll();
		} else {
			seatAt(seat).startSelection(card);
		}
		((TableModel) this.gameData).advanceIfReady();
		return true;
	}

	public final boolean onReveal(CardList2 turnCards) {
		if (!this.isPlaying())
		{
			RequestBuilder.ping();
			return false;
		}

		this.hideTimer();
		this.timer.stop();
		this.hideButtons();
		// Each revealed card carries its own seat, so the cards can arrive in any order.
		for (Card cardGroup : turnCards) { 
			 
			 
			seatAt(cardGroup.group).addCard(cardGroup);
		}
		this.arrangeSeats();

		// lay out the cards of every seat still in the round
		for (int i = 0; i < 6; i++)
			if (seatAt(i) != null && seatAt(i).state != 2)
			{
				if (seatAt(i).isInRound() )
					seatAt(i).cards.spread();
			}

		((TableModel) this.gameData).updateActiveSeat();
		this.refreshSeats();
		((TableModel) this.gameData).setPhasePlaying();
		this.view.redraw();
		this.showButtons();
		return true;
	}

	 
	
	public final void onRoundStart(final int player, CardList2 cards)
	{
		super.endRound();
		this.hideTimer();
		this.clearStatus();
		// Indexed by cardList.points(), so points must lie in 0 to 8.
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
		
		 
		for (Card groupView : cards) {
			int panel = groupView.group; 
			if(panel != ((TableModel) this.gameData).getMySeat()){
				// Other seats reveal their face-down first card. The own seat's card is already
				// visible, so it is only appended.
				seatAt(panel).setFirstCard(groupView);
			}else {

				 
				seatAt(panel).cardList.append(groupView) ;
			}
			
			int nrCards = seatAt(panel).cardList.points();
			seatAt(panel).setScoreText(rs[nrCards]);
			seatAt(panel).setStatus(rs[nrCards]);
		}
 
		this.markSeats(new int[] { player });
		this.awardSeats(new int[] { player });

		seatAt(player).markWinner();
		((TableModel) this.gameData).setPhase(100); 
	 
		this.view.redraw();
	} 
	
	@Override
	public final boolean onTouch(CardSprite cv, org.anddev.andengine.e.a.a_2 motionevent)
	{
		switch (motionevent.e()) {
		case 1:
			if (!getLeadPanel().getPending())
			{
				// The card is sent only while the own seat is not yet pending; touches after that
				// are ignored.
				RequestBuilder.sendItem(new Card(cv.rank, cv.suit));
				return false;
			}
			break;
		default:
			break;
		}
		return false;
	}
}
