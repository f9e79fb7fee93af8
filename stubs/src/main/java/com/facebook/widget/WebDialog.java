// Stand-in for Facebook Android SDK 3.x com.facebook.widget.WebDialog: the feed / app-request web
// dialog. The screens open it only with an open session, which never exists here; it is a plain,
// empty Dialog.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public WebDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;

		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context);
		}
	}
}
