/*
 * Static helpers for the game client: number, name, date and duration formatting, screen and
 * network queries, asset icon loading, mapping game ids to screens and text, and device,
 * distribution and version lookups. Several lookups read a one-line text resource under META-INF
 * and cache it in the same preferences file that getPreferences opens. checkRequiredApps passes
 * the user's answer to StoreInstallListener, and runAndWait relies on LatchRunnable to release its
 * latch. The class holds no fields; shared state comes from ServerConfig, Prefs, GameClient and
 * that preferences file.
 */
package archer.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import archer.adfplay.model.AdConfig;
import archer.adfplay.model.AdData;
import archer.adfplay.network.AdManager;
import archer.adfplay.view.AdCommonBannerView;
import archer.adfplay.view.PopupController;
import archer.client.dialog.DialogType;
import archer.client.dialog.MessageDialog;
import archer.client.dialog.RegisterDialog;
import archer.client.dialog.TwoFingerDialog;
import archer.client.listeners.ReadyListener;
import archer.client.listeners.TickListener;
import archer.client.listeners.LoadingRunner;
import archer.common.Badge;
import archer.common.SeatClass;
import archer.common.Version;
import archer.common.VersionComparison;
import archer.common.game.CheckResult;
import archer.common.game.DeviceInfoField;
import archer.common.game.TelcoProvider;

import talmelin.gamehd.ChanTableActivity;
import talmelin.gamehd.CotuongTableActivity;
import talmelin.gamehd.CoupTableActivity;
import talmelin.gamehd.BacayTableActivity;
import talmelin.gamehd.LiengTableActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.MaubinhTableActivity;
import talmelin.gamehd.PokerTableActivity;
import talmelin.gamehd.RoomTypesActivity;
import talmelin.gamehd.PhomTableActivity;
import talmelin.gamehd.TLMNTableActivity;
import talmelin.gamehd.TableListActivity;
import talmelin.gamehd.XamTableActivity;
import talmelin.gamehd.XiDzachTableActivity;
import talmelin.gamehd.XengClientActivity;
import talmelin.gamehd.XitoTableActivity;

