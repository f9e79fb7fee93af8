package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.StandIns.showingDialog;
import static talmelin.gamehd.StandIns.waitFor;
import static talmelin.gamehd.StandIns.waitForDialogWith;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.game.net.client.GameClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import archer.client.utils.ServerConfig;
import standin.EventReplies;

/** The lobby's extra jobs, each from where the app or the device starts it. */
@RunWith(RobolectricTestRunner.class)
public class LobbyExtrasTest {
	private StandIns standIns;
	/** The screens the test brought up; their loading timers would resend and log out later on. */
	private final java.util.List<SupportedNetworkHandlerActivity> screens = new java.util.ArrayList<SupportedNetworkHandlerActivity>();

	/**
	 * Records the screen and hands it back, so it can wrap a build or follow expression in place.
	 */
	private <T extends SupportedNetworkHandlerActivity> T up(T screen) {
		screens.add(screen);
		return screen;
	}

	/**
	 * Read when the test instance is built, before any test changes them, so teardown can put the
	 * original values back.
	 */
	private final String gcmSenderId = ServerConfig.gcmSenderId;
	private final String gcmEndpoint = ServerConfig.gcmEndpoint;

	@Before
	public void startStandIns() throws Exception {
		standIns = new StandIns();
	}

	@After
	public void stopStandIns() throws Exception {
		// ServerConfig fields are static, so values left here would carry into the next test
		// class.
		ServerConfig.hasEvent = false;
		ServerConfig.gcmSenderId = gcmSenderId;
		ServerConfig.gcmEndpoint = gcmEndpoint;
		for (SupportedNetworkHandlerActivity screen : screens) {
			screen.hideLoading();
		}
		standIns.close();
	}

	/** A player logged in straight through the client, as the login screen leaves it. */
	private void logIn(String name, String password) throws Exception {
		standIns.game.addAccount(name, password);
		StandIns.logIn(standIns.game.getPort(), name, password);
	}

	/** Main with its menu item of the label given tapped (its icon); the screen it opens, brought up. */
	private SupportedNetworkHandlerActivity tapMenuItem(int label) {
		MainActivity main = up(Robolectric.buildActivity(MainActivity.class).setup().get());
		// Running the main looper's pending work lets Main fill its menu before the label is
		// searched for.
		shadowOf(Looper.getMainLooper()).idle();
		// The label text is looked up in Main's horizontal layout, so the label argument must be a
		// string resource.
		View icon = findIcon(main.findViewById(R.id.HorizontalLayout), main.getString(label));
		icon.performClick();
		// The cast holds for every screen these menu items open, which all extend
		// SupportedNetworkHandlerActivity.
		return up((SupportedNetworkHandlerActivity) StandIns.follow(main));
	}

