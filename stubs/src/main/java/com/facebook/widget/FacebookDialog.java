// Stand-in for Facebook Android SDK 3.x com.facebook.widget.FacebookDialog: the native share dialog of
// the Facebook app. It is never available here (canPresentShareDialog is false), so nothing is shown.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FacebookDialog {

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall {
	}

	public static class ShareDialogBuilder {
		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public static boolean getNativeDialogDidComplete(Bundle result) {
		return false;
	}

	public static String getNativeDialogCompletionGesture(Bundle result) {
		return null;
	}

	public PendingCall present() {
		return new PendingCall();
	}
}