import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public final class AppUtils {

	public static String abbreviateNumber(int number) {
		// Values above 100,000,000 show whole millions and values from 100,000 show whole
		// thousands, both truncated: 250,000,000 gives "250M", 1,234,567 gives "1234K", 99,999
		// stays "99999"; negative values are always returned in full.
		if (number > 100_000_000) {
			int index = number / 1_000_000;
			return index + "M";
		} else if (number >= 100_000) {
			int index = number / 1000;
			return index + "K";
		}
		return Integer.toString(number);
	}

	public static String shortenName(String text) {
		// Names of up to seven characters are returned unchanged; longer ones keep six characters
		// plus two dots, so "abcdefghi" becomes "abcdef..". A null text throws
		// NullPointerException.
		if (text.length() > 7) {
			return text.substring(0, 6) + "..";
		}
		return text;
	}

	public static boolean checkRequiredApps(final Context context, final Runnable fallbackAction) {

		// Walks the parallel ServerConfig arrays by index, so they must be the same length. It
		// stops at the first app that is neither installed nor recorded as installed in Prefs.
		for (int i = 0; i < ServerConfig.newGameNames.length; i++) {
			String packName = ServerConfig.newGameNames[i];
			String gameName = ServerConfig.newGameKeys[i];
			String url = ServerConfig.newGameExtras[i];
			// The entry may be a plain package name or a market URI; Prefs is keyed by the bare
			// package name.
			String marketPackage = extractPackageName(packName);

			if (isPackageInstalled(context, packName) || Prefs.isInstalled(context, marketPackage)) {
				continue;
			}

			String message;
			// Both message resources are formatted with the game name and the bonus amount, in
			// that order.
			if (ServerConfig.enableRateApp) {
				message = String.format(context.getResources().getString(2131165258), gameName,
						ServerConfig.newGameBonus);
			} else {
				message = String.format(context.getResources().getString(2131165259), gameName,
						ServerConfig.newGameBonus);
			}

			final MessageDialog dialog = new MessageDialog(context, 2130903087, DialogType.Confirm, message);
			dialog.show();

			// The listener is set after show(); it dismisses the dialog and decides what happens
			// next, so true only means a prompt is on screen.
			dialog.setResultListener(new StoreInstallListener(dialog, packName, context, marketPackage, url,
					fallbackAction));
			return true;
		}

		// Reached only when every listed app is present, or the arrays are empty.
		return false;
	}

	public static MessageDialog showInfoDialog(Context context, String message) {
		MessageDialog dialog = new MessageDialog(context, 2130903087, DialogType.Information, message);
		dialog.show();
		return dialog;
	}

	public static Class<?> getActivityClass(byte gameId, byte roomType, byte tableLevel) {

		// The order of checks matters: a negative game id means the main screen, id 7 has its own
		// screen whatever the room and table, then a negative room type selects the room list and
		// a negative table level the table list. For example (3, 1, -1) gives TableListActivity
		// and (3, 1, 0) gives PokerTableActivity.
		if (gameId < 0) {
			return MainActivity.class;
		}

		if (gameId == 7) {
			return XengClientActivity.class;
		}

		if (roomType < 0) {
			return RoomTypesActivity.class;
		}

		if (tableLevel < 0) {
			return TableListActivity.class;
		}

		switch (gameId) {
		case 0:
			return PhomTableActivity.class;

		case 1:
			return BacayTableActivity.class;

		case 2:
			return XitoTableActivity.class;

		case 3:
			return PokerTableActivity.class;

		case 4:
			return TLMNTableActivity.class;

		case 5:
			return XamTableActivity.class;

		case 6:
			return LiengTableActivity.class;

		case 14:
			return XiDzachTableActivity.class;

		case 15:
			return MaubinhTableActivity.class;

		case 17:
			return ChanTableActivity.class;

		case 19:
			return CotuongTableActivity.class;

		case 20:
			return CoupTableActivity.class;

		}

		// Game ids with no table screen in the switch fall back to the main screen.
		return MainActivity.class;
	}

	/**
	 * The screens that are not built yet are looked up by name; one that is missing falls back
	 * to MainActivity.
	 */
	private static Class<?> activityClass(String name) {
		try {
			return Class.forName("talmelin.gamehd." + name);
		} catch (ClassNotFoundException e) {
			return MainActivity.class;
		}
	}

	/**
	 * The view's context must implement LoadingRunner, otherwise the cast throws
	 * ClassCastException.
	 */
	public static void postToActivity(View view, Runnable runnable) {
		LoadingRunner runner = (LoadingRunner) view.getContext();
		if (runner != null) {
			runner.runWithLoading(runnable);
		}
	}

	public static int[] getScreenSize(Context context) {
		// Index 0 holds the width and index 1 the height of the default display, in pixels.
		int[] size = new int[2];
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		size[0] = wm.getDefaultDisplay().getWidth();
		size[1] = wm.getDefaultDisplay().getHeight();
		return size;
	}

	public static String getStringRes(Context context, int resId) {
		// The context must be an Activity; any other context throws ClassCastException.
		return ((Activity) context).getResources().getString(resId);
	}

	public static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom) {
		// Edges count as inside: a point with x equal to left or y equal to bottom returns true.
		return x < left ? false : (y < top ? false : (x > right ? false : !(y > bottom)));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True while a connection is still being set up as well as once it is up.
		return connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
	}

	public static String formatDate(Date val) {
		// A new formatter is built on each call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared between threads.
		return new SimpleDateFormat("dd-MM-yyyy").format(val);
	}

	public static String formatDateWithPattern(Date val, String fmt) {
		return new SimpleDateFormat(fmt).format(val);
	}

	public static Drawable loadItemIcon(Context context, String itemType) {
		Drawable d = null;
		try {
			// Reads assets/items/<itemType>.png. A missing asset is printed and null is returned,
			// so callers must handle a null drawable.
			InputStream is = context.getAssets().open("items/" + itemType + ".png");
			d = Drawable.createFromStream(is, "");
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static String getGameName(Context context, byte gameId) {
		// Game ids not listed below, including 0, keep this default text.
		int resId = 2131165342;
		switch (gameId) {
		case 1:
			resId = 2131165346;
			break;
		case 2:
			resId = 2131165345;
			break;
		case 3:
			resId = 2131165344;
			break;
		case 4:
			resId = 2131165343;
			break;
		case 5:
			resId = 2131165348;
			break;
		case 6:
			resId = 2131165349;
			break;
		case 14:
			resId = 2131165339;
			break;
		case 15:
			resId = 2131165340;
			break;
		case 17:
			resId = 2131165338;
			break;

		case 19:
			resId = 2131165336;
			break;

		case 20:
			resId = 2131165337;
			break;

		}
		return AppUtils.getStringRes(context, resId);
	}

	public static String getStatusText(Context context, SeatClass seatId) {

		int resId = 2131165398;
		// The game id comes from the GameClient singleton, so the text follows the game currently
		// selected there.
		byte gameId = GameClient.getInstance().getGameId();
		switch (seatId) {
		case BINH_DAN:
			// Games 19 and 20 get their own wording for BINH_DAN and SOLO; other seat classes not
			// listed keep the default text.
			if (gameId == 19 || gameId == 20) {
				resId = 2131165402;
			}
			break;

		case DAI_GIA:
			resId = 2131165399;
			break;

		case VIP:
			resId = 2131165400;
			break;

		case SOLO:
			resId = gameId == 19 || gameId == 20 ? 2131165403 : 2131165401;
			break;

		default:
			break;
		}

		String text = getStringRes(context, resId);
		// The chosen text is a format pattern that takes the current game's name.
		return String.format(text, getGameName(context, gameId));
	}

	public static Drawable loadBadgeIcon(Context context, Badge badge) {
		Drawable d = null;
		try {
			// The asset name is the badge type and level in lower case joined by an underscore,
			// giving badges/<type>_<level>.png; a missing file returns null.
			String badgeFileName = badge.getType().name().toLowerCase() + "_" + badge.getLevel().name().toLowerCase()
					+ ".png";
			InputStream is = context.getAssets().open("badges/" + badgeFileName);
			d = Drawable.createFromStream(is, "");
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static int getErrorMessageRes(CheckResult result) {
		// Results other than NotEnoughMoney and NotAvailable share this generic message.
		int resId = 2131165611;
		if (result == CheckResult.NotEnoughMoney) {
			resId = 2131165610;
		} else if (result == CheckResult.NotAvailable) {
			resId = 2131165612;
		}

		return resId;
	}

	public static String formatWithCommas(int val) {
		// Grouping follows the default locale; in English 1234567 gives "1,234,567".
		return String.format("%,d", val);
	}

	public static String formatSigned(int val) {
		// Only positive values get a plus sign: 1500 gives "+1,500$", -1500 gives "-1,500$", and 0
		// gives "0$".
		String s = val > 0 ? "+" : "";
		return s + String.format("%,d", val) + "$";
	}

	public static String getLevelTitle(Context context, int level) {
		// Integer.MAX_VALUE marks a level with its own title; other levels are shown one-based, so
		// 0 is displayed as 1.
		if (level == Integer.MAX_VALUE) {
			return context.getString(2131165691);
		}
		return String.format(context.getString(2131165688), level + 1);
	}

	public static void showAdBanner(Context context, AdCommonBannerView adView) {
		// Nothing is shown when there is no config or no data. The popup and the banner are
		// switched on independently, each only when its flag equals 1.
		AdConfig adConfig = AdManager.loadConfig();
		if (adConfig == null) {
			return;
		}
		AdData data = adConfig.getData();
		if (data == null) {
			return;
		}
		if (data.getPopupEnabled() == 1) {
			PopupController popupController = new PopupController(context);
			popupController.showIfConnected();
		}
		if (data.getBannerEnabled() == 1) {
			adView.showRandomAd();
		}
	}

	public static void runAndWait(org.anddev.andengine.d.c.b pool, Runnable runnable) {
		// Blocks the calling thread until the runnable has run on the pool. LatchRunnable counts
		// down in a finally block, so a runnable that throws still releases the wait.
		CountDownLatch countDownLatch = new CountDownLatch(1);
		pool.a(new LatchRunnable(countDownLatch, runnable));
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			// If the waiting thread is interrupted, the method returns at once, and the runnable
			// may not have run yet.
			e.printStackTrace();
		}
	}

	public static ReadyListener createAdapter(Context context, byte id) {
		// Returns null for a null context and for any id other than 1 or 2.
		ReadyListener dialog = null;
		if (context != null) {
			switch (id) {
			case 2:
				dialog = new RegisterDialog(context);
				break;

			case 1:
				dialog = new TwoFingerDialog(context);
				break;
			}
		}
		return dialog;
	}

	public static void handleStatus(MessageBody message, TickListener handler) {
		// The status byte decides how much more is read from the message: code 1 reports progress
		// 0 with no further read, codes 4 and 6 read an int as progress, and all other codes are
		// steps with nothing more read.
		byte code = message.readByte();
		if (code == 1) {
			handler.onProgress(code, 0);
		} else if (code != 4 && code != 6) {
			handler.onStep(code);
		} else {
			handler.onProgress(code, message.readInt());
		}
	}

	public static int getCpId(Context context) {
		// -1 means no value is cached yet. A missing cpid.txt caches 1. An empty file caches -1,
		// so the file is read again on the next call.
		int cpId = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).getInt("cpid", -1);
		if (cpId == -1) {
			try {
				InputStream is = context.getClass().getClassLoader().getResourceAsStream("META-INF/cpid.txt");
				if (is == null) {
					Prefs.setCpId(context, 1);
					cpId = 1;
					return cpId;
				}

				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String line = reader.readLine();
				if (line != null) {
					// A line that is not a number throws; the exception is swallowed, nothing is
					// cached and -1 is returned.
					cpId = Integer.parseInt(line);
				}
				Prefs.setCpId(context, cpId);
				is.close();
			} catch (Exception e) {
				// ignore
			}
		}
		return cpId;
	}

	public static String getMd5(Context context) {
		String md5 = null;
		try {
			// Returns the trimmed first line of META-INF/md5.txt, or null if it cannot be read;
			// the value is not cached.
			InputStream is = context.getClass().getClassLoader().getResourceAsStream("META-INF/md5.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = reader.readLine();
			if (line != null) {
				md5 = line.trim();
			}
			is.close();
		} catch (Exception e) {
			// ignore
		}
		return md5;
	}

	public static String getMarketReferrerUrl(Context context) {
		return toMarketUri(ServerConfig.talmelinPackage) + "&referrer=cpid=" + getCpId(context);
	}

	public static String getStoreUrl() {
		String username = GameClient.getInstance().getPlayer().getNickname();
		// Builds the store's web details URL with the player's nickname as referrer, so a player
		// must already be set on GameClient.
		return String.format("https://play.google.com/store/apps/details?id=%s", ServerConfig.talmelinPackage)
				+ "&referrer=nick=" + username;
	}

	public static String toMarketUri(String input) {
		// A string that already contains the market prefix is returned as is; anything else is
		// treated as a bare package name.
		if (!input.contains("market://details?id")) {
			return String.format("market://details?id=%s", input);
		}
		return input;
	}

	public static void openUrl(Context context, String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	public static String extractPackageName(String input) {
		if (input.contains("market://details?id=")) {
			String[] parts = input.substring("market://details?id=".length()).split("&");
			return parts[0].trim();
		}
		return input;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		PackageManager pm = context.getPackageManager();
		try {
			packageName = extractPackageName(packageName);
			// Only the lookup matters; NameNotFoundException is what signals that the package is
			// absent.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	public static void openUrlForResult(Context context, String url, int requestCode) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Non-Activity contexts open nothing. The request code comes back in that Activity's
		// onActivityResult.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	public static String getServerSettings(Context context) {
		SharedPreferences prefs = getPreferences(context);
		// Null means the key was never stored, which keeps it apart from a stored empty string.
		if (!prefs.contains("serverSettings")) {
			return null;
		}
		return prefs.getString("serverSettings", "");
	}

	public static String buildDeviceInfo(Context context, int flags) {

		// Always produces thirteen fields separated by semicolons: the id from getDeviceId2,
		// eleven optional fields, then a constant "2". Each optional field is filled only when
		// flags is non-negative and its DeviceInfoField bit is set. Values have semicolons
		// removed, so the fields keep fixed positions; flags 0 gives "<id>;;;;;;;;;;;;2".
		StringBuilder s = new StringBuilder();

		s.append(getDeviceId2(context));
		s.append(";");

		if (flags >= 0) {
			// fingerprint
			if (((1 << DeviceInfoField.FINGERPRINT) & flags) != 0) {
				s.append(Build.FINGERPRINT == null ? "" : Build.FINGERPRINT.trim().replace(";", ""));
			}
		}
		s.append(";");

		// model
		if (flags >= 0) {
			if (((1 << DeviceInfoField.MODEL) & flags) != 0) {
				s.append(Build.MODEL == null ? "" : Build.MODEL.trim().replace(";", ""));
			}
		}
		s.append(";");

		// manufacturer
		if (flags >= 0) {
			if (((1 << DeviceInfoField.MANUFACTURER) & flags) != 0) {
				s.append(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim().replace(";", ""));

			}
		}
		s.append(";");

		// brand
		if (flags >= 0) {
			if (((1 << DeviceInfoField.BRAND) & flags) != 0) {
				s.append(Build.BRAND == null ? "" : Build.BRAND.trim().replace(";", ""));
			}
		}
		s.append(";");

		// device
		if (flags >= 0) {
			if (((1 << DeviceInfoField.DEVICE) & flags) != 0) {
				s.append(Build.DEVICE == null ? "" : Build.DEVICE.trim().replace(";", ""));
			}
		}
		s.append(";");

		// product
		if (flags >= 0) {
			if (((1 << DeviceInfoField.PRODUCT) & flags) != 0) {
				s.append(Build.PRODUCT == null ? "" : Build.PRODUCT.trim().replace(";", ""));
			}
		}
		s.append(";");

		// deviceId
		if (flags >= 0) {
			if (((1 << DeviceInfoField.DEVICE_ID) & flags) != 0) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = tm.getDeviceId();
				s.append(deviceId == null ? "" : deviceId.trim().replace(";", ""));
			}
		}
		s.append(";");

		// androidId
		if (flags >= 0) {
			if (((1 << DeviceInfoField.ANDROID_ID) & flags) != 0) {
				String androidId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				s.append(androidId == null ? "" : androidId.trim().replace(";", ""));
			}
		}
		s.append(";");

		// osVersion
		if (flags >= 0) {
			if (((1 << DeviceInfoField.OS_VERSION) & flags) != 0) {
				String osVersion = System.getProperty("os.version");
				s.append(osVersion == null ? "" : osVersion.trim().replace(";", ""));
			}
		}
		s.append(";");

		// hardware
		if (flags >= 0) {
			if (((1 << DeviceInfoField.HARDWARE) & flags) != 0) {
				s.append(Build.HARDWARE == null ? "" : Build.HARDWARE.trim().replace(";", ""));
			}
		}
		s.append(";");

		// carrier name
		if (flags >= 0) {
			if (((1 << DeviceInfoField.CARRIER) & flags) != 0) {
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// Spaces are removed from the operator name before it is appended.
				String carrierName = manager.getNetworkOperatorName().trim().replace(" ", "");
				s.append(carrierName == null ? "" : carrierName.trim().replace(";", ""));
			}
		}
		s.append(";");

		s.append("2".trim().replace(";", ""));

		return s.toString();
	}

	public static String getDeviceId2(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId;
		// Falls back to the Android ID when the telephony device id is null, and to an empty
		// string when both are missing.
		if (manager.getDeviceId() != null) {
			deviceId = manager.getDeviceId();
		} else {
			deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceId == null ? "" : deviceId;
	}

	public static String getSubCp(Context context) {
		String subCp = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).getString("subcp",
				null);
		// The subcp value is cached in preferences. A missing provider.txt returns null without
		// caching, so the file is checked again on the next call.
		if (subCp == null) {
			try {
				InputStream is = context.getClass().getClassLoader().getResourceAsStream("META-INF/provider.txt");
				if (is == null) {
					return subCp;
				}

				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String line = reader.readLine();
				if (line != null) {
					subCp = line;
				}
				Prefs.setSubcp(context, subCp);
				is.close();
			} catch (Exception e) {
				// ignore
			}
		}
		return subCp;
	}

	public static TelcoProvider getMobileCarrier(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The operator name is matched case-insensitively with spaces removed. Several names
			// map to the same provider, unmatched names give null, and any exception also gives
			// null.
			String carrierName = telephonyManager.getNetworkOperatorName().trim().replace(" ", "");

			if (carrierName.equalsIgnoreCase("MOBIFONE")) {
				return TelcoProvider.VMS;
			}

			if (carrierName.equalsIgnoreCase("VINAPHONE")) {
				return TelcoProvider.VNP;
			}

			if (carrierName.equalsIgnoreCase("VIETTEL")) {
				return TelcoProvider.VTE;
			}

			if (carrierName.equalsIgnoreCase("Vietnamobile")) {
				return TelcoProvider.VTE;
			}

			if (carrierName.equalsIgnoreCase("BeelineVN")) {
				return TelcoProvider.VTE;
			}

			return null;
		} catch (Exception e) {
			return null;
		}
	}

	public static String getAppVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		// This default is returned only when the app's own package info cannot be read.
		String version = "0.6.8";
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static boolean needsUpdate(Context context) {
		// When this ServerConfig flag is off, an update is always reported as needed.
		if (!ServerConfig.spareFlagH) {
			return true;
		}
		// The installed version is compared with the preview and minimum versions; any result
		// other than Same counts as needing an update.
		return Version.compare(getAppVersion(context), ServerConfig.previewVersion,
				ServerConfig.minVersion) != VersionComparison.Same;
	}

	public static boolean parseBool(String str) {
		// Strict parsing: only "1" and "0" are accepted; "true", " 1" or an empty string throw
		// IllegalArgumentException, and null throws NullPointerException.
		if (str.equals("1")) {
			return true;
		} else if (str.equals("0")) {
			return false;
		}
		throw new IllegalArgumentException(str + " is not a bool. Only 1 and 0 are.");
	}

	public static void copyStream(InputStream is, OutputStream os) {
		try {
			// Copies in 1 KB chunks until end of stream. Neither stream is closed, and a failure
			// stops the copy silently and may leave the output partly written.
			byte[] buf = new byte[1024];
			int count = 0;
			while ((count = is.read(buf, 0, buf.length)) != -1) {
				os.write(buf, 0, count);
			}
		} catch (Exception e) {
			// ignore
		}
	}

	public static String formatDuration(long ms) {
		// Splits the milliseconds into days, leftover hours and leftover minutes; seconds are
		// dropped. For example 90,061,000 ms is 1501 minutes and 25 hours, giving 1 day, 1 hour
		// and 1 minute.
		int mins = (int) (ms / 1000) / 60;
		int hrs = mins / 60;
		int days = hrs / 24;
		hrs -= days * 24;

		mins = mins - hrs * 60 - days * 24 * 60;

		StringBuilder builder = new StringBuilder();
		if (days > 0) {
			builder.append(String.format("%d nga\u0300y ", days));
			// When there are days but no leftover hours, an explicit zero-hour part is written so
			// the hour position is not skipped.
			if (hrs == 0) {
				builder.append("0 gi\u01a1\u0300 ");
			}
		}

		if (hrs > 0) {
			builder.append(String.format("%d gi\u01a1\u0300 ", hrs));
		}

		// Minutes are always written, even when zero, followed by the "ago" suffix.
		builder.append(String.format("%d phu\u0301t tr\u01b0\u01a1\u0301c", mins));
		return builder.toString();
	}

	public static String formatDateTime(long ms) {
		Date date = new Date(ms);
		// For example 0 ms gives "01/01/1970 00:00" in UTC; the result uses the device's default
		// time zone.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
	}
}
