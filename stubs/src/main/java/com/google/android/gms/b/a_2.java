// Stand-in for Google Play services GCM com.google.android.gms.gcm.GoogleCloudMessaging, obfuscated to
// com.google.android.gms.b.a_2 in the build the code was made with. GCM registration is a sign-in
// service that is not available here: register fails as the real one does without a connection.
package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class a_2 {

	/** getInstance */
	public static a_2 a(Context context) {
		return new a_2();
	}

	/** getMessageType: the intent's message type, "gcm" for a plain message */
	public static String a(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType != null ? messageType : "gcm";
	}

	/** register(String... senderIds): not available, fails with SERVICE_NOT_AVAILABLE */
	public String register(String... senderIds) throws IOException {
		throw new IOException("SERVICE_NOT_AVAILABLE");
	}
}
