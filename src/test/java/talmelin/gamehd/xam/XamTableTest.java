package talmelin.gamehd.xam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.e.a.a_2;
import org.game.net.command.Command;

import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.prompt.CardTable;
import archer.client.prompt.PromptLayer;
import archer.common.Card;
import standin.GameServer;
import standin.XamReplies;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.XamTableActivity;

/** A Xam hand from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class XamTableTest {
	private StandIns standIns;
	private GameServer.Account me;
	private XamTableActivity table;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		standIns = new StandIns();
		me = standIns.joinTable("tester", XamReplies.GAME);
		standIns.seatAnother(me);
		table = standIns.open(XamTableActivity.class);
		await("no seat list", () -> scene() != null && scene().getLocalSeat() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private CardTable scene() {
		return table.engine.getScene() instanceof CardTable ? (CardTable) table.engine.getScene() : null;
	}

	/**
	 * Waits for the button to show with the label (the table's handler runs on the client's
	 * thread) and to take touches again (a button rests a second after a click), then presses it.
	 */
	private void press(int button, int label) {
		showing(button, label);
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		tap(table, showing(button, label));
	}

	private ClickableSprite showing(int button, int label) {
		ClickableSprite b = scene().selectionListener.buttons[button];
		String text = table.getString(label);
		await("no " + text + " button", () -> b.S() < 480 && !b.locked && text.equals(scene().selectionListener.buttons[button].getLabel()));
		return b;
	}

	/** A finger on the right edge of a card that no other card covers: the hand's last. */
	private void tapLast(CardSprite card) {
		tapAt(card.R() + card.h() - 5, card.S() + 2);
	}

	private void tapAt(float x, float y) {
		table.engine.onSceneTouchEvent(new a_2(x, y, 0));
		table.engine.onSceneTouchEvent(new a_2(x, y, 1));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aHandFromTheStartButtonIsPlayedToItsEnd() {
		pressStart(table, scene());
		PromptLayer mine = scene().getLocalSeat();
		await("no deal", () -> mine.cardList.size() == 10);
		for (CardSprite card : mine.cardList) {
			assertTrue("a dealt card is not on the table", card.P());
		}

		// "Hủy" on the declaration gives its buttons back; then neither player declares (the other
		// player's answer comes with the deal); the starter leads, and the other player passes
		// every round: the highest card goes each time.
		press(0, R.string.command_58);
		StandIns.answer(table.getString(R.string.xam_confirm_p), "Hủy");
		press(1, R.string.command_59);
		for (int left = 10; left > 0; left--) {
			int now = left;
			ClickableSprite play = showing(0, R.string.command_40);
			await("not our lead", () -> scene().getPlayerCount() == 4 && scene().isReady() && scene().isFreshRound()
					&& CardSprite.touchEnabled);
			CardSprite highest = mine.cardList.get(now - 1);
			tapLast(highest);
			assertTrue(highest.selected);
			press(0, R.string.command_40);
			await("the play did not come back", () -> mine.cards.size() == now - 1);
			assertNull(mine.cardList.findCard(highest.rank, highest.suit));
		}

		// The emptied hand ends it: the other player's ten cards are shown with the results, then
		// the table waits for the next start.
		await("the hand did not end", () -> scene().getPlayerCount() == 100);
		assertEquals(10, ((PromptLayer) scene().getSeat(1)).cardList.size());
		await("the table does not wait for a start", () -> scene().getPlayerCount() == 1);
	}

	@Test
	public void aPlayThatDoesNotBeatIsRefusedAndThePassStillGoesOut() throws Exception {
		try (AnotherPlayer other = new AnotherPlayer(standIns.game.getPort(), "other")) {
			pressStart(table, scene());
			PromptLayer mine = scene().getLocalSeat();
			await("no deal", () -> mine.cardList.size() == 10);
			List<Byte> theirs = other.dealt();
			other.send(-38, (byte) 0); // the other player declares nothing
			byte strongest = theirs.get(0);
			for (byte code : theirs) {
				if (strength(Card.fromCode(code)) > strength(Card.fromCode(strongest))) {
					strongest = code;
				}
			}
			int below = 0;
			for (CardSprite card : mine.cardList) {
				below += strength(card) < strength(Card.fromCode(strongest)) ? 1 : 0;
			}

			// Neither player declares; the starter leads its last card (the hand is sorted, threes
			// first and twos last), the other player passing, down to its highest card below the
			// other player's strongest, so that its cards left are below that card too. Where fewer
			// than two of its cards are below it (11 of the 184,756 ways the 20 cards dealt can
			// fall), no single of the starter's can be refused after one of the other player's.
			assumeTrue("fewer than two of the starter's cards are below the other player's strongest", below >= 2);
			press(1, R.string.command_59);
			for (int left = 10; left >= below; left--) {
				int now = left;
				showing(0, R.string.command_40);
				await("not our lead", () -> scene().getPlayerCount() == 4 && scene().isReady() && scene().isFreshRound()
						&& CardSprite.touchEnabled);
				tapLast(mine.cardList.get(now - 1));
				press(0, R.string.command_40);
				await("the play did not come back", () -> mine.cards.size() == now - 1 && !scene().isReady());
				if (left > below) {
					other.send(19);
				}
			}

			// The other player answers with its strongest card; the hand's last card, below it, is
			// refused and the turn's buttons come back: the pass goes out.
			other.send(19, strongest);
			await("not our turn again", () -> scene().isReady() && CardSprite.touchEnabled);
			CardSprite last = mine.cardList.get(below - 2);
			assertTrue("the other player's strongest does not beat the hand's last card",
					strength(last) < strength(Card.fromCode(strongest)));
			tapLast(last);
			press(1, R.string.command_40);
			String refused = table.getString(R.string.invalid_card_p);
			await("no refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(below - 1, mine.cards.size());
			// the pass button, the bar's rightmost, is pressed at its right end, clear of the hand
			ClickableSprite pass = showing(3, R.string.command_35);
			Thread.sleep(300);
			tapAt(pass.R() + pass.h() - 3, pass.S() + 2);
			await("the pass did not come back", () -> !scene().isReady());
			assertEquals(below - 1, mine.cards.size());
		}
	}

	@Test
	public void aPlayOutOfTurnIsRefusedAndTheRefreshBringsTheTableAsItStands() throws Exception {
		try (AnotherPlayer other = new AnotherPlayer(standIns.game.getPort(), "other")) {
			pressStart(table, scene());
			await("no deal", () -> scene().getLocalSeat().cardList.size() == 10);
			List<Byte> theirs = other.dealt();
			other.send(-38, (byte) 0);
			press(1, R.string.command_59);
			await("not our lead", () -> scene().getPlayerCount() == 4 && scene().isReady() && scene().isFreshRound());

			// The other player plays in our turn: the card, not ours, is refused and the client asks
			// for a refresh (2); the table comes back as it stands: that play on the table, the other
			// player one card down, our hand whole and our turn still.
			other.send(19, theirs.get(0));
			await("the table did not come back as it stands",
					() -> scene().getSeat(1) != null && ((PromptLayer) scene().getSeat(1)).getCardsLeft() == 9
							&& !scene().isFreshRound());
			assertEquals(10, scene().getLocalSeat().cards.size());
			assertTrue("not our turn", scene().isReady());
		}
	}

	/** A card's place in Xam as the client's plays compare it: by rank, threes lowest and twos highest, then by suit. */
	private static int strength(Card card) {
		return (card.rank <= 2 ? card.rank + 13 : card.rank) * 4 + card.suit;
	}

	private static int strength(CardSprite card) {
		return strength(new Card(card.rank, card.suit));
	}

	/**
	 * The other player at the table on a device of its own: logs in to the game stand-in as the
	 * account the stand-in seated, and sends its requests as a client does.
	 */
	private static final class AnotherPlayer implements AutoCloseable {
		private final Socket socket;
		private final DataOutputStream out;
		private final BlockingQueue<MessageBody> deals = new LinkedBlockingQueue<MessageBody>();
		private final CountDownLatch loggedIn = new CountDownLatch(1);

		AnotherPlayer(int port, String name) throws IOException {
			socket = new Socket("127.0.0.1", port);
			out = new DataOutputStream(socket.getOutputStream());
			Thread reader = new Thread(() -> {
				try {
					DataInputStream in = new DataInputStream(socket.getInputStream());
					while (true) {
						byte[] body = new byte[in.readInt() - 1];
						byte id = in.readByte();
						in.readFully(body);
						if (id == 26) {
							deals.add(new MessageBody(body));
						} else if (id == Command.LOGIN_REPLY) {
							loggedIn.countDown();
						}
					}
				} catch (IOException e) {
					// closed
				}
			});
			reader.setDaemon(true);
			reader.start();
			MessageBody login = new MessageBody();
			login.writeString(name);
			login.writeString("");
			login.writeString("dev-" + name + ";x");
			send(Command.LOGIN, login);
			// as a client does, it waits for the login's answer: a start before it would deal it nothing
			try {
				assertTrue("the other player is not logged in", loggedIn.await(30, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}

		/** The cards dealt to this player. */
		List<Byte> dealt() throws InterruptedException {
			MessageBody deal = deals.poll(30, TimeUnit.SECONDS);
			assertNotNull("the other player was dealt nothing", deal);
			deal.readByte();
			List<Byte> cards = new ArrayList<Byte>();
			while (deal.hasRemaining()) {
				cards.add(deal.readByte());
			}
			return cards;
		}

		void send(int id, byte... codes) throws IOException {
			MessageBody body = new MessageBody();
			for (byte code : codes) {
				body.writeByte(code);
			}
			send(id, body);
		}

		synchronized void send(int id, MessageBody body) throws IOException {
			byte[] bytes = body.toBytes();
			out.writeInt(bytes.length + 1);
			out.writeByte(id);
			out.write(bytes);
			out.flush();
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}
}
