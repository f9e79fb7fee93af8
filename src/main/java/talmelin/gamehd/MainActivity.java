/*
 * Runs the main lobby screen. onCreate hosts MainItemsFragment under the tag "mainItems", reads
 * the daily-bonus extras, and when extras are present starts the news task and, if no push
 * registration id is stored yet, a registration task. It then picks the gold and player labels
 * from the login state and ServerConfig flags. The tab buttons swap ConfigListFragment or
 * FreegoldListFragment over the main items through the back stack, and the title switches between
 * homeTitle and taskTitle. The ProfileListener callbacks post tasks to the UI thread, and
 * showStatus draws the avatar, balances and unread count. Static helpers fetch text over HTTP, and
 * two parsers pull meta blocks into events or preferences.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.dialog.PlayerListDialog;
import archer.client.fragments.ConfigListFragment;
import archer.client.fragments.FreegoldListFragment;
import archer.client.fragments.MainItemsFragment;
import archer.client.handler.BaseHandler;
import archer.client.handler.MessageHandler;
import archer.client.match.Note;
import archer.client.listeners.ProfileListener;
import archer.client.utils.AppUtils;
import archer.client.utils.GcmUtils;
import archer.client.utils.Prefs;
import archer.client.utils.RequestBuilder;
import archer.client.utils.ServerConfig;
import archer.common.AvatarCatalog;
import archer.common.game.LevelAmounts;
import archer.common.util.Validator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

public class MainActivity extends BaseActivity implements ProfileListener {
	/**
	 * showStatus writes this static field on every status update.
	 */
	public static int selectedCategory = 0;
	
	Fragment mainItemsFragment = null;
	PlayerListDialog progressDialog;
	Fragment freeGoldFragment;
	private Fragment configFragment;
	/**
	 * Set only when the registration task starts. clearLoginTask nulls it, and onDestroy cancels
	 * it if it is still set.
	 */
	AsyncTask<Void, Void, Void> loginTask;
	String deviceKey;
	boolean dailyBonus = false;
	private byte bonusType = 0;
	private Handler handler = new Handler();
	private boolean created = false;
	/**
	 * parseNews appends to this list and never clears it, so repeated parses accumulate items.
	 */
	List<Note> events = new ArrayList<Note>();
	boolean showAllEvents = false;
	GCMController gcmController;
	private String homeTitle = "Home";
	private String taskTitle = "Nhiệm vụ";
	private TextView titleView;
	private boolean vipMode = false;

	static void clearLoginTask(MainActivity activity) {
		activity.loginTask = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.created = true;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		boolean login = GameClient.getInstance().loggedIn;
		// vipMode is true when the player is logged in or Google in-app purchases are enabled. It
		// picks the gold label when spareFlagP is off and the target of the top button.
		this.vipMode = login || ServerConfig.enableGoogleIap;

		// A fragment restored from saved state is reused; otherwise a fresh one is added.
		// commitAllowingStateLoss avoids the exception thrown when state has already
		// been saved.
		FragmentManager fm = getSupportFragmentManager();
		mainItemsFragment = fm.findFragmentByTag("mainItems");
		if (mainItemsFragment == null) {
			FragmentTransaction ft = fm.beginTransaction();
			mainItemsFragment = new MainItemsFragment();
			ft.add(R.id.frag, mainItemsFragment, "mainItems").commitAllowingStateLoss();
		}

		// Only a launch with extras reads the bonus values, starts the news task and tries push
		// registration. A plain launch skips all three.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			dailyBonus = extras.getBoolean("getDailyBonus");
			bonusType = extras.getByte("bonusType");
			new MainNewsTask(this).execute();

			// A sender id of "-1" disables push registration entirely.
			if (!ServerConfig.gcmSenderId.equalsIgnoreCase("-1")) {
				gcmController = (GCMController) getApplicationContext();
				boolean isHasNetwork = gcmController.hasNetworkConnection();
				if (isHasNetwork == true) {
					try {
						boolean checkService = false;

						// Make sure the device has the proper dependencies.
						int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
						// If Play Services are missing and the error is not user-recoverable, the
						// activity finishes. A recoverable error just skips registration, because
						// checkService stays false.
						if (resultCode != ConnectionResult.SUCCESS) {
							if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
								finish();
							}
						} else {
							checkService = true;
						}
						if (checkService) {
							deviceKey = GcmUtils.getRegistrationId(this);
							// A registration task starts only when no registration id is stored.
							// Any exception in this block is caught and ignored, so the screen
							// still builds.
							if (Validator.isEmpty(deviceKey)) {
								loginTask = new MainInitTask(this);
								loginTask.execute(null, null, null);
							}
						}
					} catch (Exception ep) {
					}
				}
			}
		}

		AppUtils.getStringRes(this, R.string.money);

		/* Get Views */
		String goldHint;
		TextView goldValue = (TextView) findViewById(R.id.goldValue);
		ImageView goldImg = (ImageView) findViewById(R.id.goldImg);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(taskTitle);

		// A positive level bonus is appended as a percentage: a bonus of 5 turns the money label
		// into "<money> (+5%)".
		int levelBonus = LevelAmounts.getAmountForLevel(GameClient.getInstance().getLevel());
		int goldDrawImg = R.drawable.battery;
		// With spareFlagP on, the prizes icon and money label show only when the player is logged
		// in and needsUpdate is true. Every other case shows the login prompt with the battery
		// icon.
		if (ServerConfig.spareFlagP) {
			if (GameClient.getInstance().loggedIn) {
				if (AppUtils.needsUpdate(this)) {
					goldHint = AppUtils.getStringRes(this, R.string.money);
					if (levelBonus > 0) {
						goldHint += " (+" + String.valueOf(levelBonus) + "%)";
					}
					goldDrawImg = R.drawable.prizes;
				} else {
					goldHint = AppUtils.getStringRes(this, R.string.start_login);
					goldDrawImg = R.drawable.battery;
				}
			} else {
				goldHint = AppUtils.getStringRes(this, R.string.start_login);
				goldDrawImg = R.drawable.battery;
			}
		} else {
			if (this.vipMode) {
				goldHint = AppUtils.getStringRes(this, R.string.money);
				if (levelBonus > 0) {
					goldHint += " (+" + String.valueOf(levelBonus) + "%)";
				}
				goldDrawImg = R.drawable.prizes;
			} else {
				goldHint = AppUtils.getStringRes(this, R.string.start_login);
				goldDrawImg = R.drawable.battery;
			}
		}
		goldValue.setText(goldHint);
		goldImg.setImageDrawable(getResources().getDrawable(goldDrawImg));


		// The player panel shows the login prompt unless the player is logged in and the general
		// setting is enabled. The null checks let layouts without these views work.
		if (!(login && ServerConfig.isGeneralSettingEnabled())) {
			ImageView playerImg = (ImageView) findViewById(R.id.playerImg);
			if (playerImg != null) {
				playerImg.setImageDrawable(getResources().getDrawable(R.drawable.battery));
			}
			
			TextView playerValue = (TextView) findViewById(R.id.playerValue);
			if (playerValue != null) {
				playerValue.setText(R.string.start_login);
			}
		}
	}

	@Override
	protected void onStop() {
		// The dialog is dismissed when the activity stops, so it does not stay attached to a
		// hidden window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (loginTask != null) {
			loginTask.cancel(true);
		}
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A command is sent on every resume, not only the first.
		Command cmd = CommandFactory.create(null, (byte) -45);
		GameClient.getInstance().send(cmd);
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new MessageHandler(this);
	}

	@Override
	public final void onStateChanged(byte Status, byte gold, int gem) {
		// The values are handed to MainStatusTask and posted with runOnUiThread, so every view
		// update runs on the UI thread.
		runOnUiThread(new MainStatusTask(this, Status, gold, gem));
	}

	/**
	 * The same player money fills three views: two use comma formatting and one is abbreviated.
	 * findById must return an avatar for avatarId, otherwise getAvatar throws.
	 */
	static void showStatus(MainActivity activity, byte unreadCount, byte avatarId, int category) {
		((ImageView) activity.findViewById(R.id.avatar))
				.setImageDrawable(AppUtils.loadItemIcon(activity, AvatarCatalog.getInstance().findById(avatarId).getAvatar()));
		((TextView) activity.findViewById(R.id.main_player_balance))
				.setText(AppUtils.formatWithCommas(GameClient.getInstance().getPlayer().getMoney()));
		((TextView) activity.findViewById(R.id.money))
				.setText(AppUtils.formatWithCommas(GameClient.getInstance().getPlayer().getMoney()));
		((TextView) activity.findViewById(R.id.money_short))
				.setText(AppUtils.abbreviateNumber(GameClient.getInstance().getPlayer().getMoney()));
		// unreadCount is a byte, so the counter shows values from -128 to 127.
		TextView countView = (TextView) activity.findViewById(R.id.mail_count);
		countView.setText(String.valueOf(unreadCount));
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.blink);
		// Blink the counter only while there is something unread
		if (unreadCount > 0) {
			countView.setAnimation(animation);
		} else {
			countView.clearAnimation();
		}
		// The cast requires mainItemsFragment to be a MainItemsFragment; onCreate and switchTab
		// only ever assign that type.
		MainActivity.selectedCategory = category;
		((MainItemsFragment) activity.mainItemsFragment).setBadgeCount(category);
	}

	public void onBtnclick(View src) {

		switch (src.getId()) {
			case R.id.btnFriendList:
				startActivity(new Intent(this, FriendListActivity.class));
				break;

			case R.id.sms_btBack:
				showConfirmDialog();
				break;
			
			// The three tab buttons share switchTab, which branches on the same view id.
			case R.id.tab1:
				switchTab(src.getId());
			break;
					
			case R.id.tab2:
				switchTab(src.getId());
			break;
			
			case R.id.tab3:
				switchTab(src.getId());
			break;
			
			case R.id.signout:
				this.openProfile();
				break;
			case R.id.top:
				// When spareFlagP is off, vipMode alone picks the screen. The break inside the if
				// stops the flag-on checks below from running.
				if (!ServerConfig.spareFlagP) {
					if (this.vipMode) {
						startActivity(new Intent(this, AddMoneyActivity.class));
					} else {
						startActivity(new Intent(this, LeaderBoardMainActivity.class));
					}
					break;
				}
				
				// When spareFlagP is on, a logged-in player who needsUpdate goes to
				// AddMoneyActivity. All other cases open the leaderboard.
				if (GameClient.getInstance().loggedIn) {
					if (!AppUtils.needsUpdate(this)) {
						startActivity(new Intent(this, LeaderBoardMainActivity.class));
					} else {
						startActivity(new Intent(this, AddMoneyActivity.class));
					}
				} else {
					startActivity(new Intent(this, LeaderBoardMainActivity.class));
				}
				break;
			case R.id.notification:
				startActivity(new Intent(this, MailboxActivity.class));
				break;
				
			case R.id.signin:
				// This uses the same condition as the player panel in onCreate: logged in and
				// general setting enabled.
				if (GameClient.getInstance().loggedIn && ServerConfig.isGeneralSettingEnabled()) {
					startActivity(new Intent(this, AppSuggessionsActivity.class));
				} else {
					startActivity(new Intent(this, LeaderBoardMainActivity.class));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Each tab toggles. The first press builds its fragment and replaces the container, and the
	 * back stack entry is added only when the stack is empty. A press while the fragment is
	 * visible detaches it, pops the stack and restores taskTitle.
	 */
	private void switchTab(int i) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		switch (i) {
			case R.id.tab1:
				if (configFragment == null) {
					configFragment = new ConfigListFragment();
					this.titleView.setText(this.homeTitle);
				} else if (configFragment.isVisible()) {
					// detachFragments commits ft itself, so this path returns without committing
					// again.
					this.detachFragments(ft);
					fm.popBackStackImmediate();
					this.titleView.setText(this.taskTitle);
					return;
				}
				
				if (fm.getBackStackEntryCount() == 0) {
					ft.addToBackStack("mainItems");
					this.titleView.setText(this.homeTitle);
				}
				
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.replace(R.id.frag, configFragment, "config");
				break;
			case R.id.tab3:
				if (freeGoldFragment == null) {
					freeGoldFragment = new FreegoldListFragment();
					this.titleView.setText(this.homeTitle);
				} else if (freeGoldFragment.isVisible()) {
					this.detachFragments(ft);
					fm.popBackStackImmediate();
					this.titleView.setText(this.taskTitle);
					return;
				}
				
				if (fm.getBackStackEntryCount() == 0) {
					ft.addToBackStack("mainItems");
					this.titleView.setText(this.homeTitle);
				}
				
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.replace(R.id.frag, freeGoldFragment, "freeGold");
				break;
				
			// tab2 always returns before the final commit. With an empty back stack it only opens
			// DailyTaskActivity when needsUpdate is true; otherwise it pops back to the main
			// items.
			case R.id.tab2:
				
				if (mainItemsFragment == null) {
					mainItemsFragment = new MainItemsFragment();
					this.titleView.setText(this.taskTitle);
				}
				
				if (fm.getBackStackEntryCount() == 0) {
					if (AppUtils.needsUpdate(this)) {
						startActivity(new Intent(this, DailyTaskActivity.class));
					}
					return;
				} else {
					this.titleView.setText(this.taskTitle);
					this.detachFragments(ft);
					fm.popBackStackImmediate();
					return;
				}
				
				
			default:
				break;
		}
		// This commit is reached by the replace paths of tab1 and tab3, and by unknown ids, which
		// commit an empty transaction.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 sends a fixed kind. Any other code is mapped through
		// ServerConfig.getPackageName to a package, and that pair is reported only if the app is
		// installed and its stored timestamp is recent. Otherwise an error is shown.
		if (requestCode == 1) {
			RequestBuilder.sendKind((byte) -34);
		} else {
			String packageName = AppUtils.extractPackageName(ServerConfig.getPackageName(requestCode));
			// A code that maps to no package name does nothing.
			if (packageName != null) {
				if (AppUtils.isPackageInstalled(this, packageName) && Prefs.isTimestampRecent(this, packageName)) {
					String deviceId = AppUtils.getDeviceId2(this);
					RequestBuilder.sendPair(packageName, deviceId);
				} else {
					this.showError(getResources().getString(R.string.app_uninstalled));
				}
			}
		}
	}

	/**
	 * The visible overlay fragment is detached and its field nulled, so the next tab press builds
	 * a fresh instance. The transaction passed in is committed here, so callers must not commit it
	 * again.
	 */
	private void detachFragments(FragmentTransaction ft) {
		if (configFragment != null && configFragment.isVisible()) {
			ft.detach(configFragment);
			configFragment = null;
		}
		if (freeGoldFragment != null && freeGoldFragment.isVisible()) {
			ft.detach(freeGoldFragment);
			freeGoldFragment = null;
		}
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		this.detachFragments(fm.beginTransaction());
		// When nothing is left to pop, the exit confirmation is shown instead of closing the
		// activity.
		if (fm.popBackStackImmediate()) {
			this.titleView.setText(this.taskTitle);
		} else {
			this.showConfirmDialog();
		}
	}

	/**
	 * Fetches a page with a GET that asks for gzip, using 10-second connect and read timeouts. The
	 * body is buffered and gunzipped when the Content-Encoding header says gzip. Lines are joined
	 * with no separator, so "a\nb" becomes "ab".
	 */
	public static String fetchText(String urlString) throws IOException, URISyntaxException {
		DefaultHttpClient client = null;
		try {
			URL url = new URL(urlString);

			HttpGet get = new HttpGet(url.toURI());
			get.addHeader("Accept-Encoding", "gzip");

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			client = new DefaultHttpClient(httpParams);

			HttpResponse response = client.execute(get);

			HttpEntity entity = new BufferedHttpEntity(response.getEntity());
			InputStream inputStream = entity.getContent();

			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				inputStream = new GZIPInputStream(inputStream);
			}

			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream), 8 * 1024);
			StringBuffer value = new StringBuffer();
			String currentWord;
			while ((currentWord = br.readLine()) != null) {
				value.append(currentWord);
			}
			br.close();

			String data = value.toString();
			return data;
		} catch (Throwable e) {
			// sneakyThrow never returns, and the throw statement satisfies the compiler. Any
			// Throwable, checked or not, leaves the method unwrapped.
			throw sneakyThrow(e);
		} finally {
			if (client != null) {
				// The connection manager is shut down in finally, so its connections are released
				// on success and on failure.
				client.getConnectionManager().shutdown();
			}
		}
	}

	public final void parseNews(String text) {
		// The newsId must be one digit. The content needs at least four ';' parts with an integer
		// first, or parsing throws. For example, <meta newsId="3">7;a;b;c</meta> adds Note(7, "a",
		// "b", "c"). Items build up in events across calls.
		Pattern pattern = Pattern.compile(".*?<meta newsId=\"\\d\">(.*?)</meta>" + ".*?", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			String content = matcher.group(1);
			// Any fields past the fourth are dropped: "7;a;b;c;d" gives a fourth field of "c".
			String[] parts = content.split(";");

			Note info = new Note(Integer.parseInt(parts[0]), parts[1], parts[2], parts[3]);
			events.add(info);
		}
	}

	public final void saveInform(String text) {
		// Each match with a one- or two-digit informId becomes the line "id#trimmed content". For
		// example, informId="05"> hi </meta> gives "5#hi", because parseInt drops the leading
		// zero.
		Pattern pattern = Pattern.compile(".*?<meta informId=\"(\\d{1,2})\">(.*?)</meta>" + ".*?", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(text);
		StringBuilder sb = new StringBuilder();
		while (matcher.find()) {
			int id = Integer.parseInt(matcher.group(1));
			String content = matcher.group(2);
			sb.append(id).append("#").append(content.trim()).append("\n");
		}
		// The trailing newline is removed and the preference is written only when at least one
		// block matched. Text with no matches keeps the earlier "inform" value.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);

			Editor editor = AppUtils.getPreferences(this).edit();
			editor.putString("inform", sb.toString());
			editor.commit();
		}
	}

	@Override
	public final void onReady() {
		// onReady, onProgress and onStep all hand their work to the UI thread through
		// runOnUiThread.
		runOnUiThread(new MainBalanceTask(this));
	}

	@Override
	public final void onProgress(byte taskId, int progress) {
		runOnUiThread(new MainDialogUpdateTask(this, taskId, progress));
	}

	@Override
	public final void onStep(byte step) {
		runOnUiThread(new MainDialogNotifyTask(this, step));
	}

	// Rethrows any throwable without having to declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it never fails. At the call site T is inferred as
		// RuntimeException, so no checked exception needs to be declared.
		throw (T) thrown;
	}
}
