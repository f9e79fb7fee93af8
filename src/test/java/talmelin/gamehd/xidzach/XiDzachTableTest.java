package talmelin.gamehd.xidzach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.board.CardSprite;
import archer.client.board.ActionButton;
import archer.client.game.table.SeatView;
import archer.client.game.table.TableScreen;
import archer.common.Hand;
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
	public void theDealerIsDealtTwoCardsDrawsOnItsTurnAndChecksEveryPlayerBeforeTheNextHand() throws Exception {
		pressStart(table, scene()); // the owner's start, once the other player is ready
		SeatView mine = scene().getOwnSeat();
		await("no deal", () -> mine.cardList.size() == 2 && scene().getSeat(1).cardList.size() == 2);
		for (CardSprite card : mine.cardList) {
			assertTrue("a dealt card is not face up on the table", card.P() && card.revealed);
		}
		assertTrue("the owner deals", mine.isDealer());

		// The other player stands in its turn; then the dealer draws.
		ActionButton draw = scene().selectionListener.buttons[0];
		String label = table.getString(R.string.command_43);
		tap(table, StandIns.settled(draw, label));
		await("the draw did not come back", () -> mine.cardList.size() == 3);
		assertEquals(3, mine.cards.size());
		assertTrue(mine.cardList.get(2).revealed);

		// Under 16 the dealer draws on; then it checks every player, and after the results the
		// owner's start deals the next hand.
		while (mine.getHand().getKind() == Hand.UNDER_AGE) {
			int held = mine.cardList.size();
			tap(table, StandIns.settled(draw, label));
			await("the draw did not come back", () -> mine.cardList.size() == held + 1);
		}
		tap(table, StandIns.settled(scene().selectionListener.buttons[3], table.getString(R.string.command_46)));
		await("the hand did not end", () -> mine.cardList.size() == 0);
		pressStart(table, scene());
		await("no second deal", () -> mine.cardList.size() == 2 && scene().getSeat(1).cardList.size() == 2);
	}
}
