package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.StandIns.follow;
import static talmelin.gamehd.StandIns.showingDialog;
import static talmelin.gamehd.StandIns.waitFor;
import static talmelin.gamehd.StandIns.waitForDialogWith;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import archer.client.utils.ServerConfig;

/** The start jobs, each from the screen the app opens it on, against the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
	/**
	 * Recreated before every test, so each test has its own server ports, prefs and proxy setting.
	 */
	private StandIns standIns;

	@Before
	public void startStandIns() throws Exception {
		standIns = new StandIns();
		// This is the only account at the start, so accounts.size() stays 1 until something
		// registers, and the balance is the number the Main tests wait for.
		standIns.game.addAccount("tester01", "secret77").balance = 123456;
	}

	@After
	public void stopStandIns() throws Exception {
		standIns.close();
	}

	/** LoginActivity as the app opens it, once the remote config has been read. */
	private LoginActivity loginScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertNotNull("config read", waitFor(() -> standIns.web.getAddress().equals(ServerConfig.newsIp) ? login : null));
		return login;
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private MainActivity logInToMain(LoginActivity login, String name, String password) {
		type(login, R.id.emailField, name);
		type(login, R.id.passwordField, password);
		login.findViewById(R.id.login_button).performClick();
		// follow waits up to thirty seconds and returns null when no screen starts, so the cast
		// then gives null rather than throwing.
		return (MainActivity) follow(login);
	}

	/** Waits until the view's text reads the number (separators aside); the text it ends with. */
	private static String waitForNumber(Activity screen, int id, String number) {
		TextView view = (TextView) screen.findViewById(id);
		// replaceAll("\\D", "") drops every non-digit, so a display such as "123,456" reads
		// "123456".
		waitFor(() -> view.getText().toString().replaceAll("\\D", "").equals(number) ? view : null);
		// When waitFor times out it returns null without failing; the digits read here are then
		// whatever the view shows, so the caller's assertEquals reports the actual value.
		return view.getText().toString().replaceAll("\\D", "");
	}

	@Test
	public void nameAndPasswordReachMainShowingTheBalance() {
		MainActivity main = logInToMain(loginScreen(), "tester01", "secret77");
		assertEquals("123456", waitForNumber(main, R.id.money, "123456"));
		assertEquals("123456", waitForNumber(main, R.id.main_player_balance, "123456"));
	}

	@Test
	public void wrongPasswordShowsTheRefusal() {
		LoginActivity login = loginScreen();
		type(login, R.id.emailField, "tester01");
		type(login, R.id.passwordField, "wrong123");
		login.findViewById(R.id.login_button).performClick();
		assertNotNull(waitForDialogWith(login.getString(R.string.invalid_username_password)));
		// Only the refusal dialog may follow: no intent to start another screen should be queued.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void aNameTooShortIsExplainedNotTakenForALostConnection() {
		LoginActivity login = loginScreen();
		type(login, R.id.emailField, "abc");
		type(login, R.id.passwordField, "secret77");
		login.findViewById(R.id.login_button).performClick();
		// The expected text is the err_invalid_username template filled with 20.
		assertNotNull(waitForDialogWith(String.format(login.getString(R.string.err_invalid_username), 20)));
	}

	@Test
	public void emptyNameIsRefusedBeforeAnythingIsSent() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.switch_mode_button).performClick();
		type(login, R.id.passwordField, "secret88");
		type(login, R.id.confirmPasswordField, "secret88");
		login.findViewById(R.id.switch_mode_button).performClick();
		assertNotNull(waitForDialogWith(login.getString(R.string.err_user_name_is_null)));
		assertEquals(1, standIns.game.accounts.size());
	}

	@Test
	public void registerPicksTheFirstAvatarThenReachesMain() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.switch_mode_button).performClick();
		type(login, R.id.emailField, "newbie01");
		type(login, R.id.passwordField, "secret88");
		type(login, R.id.confirmPasswordField, "secret88");
		login.findViewById(R.id.switch_mode_button).performClick();
		SelectAvatarActivity avatars = (SelectAvatarActivity) follow(login);
		assertNotNull(standIns.game.accounts.get("newbie01"));
		GridView grid = (GridView) avatars.findViewById(R.id.avatar);
		// The avatar grid fills asynchronously, so the click waits until the adapter has at least
		// one item; position 0 is the first avatar.
		assertNotNull(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 ? grid : null));
		grid.performItemClick(null, 0, 0);
		assertTrue(follow(avatars) instanceof MainActivity);
	}

	@Test
	public void forgotPasswordSendsTheNameAndAnUnknownNameIsRefused() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.forgotPasswordText).performClick();
		// No wait here: the input dialog is expected to be showing as soon as the link's click
		// returns.
		Dialog input = showingDialog();
		((EditText) input.findViewById(R.id.input_edit)).setText("forgetful1");
		input.findViewById(R.id.confirm_button).performClick();
		assertNotNull(waitForDialogWith(login.getString(R.string.invalid_username_password)));
		assertTrue(standIns.game.namesLoggedIn.contains("forgetful1"));
		assertNull(standIns.game.accounts.get("forgetful1"));
	}

	@Test
	public void aNewerConfigVersionShowsTheUpdateDialog() {
		// Set before loginScreen so the config read on the login screen already carries the higher
		// version.
		standIns.web.setConfig("version", "99.0.0");
		LoginActivity login = loginScreen();
		type(login, R.id.emailField, "tester01");
		type(login, R.id.passwordField, "secret77");
		login.findViewById(R.id.login_button).performClick();
		// 2131165649: the optional-update question of LoginActivity.confirmOptionalUpdate
		assertNotNull(waitForDialogWith(login.getString(2131165649)));
	}

	@Test
	public void anUpdateSentWithoutItsLengthStillOpensTheInstaller() {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// "PK update" is 9 characters; the last assertion compares the saved file's length with
		// that, so a short or overlong download fails.
		standIns.web.setPage("/download/TalmeLin.apk", "PK update");
		standIns.web.setConfig("informtext", "http://" + standIns.web.getAddress() + "/download/TalmeLin.apk");
		LoginActivity login = loginScreen();
		android.content.Intent install = waitFor(() -> shadowOf(login).getNextStartedActivity());
		assertNotNull("the installer opened", install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("PK update".length(), new java.io.File(install.getData().getPath()).length());
	}

	@Test
	public void savedCredentialsReachMain() {
		LoginActivity login = loginScreen();
		((CheckBox) login.findViewById(R.id.rememberLoginCheckBox)).setChecked(true);
		logInToMain(login, "tester01", "secret77");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Activity next = follow(splash);
		assertTrue(String.valueOf(next), next instanceof MainActivity);
	}

	@Test
	public void logOutReturnsToLogin() {
		MainActivity main = logInToMain(loginScreen(), "tester01", "secret77");
		waitForNumber(main, R.id.money, "123456");
		main.onBackPressed();
		// Back on Main raises the server_shutdown_error dialog; its confirm button is what leads
		// back to LoginActivity.
		waitForDialogWith(main.getString(R.string.server_shutdown_error)).findViewById(R.id.confirm_button).performClick();
		assertTrue(follow(main) instanceof LoginActivity);
	}
}
