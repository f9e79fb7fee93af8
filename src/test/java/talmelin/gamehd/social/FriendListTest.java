package talmelin.gamehd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FriendReplies;
import standin.GameServer;
import talmelin.gamehd.FriendListActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** The friend list as Main's friend button opens it: search, a request, its acceptance. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {
	private StandIns standIns;
	private GameServer server;

	@Before
	public void start() throws Exception {
		standIns = new StandIns();
		server = standIns.game;
		server.addAccount("alice", "secret1");
		server.addAccount("bob", "secret1");
	}

	@After
	public void stop() throws Exception {
		standIns.close();
	}

	private static FriendListActivity friends() throws InterruptedException {
		FriendListActivity friends = Lobby.open(StandIns.main(), R.id.btnFriendList, FriendListActivity.class);
		TextView empty = friends.findViewById(R.id.list_empty_text);
		ListView list = friends.findViewById(R.id.ticket_list);
		// Loading ends either with an adapter set or with the empty-text message filled. Waiting
		// for either one covers a list with rows and a list with none.
		StandIns.await("the friend list", () -> list.getAdapter() != null || empty.getText().length() > 0);
		return friends;
	}

	/** The first row of the list once it shows one, with the name given. */
	private static View firstRow(FriendListActivity friends, String name) throws InterruptedException {
		ListView list = friends.findViewById(R.id.ticket_list);
		StandIns.await("a row for " + name, () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// Passing null has the adapter build a fresh row, so the check reads the data as bound
		// rather than a view on screen.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(name, ((TextView) row.findViewById(R.id.user_name)).getText().toString());
		return row;
	}

	private static void search(FriendListActivity friends, String keyword) {
		// The tab is clicked before the keyword is typed, so the search runs from the same tab
		// each time.
		friends.findViewById(R.id.my_friend_tab).performClick();
		((EditText) friends.findViewById(R.id.search_input)).setText(keyword);
		friends.findViewById(R.id.search_button).performClick();
	}

	@Test
	public void aFoundAccountAcceptsTheRequestAndBothListsShowIt() throws Exception {
		StandIns.logIn(server.getPort(), "alice", "secret1");
		FriendListActivity friends = friends();
		// The partial keyword must match the second account alone, since firstRow() expects
		// exactly one row.
		search(friends, "bo");
		firstRow(friends, "bob");
		((ListView) friends.findViewById(R.id.ticket_list)).performItemClick(null, 0, 0);
		Lobby.tapAction(friends.getString(R.string.menu_add_friend));
		GameServer.Account alice = server.accounts.get("alice");
		GameServer.Account bob = server.accounts.get("bob");
		StandIns.await("the request to bob", () -> FriendReplies.requests(bob).contains(alice));

		StandIns.logIn(server.getPort(), "bob", "secret1");
		FriendListActivity bobs = friends();
		// On the second account's list, the requester's row carries the accept button, and
		// clicking it sends the acceptance.
		firstRow(bobs, "alice").findViewById(R.id.ticket_yes_button).performClick();
		StandIns.await("the friendship", () -> FriendReplies.areFriends(bob, alice));
		ListView bobsList = bobs.findViewById(R.id.ticket_list);
		// The row is rebuilt from the adapter on each poll, so the wait sees the status once the
		// list's data changes.
		StandIns.await("the row shown as a friend", () -> "Bạn bè".equals(((TextView) bobsList.getAdapter().getView(0, null, bobsList)
				.findViewById(R.id.status)).getText().toString()));

		StandIns.logIn(server.getPort(), "alice", "secret1");
		View row = firstRow(friends(), "bob");
		assertEquals("Bạn bè", ((TextView) row.findViewById(R.id.status)).getText().toString());
		// Once the two are friends, the accept button is gone from the requester's own row too.
		assertEquals(View.GONE, row.findViewById(R.id.ticket_yes_button).getVisibility());
	}

	@Test
	public void anEmptySearchAsksNothing() throws Exception {
		StandIns.logIn(server.getPort(), "alice", "secret1");
		FriendListActivity friends = friends();
		search(friends, "");
		// The empty keyword leaves the list with no adapter and only the empty-text message, so no
		// result rows appear.
		assertEquals("Khong co ket qua", ((TextView) friends.findViewById(R.id.list_empty_text)).getText().toString());
		assertTrue(((ListView) friends.findViewById(R.id.ticket_list)).getAdapter() == null);
	}
}
