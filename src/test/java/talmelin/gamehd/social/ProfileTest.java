/*
 * Tests the profile screen opened from Main for one logged-in account: saving a field, the
 * birthday picker, the balance and title lines, and the two tabs. profile() waits until the name
 * view shows the account, so each test works on a loaded screen. Reopening through profile()
 * builds a new screen, which is how the save test shows that the field comes back after it is
 * stored.
 */
package talmelin.gamehd.social;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import archer.client.match.RankGroup;
import archer.client.utils.AppUtils;
import standin.GameServer;
import standin.ProfileReplies;
import talmelin.gamehd.ProfileActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** The profile as Main's profile button opens it: its info saved and shown again, its achievements and items. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private StandIns standIns;
	private GameServer server;

	@Before
	public void start() throws Exception {
		standIns = new StandIns();
		server = standIns.game;
		server.addAccount("alice", "secret1");
		StandIns.logIn(server.getPort(), "alice", "secret1");
	}

	@After
	public void stop() throws Exception {
		standIns.close();
	}

	private static ProfileActivity profile() throws InterruptedException {
		ProfileActivity profile = Lobby.open(StandIns.main(), R.id.signout, ProfileActivity.class);
		TextView name = profile.findViewById(R.id.name_view);
		StandIns.await("the profile's info", () -> "alice".equals(name.getText().toString()));
		return profile;
	}

	@Test
	public void aSavedFieldComesBackOnReopening() throws Exception {
		ProfileActivity profile = profile();
		((EditText) profile.findViewById(R.id.moodEdit)).setText("Vui vẻ");
		profile.findViewById(R.id.saveBtn).performClick();
		StandIns.await("the save", () -> profile.getString(R.string.text_result_ou).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Vui vẻ", ProfileReplies.profile(server.accounts.get("alice")).mood);

		EditText mood = profile().findViewById(R.id.moodEdit);
		assertEquals("Vui vẻ", mood.getText().toString());
	}

	@Test
	public void thePickerOpensAgainOnTheBirthdayJustPicked() throws Exception {
		ProfileActivity profile = profile();
		profile.findViewById(R.id.birthdayLayout).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so the month set here and the month read back are
		// both zero-based, and the expected text keeps that raw value.
		picker.updateDate(1990, 2, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets any pending work from the positive button run before the
		// picker is opened again.
		ShadowLooper.idleMainLooper();
		profile.findViewById(R.id.birthdayLayout).performClick();
		DatePicker again = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		// The second picker must open on the picked date rather than on a default, so the year,
		// zero-based month and day are joined and compared as one string.
		assertEquals("1990-2-15", again.getYear() + "-" + again.getMonth() + "-" + again.getDayOfMonth());
	}

	@Test
	public void theRankLineNamesTheTitleOfTheBalance() throws Exception {
		ProfileActivity profile = profile();
		// The balance is shown with a thousands separator, and the rank line gives the title
		// expected for that balance.
		assertEquals("50,000", ((TextView) profile.findViewById(R.id.surplus_view)).getText().toString());
		assertEquals("Phú nông", ((TextView) profile.findViewById(R.id.rank_view)).getText().toString());
	}

	@Test
	public void theAchievementsTabListsTheGames() throws Exception {
		ProfileActivity profile = profile();
		((TabHost) profile.findViewById(android.R.id.tabhost)).setCurrentTabByTag("profileachieve");
		ExpandableListView list = profile.findViewById(R.id.profile_list_variables);
		StandIns.await("the achievements", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals(AppUtils.getGameName(profile, (byte) 4), ((RankGroup) list.getExpandableListAdapter().getGroup(0)).getName());
	}

	@Test
	public void theAssetTabListsTheItemsHeld() throws Exception {
		ProfileActivity profile = profile();
		((TabHost) profile.findViewById(android.R.id.tabhost)).setCurrentTabByTag("playerPossession");
		GridView items = profile.findViewById(R.id.player_asset_grid);
		// The grid first fills with the avatars held; the assets take their place only after the
		// asset button is pressed.
		StandIns.await("the avatars held", () -> items.getAdapter() != null);
		View asset = profile.findViewById(R.id.asset_btn);
		// Only ACTION_DOWN is dispatched at a point inside the button, so the screen must switch
		// on the press itself, not on a full click.
		asset.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		StandIns.await("the assets held", () -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
	}
}
