package archer.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import archer.common.util.Validator;
import org.game.net.account.Account;

/**
 * Class to persist low-frequency changed data
 */
public final class Prefs {

	public static String getPref(Context context, String payload) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);
		String defval = null;
		if (payload.equals("fsip")) {
			defval = "203.0.113.1";
		} else if (payload.equals("bkconfiglink")) {
			defval = "https://raw.githubusercontent.com/sample-owner/conf/master/conf.txt";
		} else if (payload.equals("gameip")) {
			defval = "203.0.113.1";
		} else if (payload.equals("gameport")) {
			defval = "18090";
		} else {
			return null;
		}
		return prefs.getString(payload, defval);
	}

	public static boolean setPref(Context context, String name, String value) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		return editor.commit();
	}

	/**
	 * Store sub channel id
	 * @param context
	 * @param value
	 * @return
	 */
	public static boolean setSubcp(Context context, String value) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("subcp", value);
		return editor.commit();
	}

	/**
	 * Store cp id
	 * @param context
	 * @param value
	 * @return
	 */
	public static boolean setCpId(Context context, int value) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("cpid", value);
		return editor.commit();
	}

	/**
	 * Mark an app as installed.
	 */
	public static boolean markInstalled(Context context, String packageName) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(installKey(packageName), 1);
		return editor.commit();
	}

	public static boolean isInstalled(Context context, String name) {
		String packageName = AppUtils.extractPackageName(name);
		SharedPreferences prefs = context.getSharedPreferences(
				"ArcherPrefsFile", Context.MODE_PRIVATE);
		return prefs.getInt(installKey(packageName), -1) != -1;
	}

	/**
	 * Builds the preference key of an install flag.
	 */
	private static String installKey(String packageName) {
		return "install#" + Validator.firstThreeSegments(packageName);
	}

	/**
	 * Loads stored credentials into the account.
	 * Returns true if both username and password are set.
	 * @param acc
	 * @param context
	 */
	public static boolean loadCredentials(Account acc, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
			"ArcherPrefsFile", Context.MODE_PRIVATE);
		String username = prefs.getString("username", "");
		acc.setUsername(username);
		String password = prefs.getString("password", "");
		acc.setPassword(password);
		return (!Validator.isEmpty(username) && !Validator.isEmpty(password));
	}

	public static boolean saveTimestamp(Context context, String name) {
		SharedPreferences preferences = context.getSharedPreferences(
			"ArcherPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(name, System.currentTimeMillis());
		return editor.commit();
	}

	/**
	 * Returns true if the timestamp stored under the name is less than two days old.
	 * @param context
	 * @param name
	 */
	public static boolean isTimestampRecent(Context context, String name) {
		SharedPreferences preferences = context.getSharedPreferences(
			"ArcherPrefsFile", Context.MODE_PRIVATE);
		long lastPenalted = preferences.getLong(name, -1);
		final long interval = 2 * (long) 24 * 60 * 60 * 1000;
		return (lastPenalted != -1 && System.currentTimeMillis() <= lastPenalted + interval);
	}
}
