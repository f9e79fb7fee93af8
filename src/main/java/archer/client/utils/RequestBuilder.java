package archer.client.utils;

import java.util.List;

import archer.common.Card;
import archer.common.GameType;
import archer.common.PlayerBase;
import archer.common.game.ItemType;
import archer.common.game.TelcoProvider;

import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;
import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.request.PendingRequest;
import org.game.net.request.RequestListener;

/**
 * Builds and sends the game requests that screens make in one call. Each request goes out as
 * one command; the screen's handler reads the answer.
 */
public final class RequestBuilder {

	private RequestBuilder() {
	}

	private static void send(MessageBuilder<Message2> body, int id) {
		GameClient.getInstance().send(CommandFactory.create(body, id));
	}

	// ---- requests without a body ----

	/** The table start and the plays that change nothing on the table. */
	public static void ping() {
		send(null, 1);
	}

	public static void requestRefresh() {
		send(null, 2);
	}

	public static void requestSync() {
		send(null, 3);
	}

	/** Resumes a paused table. */
	public static void requestInfo() {
		send(null, 4);
	}

	/** Steps back from a lobby screen; the server answers with 9, 62, 70 or 72. */
	public static void requestAll() {
		send(null, 5);
	}

	/** The inbox: answered with 104. */
	public static void requestConfig() {
		send(null, 103);
	}

	/** A command whose id is the given kind, with an empty body. */
	public static void sendKind(byte kind) {
		send(null, kind);
	}

	/**
	 * The connection is already lost when this is asked, so nothing is sent and the request is
	 * complete as soon as its listener is set.
	 */
	public static PendingRequest requestStatus() {
		return new PendingRequest() {
			@Override
			public void setListener(RequestListener listener) {
				super.setListener(listener);
				complete();
			}
		};
	}

	// ---- one value ----