	/** The icon of the menu item whose label reads text: the first view of the label's item. */
	private static View findIcon(View view, String text) {
		// A matching label's icon is the first child of the label's parent, or that child's own
		// first child when it is a group. For example, a parent holding [FrameLayout[ImageView],
		// TextView] yields the ImageView.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			View first = ((ViewGroup) view.getParent()).getChildAt(0);
			return first instanceof ViewGroup ? ((ViewGroup) first).getChildAt(0) : first;
		}
		// Searches depth first through the children in order, and the first match wins; the loop
		// condition stops at any view that is not a group.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findIcon(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		// Null when no view in this subtree reads the text.
		return null;
	}

	/** The URL the screen's web view was last told to load. */
	private static String loaded(android.app.Activity screen, int webView) {
		// Reads the shadow's record of the last load, so no page has to be rendered.
		return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
	}

	@Test
	public void theEventListShowsTheServersEventsAndOpensOne() throws Exception {
		logIn("events01", "secret1");
		ServerConfig.newsIp = standIns.web.getAddress();
		EventHtmlListActivity events = (EventHtmlListActivity) tapMenuItem(2131165353);
		ListView list = events.findViewById(2131558682);
		waitFor(() -> list.getAdapter() != null ? list : null);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(StandIns.visibleTexts(row).contains("Sự kiện 1"));
		list.performItemClick(row, 0, 0);
		WebViewActivity page = up((WebViewActivity) StandIns.follow(events));
		assertEquals("http://" + standIns.web.getAddress() + "/event/1.html", loaded(page, R.id.webView));
		// The server learns of an opened event asynchronously, so its record is polled before the
		// assertion.
		waitFor(() -> EventReplies.opened.contains(1) ? list : null);
		assertTrue(EventReplies.opened.contains(1));
	}

	@Test
	public void aWeeksDropwordsShowWithTheFoundOnesHighlighted() throws Exception {
		logIn("words01", "secret1");
		// Set before Main is built, since the dropword item is reached from its menu.
		ServerConfig.hasEvent = true;
		DropwordActivity dropword = (DropwordActivity) tapMenuItem(2131165359);
		TextView words = dropword.findViewById(R.id.words_detail);
		waitFor(() -> words.getText().length() > 0 ? words : null);
		assertEquals("CHÚC MỪNG NĂM MỚI ", words.getText().toString());
		Spanned text = (Spanned) words.getText();
		StringBuilder highlighted = new StringBuilder();
		// Joins each highlighted span with a trailing space; two spans over the first and third
		// words give the expected value, which agrees with the count of 2 shown.
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			highlighted.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(' ');
		}
		assertEquals("CHÚC NĂM ", highlighted.toString());
		assertEquals("2", ((TextView) dropword.findViewById(R.id.count_title)).getText().toString());
	}

	@Test
	public void twoWeekTabsInARowBothShowTheirWeeksWords() throws Exception {
		logIn("words02", "secret1");
		ServerConfig.hasEvent = true;
		DropwordActivity dropword = (DropwordActivity) tapMenuItem(2131165359);
		TextView first = dropword.findViewById(R.id.date_title);
		waitFor(() -> first.getText().length() > 0 ? first : null);
		// For each tab, the date shown before the click is kept, and the wait ends once a visible
		// date title differs from it, so the words read afterwards belong to the new week.
		for (int tab : new int[] {R.id.tab_button_1, R.id.tab_button_2}) {
			String before = ((TextView) dropword.findViewById(R.id.date_title)).getText().toString();
			dropword.findViewById(tab).performClick();
			TextView date = waitFor(() -> {
				TextView shown = dropword.findViewById(R.id.date_title);
				return shown != null && shown.isShown() && !shown.getText().toString().equals(before) ? shown : null;
			});
			assertNotNull("the week's words are not shown after tab " + tab, date);
			assertEquals("CHÚC MỪNG NĂM MỚI ", ((TextView) dropword.findViewById(R.id.words_detail)).getText().toString());
		}
	}

	@Test
	public void theRulesPageOfTheGameLoadsInTheWebView() throws Exception {
		// The game id is set on the shared client before the rules screen is built, and it chooses
		// the page that loads.
		GameClient.getInstance().setGameId((byte) 4);
		WebViewActivity rules = up(Robolectric.buildActivity(WebViewActivity.class).setup().get());
		shadowOf(Looper.getMainLooper()).idle();
		String url = loaded(rules, R.id.webView);
		assertTrue(url, url.endsWith("/guide/luatchoi/tlmn.html"));
		String page = new String(new java.net.URL("http://" + standIns.web.getAddress() + "/guide/luatchoi/tlmn.html")
				.openStream().readAllBytes(), "UTF-8");
		assertTrue(page.contains("Luật chơi tlmn"));
	}

	@Test
	public void theDrawersRulesItemOnPhomsTableListOpensPhomsRules() throws Exception {
		logIn("rules01", "secret1");
		// Walks room type, room list and table list the way a player does, collecting each screen
		// for teardown.
		SupportedNetworkHandlerActivity roomTypes = tapMenuItem(R.string.game_phom_p);
		roomTypes.findViewById(R.id.solotable_btn).performClick();
		SupportedNetworkHandlerActivity roomList = up((SupportedNetworkHandlerActivity) StandIns.follow(roomTypes));
		android.widget.GridView rooms = roomList.findViewById(R.id.room_list);
		waitFor(() -> rooms.getAdapter() != null ? rooms : null);
		rooms.performItemClick(null, 0, 0);
		TableListActivity tables = up((TableListActivity) StandIns.follow(roomList));
		tables.findViewById(R.id.buttonOpenDrawer).performClick();
		ListView menu = tables.findViewById(R.id.listViewMenu);
		// Drawer row 2 is the rules item; its visible text is checked before it is tapped.
		View rules = menu.getAdapter().getView(2, null, menu);
		assertEquals("[Luật chơi]", StandIns.visibleTexts(rules).toString());
		menu.performItemClick(rules, 2, 0);
		WebViewActivity page = up((WebViewActivity) StandIns.follow(tables));
		shadowOf(Looper.getMainLooper()).idle();
		String url = loaded(page, R.id.webView);
		assertTrue(url, url.endsWith("/guide/luatchoi/phom.html"));
	}

	/** Main's settings tab, its password row tapped, the three fields filled and confirmed. */
	private Dialog changePassword(String current, String next) throws Exception {
		// Logs in as setter01 with secret1, so the current password a caller passes is compared
		// against that.
		logIn("setter01", "secret1");
		MainActivity main = up(Robolectric.buildActivity(MainActivity.class).setup().get());
		main.findViewById(R.id.tab1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView settings = main.findViewById(R.id.menuList);
		// Passes the adapter's own id for row 2, so a click listener that reads the id sees the
		// same value a real tap would give it.
		settings.performItemClick(null, 2, settings.getAdapter().getItemId(2));
		Dialog dialog = showingDialog();
		((EditText) dialog.findViewById(R.id.txt_current_password)).setText(current);
		((EditText) dialog.findViewById(R.id.txt_new_password)).setText(next);
		((EditText) dialog.findViewById(R.id.txt_confirm_password)).setText(next);
		dialog.findViewById(R.id.confirm_button).performClick();
		return dialog;
	}

	@Test
	public void aPasswordChangeIsSentAndAccepted() throws Exception {
		changePassword("secret1", "newpass9");
		assertNotNull(waitForDialogWith("Đổi mật khẩu thành công."));
		// The server's account record now holds the new password.
		assertEquals("newpass9", standIns.game.accounts.get("setter01").password);
	}

	@Test
	public void aTooShortNewPasswordIsRefusedBeforeSending() throws Exception {
		Dialog form = changePassword("secret1", "abc");
		// Waits for a dialog other than the form itself, which is the refusal.
		Dialog refusal = waitFor(() -> showingDialog() != form ? showingDialog() : null);
		assertTrue(StandIns.visibleTexts(refusal.getWindow().getDecorView()).toString().contains("6"));
		Thread.sleep(300);
		assertEquals("secret1", standIns.game.accounts.get("setter01").password);
	}

	/**
	 * The store's broadcast as the device delivers it: to the receiver the manifest names for it
	 * (Robolectric resolves it but leaves the delivery to its caller).
	 */
	@Test
	public void anInstallReferrerLandsInThePrefs() throws Exception {
		// The value is URL-encoded as the store sends it: cpid 12 is stored as an int, subcp as
		// summer, and nick as recommender.
		android.content.SharedPreferences prefs = receiveReferrer("cpid%3D12%26subcp%3Dsummer%26nick%3Dfriend01");
		assertEquals(12, prefs.getInt("cpid", 0));
		assertEquals("summer", prefs.getString("subcp", null));
		assertEquals("friend01", prefs.getString("recommender", null));
		// a bare parameter and a cpid that is no number: what follows is still saved
		receiveReferrer("utm_term%26cpid%3Dsummer%26nick%3Dfriend02");
		// The recommender is still overwritten by the second referrer's nick.
		assertEquals("friend02", prefs.getString("recommender", null));
	}

	private static android.content.SharedPreferences receiveReferrer(String value) throws Exception {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// Built the way the store sends it: the install-referrer action, the app's package and the
		// referrer extra.
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", value);
		// Takes the first receiver the manifest declares for this action, builds it by reflection
		// and calls onReceive directly, since Robolectric does not deliver it.
		String receiver = app.getPackageManager().queryBroadcastReceivers(referrer, 0).get(0).activityInfo.name;
		((android.content.BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance())
				.onReceive(app, referrer);
		// Returns the prefs file the receiver writes to, for the caller to read back.
		return app.getSharedPreferences("ArcherPrefsFile", 0);
	}

	/**
	 * A login fetches the ads with the config's app id; the ad client keeps naming its own server,
	 * and the JVM's proxy setting (StandIns) takes its requests to the web stand-in.
	 */
	@Test
	public void anAdBannerShowsTheStandInsAdAndAClickOpensItsLink() throws Exception {
		standIns.game.addAccount("adsplayer", "secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Logs in through the real login screen, since the ad fetch is checked as part of a login.
		assertNotNull("config read", waitFor(() -> standIns.web.getAddress().equals(ServerConfig.newsIp) ? login : null));
		((EditText) login.findViewById(R.id.emailField)).setText("adsplayer");
		((EditText) login.findViewById(R.id.passwordField)).setText("secret1");
		login.findViewById(R.id.login_button).performClick();
		MainActivity main = up((MainActivity) StandIns.follow(login));
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		android.content.SharedPreferences cache = app.getSharedPreferences("5play_caching_config_data", 0);
		// Polls the cache until a popup entry exists, the sign that the ad config was fetched.
		assertNotNull("no popup fetched", waitFor(() -> cache.contains("popup") ? cache : null));
		// The first ad request's body must carry the config's admob app id.
		assertTrue(standIns.web.ads.requests.get(0).contains("\"appid\":\"" + ServerConfig.admobAppId + "\""));
		// Main is left first, so the lucky-box screen is built on its own.
		StandIns.leave(main, null);
		org.robolectric.android.controller.ActivityController<LuckyBoxActivity> boxScreen = Robolectric.buildActivity(LuckyBoxActivity.class).setup();
		LuckyBoxActivity box = up(boxScreen.get());
		android.widget.ImageView ad = box.findViewById(R.id.banner_ad).findViewById(R.id.imageView);
		assertNotNull("no banner image", waitFor(() -> ad.getDrawable()));
		ad.performClick();
		Intent link = shadowOf(box).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(standIns.web.ads.banner.get("linkUrl"), link.getDataString());
		// the player leaves the screen: its banner stops rotating once it is no longer shown
		boxScreen.pause().stop().destroy();
	}

	/** An ad config with the popup on and no show or hide weight: the screen opens and shows the own banner. */
	@Test
	public void anAdConfigWithoutWeightsStillOpensTheScreenWithTheOwnBanner() throws Exception {
		// The ad data is changed before the login, so the fetched config has the popup on and
		// neither weight.
		standIns.web.ads.data.put("popupEnabled", 1);
		standIns.web.ads.data.remove("showWeight");
		standIns.web.ads.data.remove("hideWeight");
		standIns.game.addAccount("noweights", "secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertNotNull("config read", waitFor(() -> standIns.web.getAddress().equals(ServerConfig.newsIp) ? login : null));
		((EditText) login.findViewById(R.id.emailField)).setText("noweights");
		((EditText) login.findViewById(R.id.passwordField)).setText("secret1");
		login.findViewById(R.id.login_button).performClick();
		MainActivity main = up((MainActivity) StandIns.follow(login));
		android.content.SharedPreferences cache = org.robolectric.RuntimeEnvironment.getApplication()
				.getSharedPreferences("5play_caching_config_data", 0);
		// The config without weights must still be fetched and cached.
		assertNotNull("no popup fetched", waitFor(() -> cache.contains("popup") ? cache : null));
		StandIns.leave(main, null);
		org.robolectric.android.controller.ActivityController<LuckyBoxActivity> boxScreen = Robolectric.buildActivity(LuckyBoxActivity.class).setup();
		LuckyBoxActivity box = up(boxScreen.get());
		android.widget.ImageView ad = box.findViewById(R.id.banner_ad).findViewById(R.id.imageView);
		// The screen still shows a banner image from that config.
		assertNotNull("no banner image", waitFor(() -> ad.getDrawable()));
		boxScreen.pause().stop().destroy();
	}

	/**
	 * Main opened after a log-in registers for pushes and posts the id to the register URL; a
	 * pushed message, delivered as the device does to the receiver the manifest names and the
	 * service it starts, shows its notification, which opens the login screen.
	 */
	@Test
	public void aPushedMessageShowsItsNotificationAndTheRegistrationReachedTheWebStandIn() throws Exception {
		logIn("push01", "secret1");
		ServerConfig.gcmEndpoint = "http://" + standIns.web.getAddress() + "/WebCommon/notification/register";
		ServerConfig.gcmSenderId = "standin";
		ServerConfig.newsIp = standIns.web.getAddress();
		up(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("getDailyBonus", false)).setup().get());
		String posted = waitFor(() -> standIns.web.registrations.isEmpty() ? null : standIns.web.registrations.get(0));
		assertNotNull("no registration posted", posted);
		// The registration id starts with the sender id set above, and the post names the
		// logged-in player.
		assertTrue(posted, posted.contains("registerId=standin-standin-") && posted.contains("playerName=push01"));

		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("Message", "Giải đấu mới bắt đầu");
		// The receiver is resolved from the manifest and registered for the push action, so the
		// ordered broadcast reaches it.
		String name = app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name;
		android.content.BroadcastReceiver receiver =
				(android.content.BroadcastReceiver) Class.forName(name).getDeclaredConstructor().newInstance();
		app.registerReceiver(receiver, new android.content.IntentFilter(push.getAction()));
		app.sendOrderedBroadcast(push, null);
		// Running the main looper lets the receiver run and start its service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		// The service intent the receiver started is handed to a built GCMIntentService and run
		// with one start command.
		Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
		android.app.NotificationManager notifications =
				(android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Polls until notification id 1 is shown.
		android.app.Notification shown = waitFor(() -> shadowOf(notifications).getNotification(1));
		assertEquals("Giải đấu mới bắt đầu", shadowOf(shown).getContentText().toString());
		// The notification's content intent opens the login screen.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void loadingScreenOpensTheLoginScreen() {
		LoadingScreen loading = Robolectric.buildActivity(LoadingScreen.class).setup().get();
		// Waits for the loading screen to start its next activity on its own.
		Intent next = waitFor(() -> shadowOf(loading).getNextStartedActivity());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
