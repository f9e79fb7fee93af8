package archer.client.game.chan;

import java.util.ArrayList;

import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.RowSeat;
import archer.client.board.TableListener;
import archer.client.utils.AppUtils;
import archer.client.utils.RequestBuilder;
import archer.common.Card;
import archer.common.CardList2;

import talmelin.gamehd.ChanTableActivity;

import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;

/**
 * The Chan table (game 17). The hand dealt (26: B seat to play, B the card turned, then the hand's
 * codes) lies in one row; a tap picks a card. The phase (getPlayerCount) is what the screen's
 * buttons follow when it is the local seat's turn (isReady): 2 a card is on offer (pass), 3 draw,
 * 4 discard, 7 declare the win; 100 the hand's end. The seat in turn and the phase come with the
 * deal and with 120 (B seat, B phase). A discard is sent as 36 (B code); the server takes it out
 * of the hand (36) and shows it at the seat (82: B seat, B code, B kind). A win claimed (41) is
 * declared in phase 7 (40) and the server ends the hand (122).
 */
public final class ChanScene extends archer.client.board.TableScene implements TableListener {

	/** The local hand. */
	private final CardList hand = new CardList();
	/** The card on offer in the middle of the table (turned from the pile or discarded). */
	private final CardList offered = new CardList();
	/** Cards left in the pile, as the server last told. */
	private int pileCount;

	public ChanScene(ChanTableActivity activity) {
		super(activity);
		seatManager = RowSeat.seats(80.0F, 0.0F, 0.0F);
		hand.x = GameResources.scaledWidth / 2;
		hand.y = 380.0F;
		hand.width = 1.0F;
		hand.spacing = 32.0F;
		hand.attachTo(this);
		offered.x = GameResources.scaledWidth / 2;
		offered.y = 200.0F;
		offered.width = 1.0F;
		offered.attachTo(this);
	}

	@Override
	protected int getLayoutType() {
		return 17;
	}

	@Override
	protected void initWidgets() {
	}

	@Override
	protected void onTableReady() {
	}

	/** No round's end (-66) follows a Chan hand: the hand's end (100) is between hands too. */
	@Override
	protected boolean isBetweenHands() {
		return seatManager.isTurnActive();
	}

	/** The local hand. */
	public CardList getHand() {
		return hand;
	}

	/** The cards that lie at a seat. */
	public CardList getSeatCards(int seat) {
		return getSeat(seat) == null ? null : getSeat(seat).cardList;
	}

	/** The card on offer in the middle, or null. */
	public CardSprite getOffered() {
		return offered.isEmpty() ? null : offered.get(0);
	}

	public int getPileCount() {
		return pileCount;
	}

	/** A win (hit) may be claimed while a card is on offer. */
	public boolean isRebuyAllowed() {
		return !offered.isEmpty();
	}

	/** Redraws the hand and the seats' rows after the screen's reset. */
	@Override
	public void refreshTable() {
		hand.arrange();
		for (int i = 0; i < seatManager.getMaxSeats(); i++) {
			if (getSeat(i) != null) {
				getSeat(i).cardList.arrange();
			}
		}
	}

	/** A tap on a card of the hand picks it; a tap on the picked card puts it back. */
	@Override
	public boolean onCardTouched(CardSprite card, org.anddev.andengine.e.a.a event) {
		boolean inHand = false;
		for (CardSprite held : hand) {
			inHand |= held == card;
		}
		if (!inHand) {
			return false;
		}
		if (event.getAction() != 1) {
			return true;
		}
		boolean pick = !card.selected;
		for (CardSprite other : hand) {
			other.setSelected(false);
		}
		card.setSelected(pick);
		hand.arrange();
		return true;
	}

	private void showOffered(Card card) {
		offered.detachSprites();
		if (card != null) {
			offered.addCard(card.rank, card.suit);
		}
	}

	/** The turn goes to the seat, in the phase given; the buttons follow. */
	private void setTurn(int seat, int phase) {
		setState((byte) seat);
		setTurnState(phase);
		clearHighlights();
		if (seat >= 0 && seat < seatManager.getMaxSeats() && getSeat(seat) != null) {
			highlightActiveSeat();
		}
		if (!isReady()) {
			selectionListener.hide();
		}
		view.onReset();
	}

	// ---- what the server tells (through the screen) ----

	/** 26: the deal. The seat to play first discards; the card turned lies in the middle. */
	public void showTileDiscard(int toPlay, Card card, CardList2 cards) {
		hand.detachSprites();
		for (Card c : cards) {
			hand.addCard(new CardSprite(c.rank, c.suit, hand.x, hand.y));
		}
		showOffered(card);
		setTurn(toPlay, 4);
	}

	/** 33: a card joins the local hand. */
	public void addTile(Card card) {
		hand.addCard(new CardSprite(card.rank, card.suit, hand.x, hand.y));
	}

