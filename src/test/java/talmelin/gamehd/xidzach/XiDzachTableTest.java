package talmelin.gamehd.xidzach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.game.table.SeatView;
import archer.client.game.table.TableScreen;
import standin.GameServer;
import standin.XiDzachReplies;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.XiDzachTableActivity;

/** A Xi Dzach hand from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class XiDzachTableTest {
	private StandIns standIns;
	private GameServer.Account me;
	private XiDzachTableActivity table;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		standIns = new StandIns();
		me = standIns.joinTable("tester", XiDzachReplies.GAME);
		standIns.seatAnother(me);
		table = standIns.open(XiDzachTableActivity.class);
		await("no seat list", () -> scene() != null && scene().getOwnSeat() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private TableScreen scene() {
		return table.engine.getScene() instanceof TableScreen ? (TableScreen) table.engine.getScene() : null;
	}

	@Test
	public void theDealerIsDealtTwoCardsAndDrawsAThirdOnItsTurn() throws Exception {
		pressStart(table, scene()); // the owner's start, once the other player is ready
		SeatView mine = scene().getOwnSeat();
		await("no deal", () -> mine.cardList.size() == 2 && scene().getSeat(1).cardList.size() == 2);
		for (CardSprite card : mine.cardList) {
			assertTrue("a dealt card is not face up on the table", card.P() && card.revealed);
		}
		assertTrue("the owner deals", mine.isDealer());

		// The other player stands in its turn; then the dealer draws.
		ClickableSprite draw = scene().selectionListener.buttons[0];
		String label = table.getString(R.string.command_43);
		BooleanSupplier drawShown = () -> scene().isReady() && draw.S() < 480 && !draw.locked
				&& label.equals(scene().selectionListener.buttons[0].getLabel());
		await("no draw button", drawShown);
		// The table's handler lays the bar out on the client's thread: the tap waits for it to settle.
		Thread.sleep(300);
		await("no draw button", drawShown);
		tap(table, draw);
		await("the draw did not come back", () -> mine.cardList.size() == 3);
		assertEquals(3, mine.cards.size());
		assertTrue(mine.cardList.get(2).revealed);
	}
}
