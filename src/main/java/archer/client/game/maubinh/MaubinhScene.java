package archer.client.game.maubinh;

import archer.client.board.ActionButton;
import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.board.GameResources;
import archer.client.board.RowSeat;
import archer.client.board.TableListener;
import archer.client.listeners.ClickListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.common.Card;
import archer.common.CardGroups;

import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.R;

import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;

/**
 * The Mau Binh table: the 13 cards dealt (26) lie in three rows, the front of 3 cards, the middle
 * and the back of 5 (CardGroups.getGroup). A tap picks a card and a tap on another swaps the two;
 * the arrangement is sent (77, the 13 card codes in row order) only when no row beats the one
 * behind it. The server tells who has arranged (77 B seat), the time left (85), each seat's money
 * change (-2 B seat, I amount) and, at the end, every seat's rows (36: B seat, 13 codes ...).
 * Phase 2 is the arranging, 100 the hand's end.
 */
public final class MaubinhScene extends archer.client.board.TableScene implements TableListener, ClickListener {

	/** The table's settings the screen reads. */
	public static final class TableInfo {
		/** The hand starts by itself once the table is full: no start button is offered. */
		public boolean autoStart;
	}

	private final TableInfo tableInfo = new TableInfo();
	/** The local hand in row order: cards 0-2 the front, 3-7 the middle, 8-12 the back. */
	private CardGroups hand = new CardGroups();
	private final CardList[] rows = { new CardList(), new CardList(), new CardList() };
	private final ActionButton submitButton;
	/** The first card of a swap, or null. */
	private CardSprite picked;

	public MaubinhScene(GameTableActivity activity) {
		super(activity);
		seatManager = RowSeat.seats(0.0F, 40.0F, 1.0F);
		for (int i = 0; i < rows.length; i++) {
			rows[i].x = GameResources.scaledWidth / 2;
			rows[i].y = 110.0F + i * 90.0F;
			rows[i].width = 1.0F;
			rows[i].spacing = 40.0F;
			rows[i].attachTo(this);
		}
		submitButton = new ActionButton(-200.0F, GameResources.getCenterButton(), GameResources.boldFont18);
		submitButton.setLabel(AppUtils.getStringRes(GameResources.activity, R.string.maubinh_arranged));
		submitButton.setListener(this);
		submitButton.attachTo(this);
	}

	@Override
	protected int getLayoutType() {
		return 15;
	}

	@Override
	protected void initWidgets() {
	}

	@Override
	protected void onTableReady() {
	}

	public TableInfo getTableInfo() {
		return tableInfo;
	}

	/** True while the hand is being arranged. */
	public boolean isPlaying() {
		return getPlayerCount() == 2;
	}

	/** Asks to leave the table (11); the server answers with 21. */
	public void leave() {
		RequestBuilder.sendFlag(isPlaying());
	}

	/** The local rows, front first. */
	public CardList getRow(int i) {
		return rows[i];
	}

	/** The 13 cards dealt: laid out in their rows, the arranging starts. */
	public void showCardGroups(CardGroups cards) {
		hand = cards;
		picked = null;
		layoutRows();
		// The flag is shared by every table; another table's round may have left it off.
		CardSprite.touchEnabled = true;
		submitButton.a_(GameResources.scaledWidth - submitButton.h() - 10.0F, 200.0F);
		setTurnState(2);
		view.onReset();
	}

	private void layoutRows() {
		for (int i = 0; i < rows.length; i++) {
			rows[i].detachSprites();
		}
		for (int k = 0; k < hand.size(); k++) {
			Card card = hand.get(k);
			CardSprite sprite = new CardSprite(card.rank, card.suit, 0.0F, 0.0F);
			rows[k < 3 ? 0 : k < 8 ? 1 : 2].addCard(sprite);
		}
	}

	private int indexOf(CardSprite sprite) {
		for (int k = 0; k < hand.size(); k++) {
			if (hand.get(k).rank == sprite.rank && hand.get(k).suit == sprite.suit) {
				return k;
			}
		}
		return -1;
	}

	/** A release picks a card; a release on a second card swaps the two. */
	@Override
	public boolean onCardTouched(CardSprite card, org.anddev.andengine.e.a.a event) {
		if (!isPlaying() || indexOf(card) < 0) {
			return false;
		}
		if (event.getAction() != 1) {
			return true;
		}
		if (picked == null) {
			picked = card;
			card.setSelected(true);
		} else if (picked == card) {
			picked = null;
			card.setSelected(false);
		} else {
			int a = indexOf(picked);
			int b = indexOf(card);
			Card first = hand.get(a);
			hand.set(a, hand.get(b));
			hand.set(b, first);
			picked = null;
			layoutRows();
		}
		for (CardList row : rows) {
			row.arrange();
		}
		return true;
	}

	/** The arranged button: rows out of order are refused, else the arrangement is sent. */
	@Override
	public void onClick(ClickableSprite button) {
		if (!isPlaying() || hand.size() != 13) {
			return;
		}
		if (hand.hasWinningGroup()) {
			MessageUtils.showResourceMessage(GameResources.activity, R.string.maubinh_rows_out_of_order);
			return;
		}
		MessageBody body = new MessageBody();
		for (Card card : hand) {
			body.writeByte(card.toCode());
		}
		GameClient.getInstance().send(CommandFactory.create(body, 77));
		submitButton.a_(submitButton.R(), -200.0F);
	}

	/** The time left to arrange, in seconds. */
	public void setTimeout(int seconds) {
		if (getActivePlayer() != null) {
			getActivePlayer().startTimer(seconds);
		}
	}

	/** 77: the seat has arranged its cards. */
	public void hideChat(MessageBody body) {
		int seat = body.readByte();
		if (getSeat(seat) != null) {
			getSeat(seat).queueMessage(AppUtils.getStringRes(GameResources.activity, R.string.maubinh_arranged));
		}
	}

	/** 36: every seat's rows; the other seats' cards are shown and the hand ends. */
	public void showChat(MessageBody body) {
		while (body.hasRemaining()) {
			int seat = body.readByte();
			CardGroups cards = new CardGroups();
			for (int k = 0; k < 13; k++) {
				cards.add(Card.fromCode(body.readByte()));
			}
			if (seat != seatManager.getActiveSeatIndex() && getSeat(seat) != null) {
				getSeat(seat).cardList.detachSprites();
				for (Card card : cards) {
					getSeat(seat).cardList.addCard(card.rank, card.suit);
				}
			}
		}
		submitButton.a_(submitButton.R(), -200.0F);
		setTurnState(100);
		view.onReset();
	}

	/** -2: a seat's money changes by the amount. */
	public void updateSeat(int seat, int amount) {
		if (getSeat(seat) != null) {
			getSeat(seat).addMoney(amount);
			getSeat(seat).queueMessage((amount > 0 ? "+" : "") + AppUtils.formatWithCommas(amount) + " $");
		}
	}

	/** The round is over (-66): the rows and the seats' shown cards are cleared for the next deal. */
	@Override
	protected void onResetTable() {
		for (CardList row : rows) {
			row.detachSprites();
		}
		clearSeatCards();
		hand = new CardGroups();
		picked = null;
	}
}
