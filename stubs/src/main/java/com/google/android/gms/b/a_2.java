// Stand-in for Google Play services GCM com.google.android.gms.gcm.GoogleCloudMessaging, obfuscated to
// com.google.android.gms.b.a_2 in the build the code was made with. Google's registration service
// can't be had here: register hands out a registration id made from the sender ids and the app,
// so the app's own code (its POST to the register URL, the pushed message's notification) runs.
package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class a_2 {

	private final Context context;

	private a_2(Context context) {
		this.context = context;
	}

	/** getInstance */
	public static a_2 a(Context context) {
		return new a_2(context);
	}

	/** getMessageType: the intent's message type, "gcm" for a plain message */
	public static String a(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType != null ? messageType : "gcm";
	}

	/** register(String... senderIds): a registration id for the sender ids and this app */
	public String register(String... senderIds) throws IOException {
		return "standin-" + String.join("-", senderIds) + "-" + context.getPackageName();
	}
}