	/** 36: a card leaves the local hand. */
	public void removeTile(Card card) {
		hand.removeSprite(card.rank, card.suit);
	}

	/** 82: the seat shows a card (discarded or taken); it lies at the seat and is on offer. */
	public void showTile(int seat, Card card, int kind) {
		if (getSeat(seat) != null) {
			getSeat(seat).cardList.addCard(card.rank, card.suit);
		}
		showOffered(card);
	}

	/** 40: the seat's melds laid down, and the card it won on, when any. */
	public void showMeld(int seat, CardList2 first, CardList2 second, CardList2 third, Card card) {
		if (getSeat(seat) == null) {
			return;
		}
		CardList row = getSeat(seat).cardList;
		row.detachSprites();
		for (CardList2 meld : new CardList2[] { first, second, third }) {
			for (Card c : meld) {
				row.addCard(c.rank, c.suit);
			}
		}
		if (card != null) {
			row.addCard(card.rank, card.suit);
		}
	}

	/** 29: a card is turned from the pile (B code split in rank and suit, B cards left). */
	public void setDice(byte rank, byte suit, byte left) {
		pileCount = left;
		showOffered(new Card(rank, suit));
	}

	/** 50: the card on offer is taken (rank, suit, cards left in the pile). */
	public void setDiceResult(byte rank, byte suit, byte left) {
		pileCount = left;
		showOffered(null);
	}

	/** 81: the seat's throw of the dice that picks the dealer; it is shown at the seat. */
	public void setWind(int seat, int value) {
		if (getSeat(seat) != null) {
			getSeat(seat).queueMessage(String.valueOf(value));
		}
	}

	/** 120: the seat in turn and the phase; the seat's clock starts. */
	public void setTurnTime(int seat, int phase) {
		setTurn(seat, phase);
	}

	/** -99: the table's Chan options; the screen keeps them. */
	public void setFlags(boolean shuffled, boolean active, int[] scores) {
	}

	/** -2: the seat's money changes by the amount. */
	public void setPoints(int seat, int amount) {
		if (getSeat(seat) != null) {
			getSeat(seat).addMoney(amount);
			getSeat(seat).queueMessage((amount > 0 ? "+" : "") + AppUtils.formatWithCommas(amount) + " $");
		}
	}

	/**
	 * 122: the hand's end; the winning seat is told the combination it won with (CardList2's
	 * names). The turn stays with the winner, whose declaration dialog the screen then closes.
	 */
	public void showRanks(int winner, int rank1, int rank2, int rank3, int rank4, int kind, int[] points) {
		if (winner >= 0 && winner < seatManager.getMaxSeats() && getSeat(winner) != null) {
			getSeat(winner).queueMessage(CardList2.getCardName(kind));
		}
		setTurn(winner, 100);
	}

	/** 41: the pile is out and nobody won. */
	public void onDraw() {
		setTurn(-1, 100);
	}

	/** 119: the table is cleared for the next hand. */
	public void clearBoard() {
		onResetTable();
	}

	@Override
	protected void onResetTable() {
		hand.detachSprites();
		offered.detachSprites();
		clearSeatCards();
	}

	// ---- the local player's actions ----

	/** Discards the picked card: 36, B code. */
	public void raise() {
		CardSprite picked = hand.getSelectedSprite();
		if (picked == null || !isReady()) {
			return;
		}
		MessageBody body = new MessageBody();
		body.writeByte(new Card(picked.rank, picked.suit).toCode());
		GameClient.getInstance().send(CommandFactory.create(body, 36));
		selectionListener.hide();
	}

	/** Claims a win on the card on offer: 41. */
	public void hit() {
		GameClient.getInstance().send(CommandFactory.create(new MessageBody(), 41));
		selectionListener.hide();
	}

	/** Gives up the hand. */
	public void fold() {
		standUp();
	}

	/** Ready for the next hand. */
	public void ready() {
		RequestBuilder.sendToggle(true);
	}

	/** Leaves the table after the hand. */
	public void stand() {
		RequestBuilder.sendFlag(false);
	}

	/**
	 * The declaration of a win (xuong): the combinations picked in the bet dialog (TileType
	 * ordinals) and their counts, sent as 40: B n, then n times B combination, B count.
	 */
	public static void submitBets(ArrayList<Integer> combinations, ArrayList<Integer> counts) {
		MessageBody body = new MessageBody();
		body.writeByte((byte) combinations.size());
		for (int i = 0; i < combinations.size(); i++) {
			body.writeByte((byte) (int) combinations.get(i));
			body.writeByte((byte) (int) (i < counts.size() ? counts.get(i) : 0));
		}
		GameClient.getInstance().send(CommandFactory.create(body, 40));
	}
}
