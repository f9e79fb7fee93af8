package archer.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * Registration for push messages. The registration id is kept in the same preferences file as
 * GCMController's "on server" flag.
 */
public final class GcmUtils {
	private static final String PROPERTY_REG_ID = "registrationId";

	private static SharedPreferences getGcmPreferences(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	/**
	 * The stored registration id, or an empty string when none is stored.
	 */
	public static String getRegistrationId(Context context) {
		return getGcmPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	/**
	 * Registers with the given sender ids and returns the new registration id. It blocks, so it
	 * must run off the UI thread. A failed registration gives an empty string.
	 */
	public static String registerGcm(Context context, String[] senderIds) {
		try {
			return com.google.android.gms.b.a_2.a(context).register(senderIds);
		} catch (IOException e) {
			return "";
		}
	}

	public static void saveDeviceKey(Context context, String regId) {
		getGcmPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}
}
