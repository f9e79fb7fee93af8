package talmelin.gamehd.xam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

	@Test
	public void dealtCardsShowAPlayComesBackAndAPlayThatDoesNotBeatIsRefused() {
		scene().onSitDown();
		PromptLayer mine = scene().getLocalSeat();
		await("no deal", () -> mine.cardList.size() == 10);
		for (CardSprite card : mine.cardList) {
			assertTrue("a dealt card is not on the table", card.P());
		}

		// Neither player declares; the starter then leads.
		press(1, R.string.command_59);
		MessageBody other = new MessageBody();
		other.writeByte((byte) 1);
		other.writeByte((byte) 0);
		standIns.game.toTable(me, -39, other, true);
		showing(0, R.string.command_40);
		await("not playing yet", () -> scene().getPlayerCount() == 4 && scene().isReady());
		CardSprite lowest = mine.cardList.get(0);
		tap(table, lowest);
		assertTrue(lowest.selected);
		press(0, R.string.command_40);
		await("the play did not come back", () -> mine.cards.size() == 9 && !scene().isReady());
		assertNull(mine.cardList.findCard(lowest.rank, lowest.suit));
		assertTrue("the played card is not on the table", lowest.P());

		// The other player answers with a two the hand does not hold; a lower single is refused.
		MessageBody play = new MessageBody();
		play.writeByte(twoNotIn(mine));
		standIns.game.toTable(me, 29, play, true);
		CardSprite next = mine.cardList.get(0);
		await("not our turn again", () -> scene().isReady());
		tap(table, next);
		press(1, R.string.command_40);
		String refused = table.getString(R.string.invalid_card_p);
		await("no refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(9, mine.cards.size());
	}

	private static byte twoNotIn(PromptLayer seat) {
		for (int suit = 3; suit >= 0; suit--) {
			if (seat.cards.findCard((byte) 2, (byte) suit) == null) {
				return new Card((byte) 2, (byte) suit).toCode();
			}
		}
		throw new IllegalStateException();
	}
}
