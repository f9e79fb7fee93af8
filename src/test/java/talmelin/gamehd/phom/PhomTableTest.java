package talmelin.gamehd.phom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.game.StackScene;
import archer.client.game.TableScene;
import standin.PhomReplies;
import talmelin.gamehd.PhomTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Phom hand from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class PhomTableTest {
	private StandIns standIns;
	private PhomTableActivity table;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		standIns = new StandIns();
		standIns.seatAnother(standIns.joinTable("tester", PhomReplies.GAME));
		table = standIns.open(PhomTableActivity.class);
		await("no seat list", () -> scene() != null && scene().getActiveHand() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private TableScene scene() {
		return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
	}

	@Test
	public void theStarterIsDealtTenCardsAndADiscardComesBackOnTheTable() {
		scene().onSitDown();
		StackScene mine = scene().getActiveHand();
		// The table's handler runs on the client's thread: the discard button comes last.
		ClickableSprite discard = scene().selectionListener.buttons[0];
		String label = table.getString(R.string.throw_card);
		await("no deal", () -> mine.cardList.size() == 10 && discard.S() < 480
				&& label.equals(scene().selectionListener.buttons[0].getLabel()));
		for (CardSprite card : mine.cardList) {
			assertTrue("a dealt card is not on the table", card.P());
		}

		CardSprite card = mine.cardList.get(0);
		tap(table, card);
		assertTrue(card.selected);
		tap(table, discard);

		await("the discard did not come back", () -> mine.leftStack.size() == 1 && !scene().isReady());
		assertEquals(9, mine.cardList.size());
		assertNull(mine.cardList.findCard(card.rank, card.suit));
		assertEquals(card.rank, mine.leftStack.get(0).rank);
	}
}
