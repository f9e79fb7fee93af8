package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.follow;
import static talmelin.gamehd.StandIns.showingDialog;
import static talmelin.gamehd.StandIns.waitFor;
import static talmelin.gamehd.StandIns.waitForDialogWith;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.content.Context;
import android.text.ClipboardManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import org.game.net.client.GameClient;
import com.facebook.Request;
import com.facebook.Session;
import standin.FreeGoldReplies;
import standin.GameServer;
import standin.InviteReplies;

/** The free-gold jobs, each from Main's free-gold list, against the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FreeGoldTest {
	private StandIns standIns;
	/**
	 * The server-side record of the player under test: tests set fields on it before logging in
	 * and read its balance after a reward, without going through the client.
	 */
	private GameServer.Account account;
	/** Main, sent to the background at the end so that it polls no later test's server. */
	private MainActivity main;

	@Before
	public void startStandIns() throws Exception {
		standIns = new StandIns();
		account = standIns.game.addAccount("goldtester", "secret77");
		// Shares the tested account's password; referrer01 is used only as the name a correct
		// referral code points at.
		standIns.game.addAccount("referrer01", "secret77");
	}

	@After
	public void stopStandIns() throws Exception {
		// main is assigned only once logIn reaches Main, so a test that fails earlier leaves it
		// null.
		if (main != null) {
			StandIns.leave(main, null);
		}
		standIns.close();
		// Session and Request hold static state for the whole JVM, so a login or a friend list
		// left here would be seen by the next test.
		Session.close();
		Request.invitableFriends.clear();
	}

	/** Logs in from LoginActivity, as the app opens it, and opens Main's free-gold list. */
	private ListView freeGoldList() {
		logIn();
		// Needs main, which logIn has just set; the free-gold list lives under this tab.
		main.findViewById(R.id.tab3).performClick();
		// The list may not exist right after the click, so waitFor repeats the lookup until it
		// returns a non-null view.
		return waitFor(() -> (ListView) main.findViewById(R.id.menuList));
	}

	private void logIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertNotNull("config read", waitFor(() -> standIns.web.getAddress().equals(ServerConfig.newsIp) ? login : null));
		((EditText) login.findViewById(R.id.emailField)).setText(account.name);
		((EditText) login.findViewById(R.id.passwordField)).setText("secret77");
		login.findViewById(R.id.login_button).performClick();
		// follow returns the activity the login started, which must be Main for the cast to hold.
		main = (MainActivity) follow(login);
	}

	/** Taps the row showing the task with that id. */
	private static void tapTask(ListView list, int task) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The adapter's items are task ids boxed as Integer, not row positions, so a task is
			// found even if the row order changes; the cast unboxes them for an int comparison.
			if ((Integer) list.getAdapter().getItem(i) == task) {
				list.performItemClick(null, i, 0);
				return;
			}
		}
		// Reached only when no row carries that id, which fails the test at the tap rather than at
		// a later wait.
		throw new AssertionError("no task " + task);
	}

	/** The player's money is the server's balance, and Main's view of that id shows it. */
	private void shownBalance(int view) {
		// The client's cached money must already match the server before the view is checked; the
		// view's text may update later, so that check polls.
		assertEquals(account.balance, GameClient.getInstance().getPlayer().getMoney());
		TextView money = main.findViewById(view);
		// The expected text is built with the app's own formatter, so the test does not depend on
		// its grouping format.
		String balance = AppUtils.formatWithCommas(account.balance);
		assertNotNull(waitFor(() -> money.getText().toString().equals(balance) ? money : null));
	}

	private static void enter(Dialog dialog, int field, int button, String text) {
		((EditText) dialog.findViewById(field)).setText(text);
		// The field and the button belong to the same dialog, so one dialog can be submitted
		// several times, as the registration test does.
		dialog.findViewById(button).performClick();
	}

	@Test
	public void theShareLinkHoldsThePlayersNick() {
		tapTask(freeGoldList(), 4);
		FaceBookSharePromotionLinkActivity share = (FaceBookSharePromotionLinkActivity) follow(main);
		String link = ((EditText) share.findViewById(R.id.txtLink)).getText().toString();
		// The promotion link carries the player's name as the referrer's nick.
		assertTrue(link, link.endsWith("&referrer=nick=" + account.name));
		share.findViewById(R.id.btn_fb_copy_link).performClick();
		ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().endsWith("&referrer=nick=" + account.name));
		share.findViewById(R.id.btn_fb_share_link).performClick();
		// Sharing before a Facebook login shows the must-login error instead of sharing.
		assertNotNull(waitForDialogWith(share.getString(R.string.fb_error_must_login)));
		share.findViewById(R.id.authButton).performClick();
		share.findViewById(R.id.btn_fb_share_link).performClick();
		// After the login the share button leaves the copied link unchanged on the clipboard.
		assertEquals(link, clipboard.getText().toString());
		// Closes the dialog the share left open with its positive button.
		showingDialog().findViewById(android.R.id.button1).performClick();
	}

	@Test
	public void aSuggestedAppInstalledIsRewardedOnce() {
		// Set before logIn so the value is in the config the app reads at login.
		standIns.web.setConfig("generalsetting", "1");
		logIn();
		main.findViewById(R.id.signin).performClick();
		AppSuggessionsActivity apps = (AppSuggessionsActivity) follow(main);
		ListView list = apps.findViewById(R.id.app_list);
		waitFor(() -> list.getAdapter() != null ? list : null);
		// Builds row 0 straight from the adapter, so its texts can be read without a laid-out
		// list.
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(StandIns.visibleTexts(row).contains("Cards"));
		assertTrue(StandIns.visibleTexts(row).toString(), StandIns.visibleTexts(row).contains("Tặng 5000 xu"));
		row.findViewById(R.id.liveScoreButton).performClick();
		// The install button starts the store for a result; the test then installs the package in
		// the shadow package manager and returns RESULT_OK, as the store would after an install.
		Intent store = shadowOf(apps).getNextStartedActivityForResult().intent;
		assertEquals("market://details?id=com.example.cards", store.getDataString());
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.cards";
		shadowOf(apps.getPackageManager()).installPackage(installed);
		shadowOf(apps).receiveResult(store, Activity.RESULT_OK, null);
		assertNotNull(waitForDialogWith("Bạn nhận được " + FreeGoldReplies.APP_BONUS + " xu."));
		assertEquals(GameServer.startBalance + FreeGoldReplies.APP_BONUS, account.balance);
		// After paying, the screen leaves its list with no adapter.
		assertNull(list.getAdapter());
	}

	@Test
	public void aLikeIsRewardedOnce() {
		standIns.web.setConfig("fblike", "1");
		tapTask(freeGoldList(), 2);
		FreeGoldActivity gold = (FreeGoldActivity) follow(main);
		gold.findViewById(R.id.btn_fb_like).performClick();
		assertNotNull(waitForDialogWith(gold.getString(R.string.fb_error_must_login)));
		gold.findViewById(R.id.authButton).performClick();
		// No Facebook app here: the page opens in the app's own web view.
		shadowOf(gold.getApplication()).checkActivities(true);
		// Two likes in a row: the first pays LIKE_BONUS, and the second is answered with the 1002
		// error. The pause and resume act out the player coming back from the web view, which is
		// when the result dialog appears.
		for (int like = 0; like < 2; like++) {
			gold.findViewById(R.id.btn_fb_like).performClick();
			assertTrue(follow(gold) instanceof FaceBookLikeWebViewActivity);
			ShadowInstrumentation.getInstrumentation().callActivityOnPause(gold);
			ShadowInstrumentation.getInstrumentation().callActivityOnResume(gold);
			assertNotNull(waitForDialogWith(like == 0 ? String.format(gold.getString(R.string.free_gold_reward),
					FreeGoldReplies.LIKE_BONUS) : gold.getString(R.string.error_message_1002)));
		}
		// The balance has grown by one bonus, not two.
		assertEquals(GameServer.startBalance + FreeGoldReplies.LIKE_BONUS, account.balance);
	}

	@Test
	public void theRegistrationRewardShowsItsProgress() {
		// Set on the server record before the login, so the client receives it with the account.
		account.contribute = 2;
		tapTask(freeGoldList(), 0);
		Dialog register = showingDialog();
		// The first submit sends the phone number and is answered with a code-sent message; the
		// second submit, in the same dialog, sends the code.
		enter(register, R.id.dlg_regis_name_input, R.id.dlg_regis_submit_btn, "0912345678");
		assertNotNull(waitForDialogWith("Mã xác nhận đã gửi tới 0912345678. Nhập mã để hoàn tất."));
		enter(register, R.id.dlg_regis_name_input, R.id.dlg_regis_submit_btn, FreeGoldReplies.REGISTER_CODE);
		assertNotNull(waitForDialogWith("Xác thực thành công! Bạn nhận được 10000 xu."));
		// Checks the server-side balance before the shown one.
		assertEquals(GameServer.startBalance + FreeGoldReplies.REGISTER_BONUS, account.balance);
		// The header shows the new balance while the player stays on Main
		shownBalance(R.id.money);
	}

	@Test
	public void aWrongReferralCodeShowsItsReasonAndAnEmptyOneSendsNothing() {
		ListView list = freeGoldList();
		tapTask(list, 6);
		enter(showingDialog(), R.id.input_edit, R.id.confirm_button, "");
		// Sent, the empty code would be answered as unknown, as "nobody" is below.
		long end = System.currentTimeMillis() + 1000;
		// The lambda answers "shown" as soon as any dialog appears and "none" once a second passes
		// without one, so "none" proves the empty code brought no reply.
		assertEquals("none", waitFor(() -> showingDialog() != null ? "shown" : System.currentTimeMillis() > end ? "none" : null));
		tapTask(list, 6);
		enter(showingDialog(), R.id.input_edit, R.id.confirm_button, "nobody");
		assertNotNull(waitForDialogWith("Mã giới thiệu không tồn tại."));
		tapTask(list, 6);
		enter(showingDialog(), R.id.input_edit, R.id.confirm_button, "referrer01");
		// The success message includes the new balance: the start balance plus REFERRAL_BONUS.
		assertNotNull(waitForDialogWith("Nhập mã giới thiệu thành công! Số dư: "
				+ (GameServer.startBalance + FreeGoldReplies.REFERRAL_BONUS)));
		// Both Main's player balance view and its header must show the new amount.
		shownBalance(R.id.main_player_balance);
		shownBalance(R.id.money);
	}

	@Test
	public void anInviteOfTwoFriendsPaysTwiceTheBonus() {
		// Friends are added to the static list before the invite screen loads them.
		Request.addInvitableFriend("200000000000001", "An");
		Request.addInvitableFriend("200000000000002", "Binh");
		tapTask(freeGoldList(), 3);
		FaceBookInviteActivity invite = (FaceBookInviteActivity) follow(main);
		// The message shows 20 times the configured per-invite bonus, whatever the number of
		// friends selected.
		assertEquals(String.format(invite.getString(R.string.fb_invite_message), 20 * ServerConfig.fbIvfBonus),
				((TextView) invite.findViewById(R.id.txt_feedback)).getText().toString());
		invite.findViewById(R.id.authButton).performClick();
		GridView grid = invite.findViewById(R.id.gridViewFriendsNoWrap);
		// Waits until the grid lists exactly the two friends added above.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 ? grid : null);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 0);
		invite.findViewById(R.id.btn_fb_invite).performClick();
		// Confirms the WebDialog the invite opens, which sends the invites.
		waitFor(() -> showingDialog() instanceof com.facebook.widget.WebDialog ? showingDialog() : null)
				.findViewById(android.R.id.button1).performClick();
		// One bonus per invited friend: start balance plus 2 × INVITE_BONUS.
		int paid = GameServer.startBalance + 2 * InviteReplies.INVITE_BONUS;
		assertNotNull(waitFor(() -> account.balance == paid ? account : null));
		// Waits for any dialog whose visible text contains the doubled bonus followed by " xu!".
		Dialog credited = waitFor(() -> {
			Dialog shown = showingDialog();
			return shown != null && StandIns.visibleTexts(shown.getWindow().getDecorView()).toString()
					.contains(" " + 2 * InviteReplies.INVITE_BONUS + " xu!") ? shown : null;
		});
		assertNotNull(credited);
		// The client's cached money agrees with the server after the credit.
		assertEquals(paid, GameClient.getInstance().getPlayer().getMoney());
	}
}
