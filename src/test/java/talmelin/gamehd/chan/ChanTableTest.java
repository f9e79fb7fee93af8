package talmelin.gamehd.chan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.widget.ListView;

import archer.client.board.ActionButton;
import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.dialog.BetDialog;
import archer.client.game.chan.ChanScene;
import standin.ChanReplies;
import standin.GameServer;
import talmelin.gamehd.ChanTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Chan hand from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class ChanTableTest {
	private StandIns standIns;
	private ChanTableActivity table;

	@Before
	public void joinATableWithAnotherPlayer() throws Exception {
		standIns = new StandIns();
		GameServer.Account me = standIns.joinTable("tester", ChanReplies.GAME);
		standIns.seatAnother(me);
		table = standIns.open(ChanTableActivity.class);
		await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private ChanScene scene() {
		return table.engine.getScene() instanceof ChanScene ? (ChanScene) table.engine.getScene() : null;
	}

	@Test
	public void dealtCardsShowAndADiscardIsSentAndComesBack() {
		scene().onSitDown();
		CardList hand = scene().getHand();
		await("no deal", () -> hand.size() == ChanReplies.HAND && scene().getPlayerCount() == 4 && scene().isReady());
		for (CardSprite card : hand) {
			assertTrue("a dealt card is not on the table", card.P());
		}
		ActionButton discard = scene().selectionListener.buttons[0];
		await("no discard button", () -> table.getString(R.string.hitout_label).equals(discard.getLabel())
				&& discard.S() > 0 && !discard.locked);

		CardSprite card = hand.get(0);
		tap(table, card);
		assertTrue(card.selected);
		tap(table, discard);

		int mine = scene().seatManager.getActiveSeatIndex();
		await("the discard did not come back", () -> hand.size() == ChanReplies.HAND - 1
				&& scene().getSeatCards(mine).size() == 1 && !scene().isReady() && scene().getPlayerCount() == 2);
		CardSprite shown = scene().getSeatCards(mine).get(0);
		assertEquals(card.rank, shown.rank);
		assertEquals(card.suit, shown.suit);
	}

	@Test
	public void aWinClaimedIsDeclaredThroughTheBetDialogAndTheHandEnds() {
		scene().onSitDown();
		await("no deal", () -> scene().getHand().size() == ChanReplies.HAND && scene().isReady());
		scene().hit();
		await("no declare phase", () -> scene().getPlayerCount() == 7 && scene().isReady());
		await("no declaration dialog", () -> {
			ShadowLooper.idleMainLooper();
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof BetDialog && d.isShowing();
		});
		Dialog bets = ShadowDialog.getLatestDialog();
		ListView list = (ListView) bets.findViewById(R.id.lst_bet);
		list.performItemClick(null, 1, 1);
		bets.findViewById(R.id.btn_place_bet).performClick();
		await("the hand did not end", () -> scene().getPlayerCount() == 100 && !bets.isShowing());
	}
}
