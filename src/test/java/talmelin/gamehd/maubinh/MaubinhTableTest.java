package talmelin.gamehd.maubinh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.ActionButton;
import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.game.maubinh.MaubinhScene;
import archer.common.Card;
import standin.GameServer;
import standin.MaubinhReplies;
import talmelin.gamehd.MaubinhTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Mau Binh hand from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class MaubinhTableTest {
	private StandIns standIns;
	private GameServer.Account me;
	private MaubinhTableActivity table;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		standIns = new StandIns();
		me = standIns.joinTable("tester", MaubinhReplies.GAME);
		standIns.seatAnother(me);
		table = standIns.open(MaubinhTableActivity.class);
		await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private MaubinhScene scene() {
		return table.engine.getScene() instanceof MaubinhScene ? (MaubinhScene) table.engine.getScene() : null;
	}

	private int dealt() {
		return scene().getRow(0).size() + scene().getRow(1).size() + scene().getRow(2).size();
	}

	/** The arranged button, once it is on the table and takes touches (it rests a second after a click). */
	private ClickableSprite arrangedButton() {
		for (Object area : scene().getTouchAreas()) {
			if (area instanceof ActionButton && table.getString(R.string.maubinh_arranged).equals(((ActionButton) area).getLabel())) {
				ClickableSprite button = (ClickableSprite) area;
				await("no arranged button", () -> button.S() > 0 && !button.locked);
				return button;
			}
		}
		throw new AssertionError("no arranged button");
	}

	/** The row starts with the card; the table's handler may be laying the row out on the client's thread. */
	private static boolean leads(CardList row, int rank, int suit) {
		try {
			return row.size() == 3 && row.get(0).rank == rank && row.get(0).suit == suit;
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}

	@Test
	public void dealtRowsShowRowsOutOfOrderAreRefusedAndAnArrangementIsSubmitted() {
		pressStart(table, scene()); // the owner's start, once the other player is ready
		await("no deal", () -> dealt() == 13 && scene().isPlaying());
		assertEquals(3, scene().getRow(0).size());
		for (int i = 0; i < 3; i++) {
			for (CardSprite card : scene().getRow(i)) {
				assertTrue("a dealt card is not on the table", card.P());
			}
		}

		// A hand with a pair of nines in front of a middle row holding no pair: out of order.
		int[][] cards = {{9, 2}, {9, 0}, {4, 1}, {2, 1}, {5, 3}, {7, 2}, {10, 0}, {11, 1}, {3, 0}, {3, 1}, {3, 2}, {8, 0}, {8, 1}};
		MessageBody deal = new MessageBody();
		for (int[] c : cards) {
			deal.writeByte(new Card((byte) c[0], (byte) c[1]).toCode());
		}
		standIns.game.toTable(me, 26, deal, true);
		CardList front = scene().getRow(0);
		await("no new deal", () -> leads(front, 9, 2));
		tap(table, arrangedButton());
		String refused = table.getString(R.string.maubinh_rows_out_of_order);
		await("no refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));

		// The front nine goes to the middle row for its two: the rows are in order and are sent.
		tap(table, front.get(0));
		tap(table, scene().getRow(1).get(0));
		assertEquals(2, scene().getRow(0).get(0).rank);
		assertEquals(9, scene().getRow(1).get(0).rank);
		tap(table, arrangedButton());
		await("the arrangement did not come back", () -> scene().getPlayerCount() == 100
				&& scene().getSeat(1).cardList.size() == 13);
	}
}