	/** Picks a game from the lobby; the server answers with 9, 62, 70 or 72. */
	public static void sendCode(byte code) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(code);
		send(body, 6);
	}

	/** Draw offer (0), accept (1), decline (2) and resign (3) at a board table. */
	public static void sendByte(byte value) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(value);
		send(body, 8);
	}

	public static void sendAction(byte action) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(action);
		send(body, 13);
	}

	/** Soccer lists and statistics: command 24 with its sub-code. */
	public static void sendFlagByte(byte flag) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(flag);
		send(body, 24);
	}

	/** Soccer league, match and bet detail: command 24 with its sub-code and the id. */
	public static void sendByteInt(byte flag, int value) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(flag);
		body.writeInt(value);
		send(body, 24);
	}

	public static void sendFlag(boolean flag) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte((byte) (flag ? 1 : 0));
		send(body, 11);
	}

	public static void sendToggle(boolean on) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte((byte) (on ? 1 : 0));
		send(body, 12);
	}

	/** Table chat: the server relays it to the table as 24. */
	public static void sendText(String text) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(text);
		send(body, 24);
	}

	/** Asks for a player's details at a table. */
	public static void sendKey(String name) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(name);
		send(body, 47);
	}

	/** Adds a friend. */
	public static void sendName(String name) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(name);
		send(body, 49);
	}

	/** Removes a friend. */
	public static void sendPath(String name) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(name);
		send(body, 58);
	}

	/** An installed suggested app: answered with 27. */
	public static void sendAndroidName(String packageName) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(packageName);
		send(body, 27);
	}

	/** An installed recommended game: answered with -78 (app, amount). */
	public static void sendPair(String packageName, String deviceId) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(packageName);
		body.writeString(deviceId);
		send(body, -78);
	}

	/** Equips an avatar: answered with -6. */
	public static void sendStatus(byte itemId) {
		selectAvatar(itemId);
	}

	/** Chooses an avatar: answered with -6. */
	public static void selectAvatar(byte itemId) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(itemId);
		send(body, -6);
	}

	/** Registration steps (code 1, 2, 3 with its text): answered with 97. */
	public static void sendAcknowledgement(archer.common.CodeEntry entry) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte((byte) entry.getCode());
		body.writeString(entry.getLabel());
		send(body, 97);
	}

	// ---- items, players and tables ----

	/** The items of one kind that a player owns: answered with 126. */
	public static void sendNamedMode(String name, ItemType type) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(name);
		body.writeByte((byte) type.ordinal());
		send(body, 125);
	}

	/** Same request as sendNamedMode, from the profile's item tabs. */
	public static void sendIdType(String name, ItemType type) {
		sendNamedMode(name, type);
	}

	/** A shop item's price: answered with -93. */
	public static void sendItem(PlayerBase item) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(item.getSeat());
		send(body, -93);
	}

	public static void requestRoomInfo(PlayerBase room) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(room.getSeat());
		send(body, 23);
	}

	/** A leaderboard category and page: answered with 114 or 116. */
	public static void requestLeaderBoard(GameType category, byte type) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte((byte) category.ordinal());
		body.writeByte(type);
		send(body, 113);
	}

	/** Facebook friends invited: answered with -103. */
	public static void sendList(String userId, List<String> ids, byte sessionType) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(userId);
		body.writeByte((byte) ids.size());
		for (String id : ids) {
			body.writeString(id);
		}
		body.writeByte(sessionType);
		send(body, -103);
	}

	/** A scratch card: answered with -56. */
	public static void sendPairLevel(String serial, String pin, TelcoProvider telco) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(serial);
		body.writeString(pin);
		body.writeByte((byte) telco.ordinal());
		send(body, -56);
	}

	/** A lottery bet: command 79 with a leading 0 (1 asks for the limits); answered with 79. */
	public static void placeBet(Enum<?> betType, int amount, String[] numbers) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte((byte) 0);
		body.writeByte((byte) betType.ordinal());
		body.writeInt(amount);
		body.writeByte((byte) numbers.length);
		for (String number : numbers) {
			body.writeString(number);
		}
		send(body, 79);
	}

	/** Buy-in or rebuy at a table: a refused amount is answered with -48. */
	public static void sendBuyIn(int amount, int roomId, int tableId) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeInt(amount);
		body.writeByte((byte) roomId);
		body.writeByte((byte) tableId);
		send(body, -48);
	}

	/** A board table's bet and flip mode; a bet of -1 means all in. */
	public static void sendTableOptions(int bet, byte flipMode) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeInt(bet);
		body.writeByte(flipMode);
		send(body, 14);
	}

	public static void sendTableSettings(int bet, int turnTime, int mode) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeInt(bet);
		body.writeInt(turnTime);
		body.writeInt(mode);
		send(body, 15);
	}

	// ---- cards ----

	/** Discards or shows one card. */
	public static void sendItem(Card card) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(card.toCode());
		send(body, 16);
	}

	/** Lays down melds: each card with its meld group. */
	public static void sendItemList(List<Card> cards) {
		MessageBuilder<Message2> body = new MessageBody();
		for (Card card : cards) {
			body.writeByte(card.toCode());
			body.writeByte(card.group);
		}
		send(body, 17);
	}

	/** Adds one card to the meld at seat and slot. */
	public static void sendItemRange(Card card, int seat, int slot) {
		MessageBuilder<Message2> body = new MessageBody();
		body.writeByte(card.toCode());
		body.writeByte((byte) seat);
		body.writeByte((byte) slot);
		send(body, 18);
	}

	/** Plays the cards at a Xam table; no cards is a pass. */
	public static void sendCards(List<Card> cards) {
		writeCards(cards, 19);
	}

	/** Plays the cards at a Tien Len table; no cards is a pass. */
	public static void sendPlay(List<Card> cards) {
		writeCards(cards, 20);
	}

	private static void writeCards(List<Card> cards, int id) {
		MessageBuilder<Message2> body = new MessageBody();
		for (Card card : cards) {
			body.writeByte(card.toCode());
		}
		send(body, id);
	}
}
