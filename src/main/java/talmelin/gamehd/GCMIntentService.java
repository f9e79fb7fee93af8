/*
 * Turns incoming push messages into a status-bar notification that opens LoginActivity when
 * tapped. The work runs on the IntentService worker thread.
 */
package talmelin.gamehd;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class GCMIntentService extends IntentService {

	private NotificationManager notificationManager;

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		com.google.android.gms.b.a_2.a(this);
		String messageType = com.google.android.gms.b.a_2.a(intent);			
		// Empty bundles and the send_error and deleted_messages types produce no notification. Of
		// the other types, only gcm is shown.
		if (!extras.isEmpty() && !"send_error".equals(messageType)
				&& !"deleted_messages".equals(messageType)) {
			if ("gcm".equals(messageType)) {
				String receivedMessage = extras.getString("Message");
				notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Request code 0 and flags 0 give a plain intent that launches LoginActivity with
				// no extras.
				final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), 0);
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_action_warning)
				.setContentTitle(getString(R.string.notification_subject))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(receivedMessage))
				.setContentText(receivedMessage);
				mBuilder.setContentIntent(contentIntent);
				// Because the id is always 1, each new message replaces the previous notification
				// instead of adding another.
				notificationManager.notify(1, mBuilder.build());
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}
}
