/*
 * Checks the leaderboard screens against accounts whose level and balance setup fixes: the second
 * account leads both, the third comes next by level, and the logged-in account keeps its defaults.
 * ranking() opens the category list from Main, waits until the chosen category's leader shows,
 * clicks that category and waits for the three-row ranking, so each test starts from a filled
 * list.
 */
package talmelin.gamehd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.common.GameType;
import standin.FriendReplies;
import standin.GameServer;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.LeaderBoardItemActivity;
import talmelin.gamehd.LeaderBoardMainActivity;
import talmelin.gamehd.R;

/** The leaderboard as Main's rank button opens it: its categories and their rankings. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {
	private StandIns standIns;
	private GameServer server;

	@Before
	public void start() throws Exception {
		standIns = new StandIns();
		server = standIns.game;
		server.addAccount("alice", "secret1");
		GameServer.Account bob = server.addAccount("bob", "secret1");
		bob.level = 3;
		bob.balance = 90000;
		GameServer.Account carol = server.addAccount("carol", "secret1");
		carol.level = 2;
		carol.balance = 20000;
		StandIns.logIn(server.getPort(), "alice", "secret1");
	}

	@After
	public void stop() throws Exception {
		standIns.close();
	}

	private static ListView ranking(GameType category) throws InterruptedException {
		LeaderBoardMainActivity main = Lobby.open(StandIns.main(), R.id.signin, LeaderBoardMainActivity.class);
		ListView categories = main.findViewById(R.id.listview_ranking);
		// The category row is looked up by the enum's ordinal, so the list's rows must follow the
		// order of GameType's constants.
		StandIns.await("the categories' leaders", () -> "bob".equals(((TextView) categories.getAdapter()
				.getView(category.ordinal(), null, categories).findViewById(R.id.item_note)).getText().toString()));
		categories.performItemClick(null, category.ordinal(), 0);
		ListView ranking = StandIns.next(main, LeaderBoardItemActivity.class).findViewById(R.id.listview_ranking);
		// Three rows means every account created in setup is ranked.
		StandIns.await("the ranking", () -> ranking.getAdapter().getCount() == 3);
		return ranking;
	}

	private static String name(ListView ranking, int row) {
		return ((TextView) ranking.getAdapter().getView(row, null, ranking).findViewById(R.id.rank_user_name)).getText().toString();
	}

	@Test
	public void aCategoryListsTheAccountsInOrderOfLevel() throws Exception {
		ListView ranking = ranking(GameType.TLMN);
		assertEquals("bob", name(ranking, 0));
		assertEquals("carol", name(ranking, 1));
		assertEquals("alice", name(ranking, 2));
		TextView own = ((android.app.Activity) ranking.getContext()).findViewById(R.id.ranking);
		// The own-rank line must give the logged-in account's place as third, since the level
		// order checked above puts it last.
		assertEquals("Hạng 3", own.getText().toString());
	}

	@Test
	public void theRichestRowOffersFriendshipToItsPlayer() throws Exception {
		ListView ranking = ranking(GameType.DAI_GIA);
		// The third account, whose balance setup puts at 20000, is expected in the last row here.
		assertEquals("carol", name(ranking, 2));
		ranking.performItemClick(null, 2, 0);
		Lobby.tapAction(ranking.getContext().getString(R.string.menu_add_friend));
		StandIns.await("a friend request to carol", () -> FriendReplies.requests(server.accounts.get("carol")).contains(server.accounts.get("alice")));
		// Sending a request makes no friendship yet: the sender's friend list on the server stays
		// empty.
		assertTrue(FriendReplies.friends(server.accounts.get("alice")).isEmpty());
	}
}
