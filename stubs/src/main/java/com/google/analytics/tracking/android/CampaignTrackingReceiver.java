// Stand-in for Google Analytics v3 com.google.analytics.tracking.android.CampaignTrackingReceiver: the
// install-referrer receiver; it records nothing here and never throws.
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
