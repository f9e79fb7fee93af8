// Stand-in for Facebook Android SDK 3.x com.facebook.widget.WebDialog: the feed / app-request web
// dialog. A plain Dialog naming the action and the recipients; its send button (android.R.id.button1)
// completes the way Facebook does (a feed gives a post_id, an app request the request id and one
// to[i] per recipient of the 'to' parameter), its cancel button (button2) or back completes with
// FacebookOperationCanceledException.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * Shows plain views in place of Facebook's web page, and the Builder ignores its session, where
 * the SDK's builder throws on a session that is not open.
 */
public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private static int sent;
	private final String action;
	private final Bundle parameters;
	private OnCompleteListener listener;

	public WebDialog(Context context) {
		this(context, "", new Bundle());
	}

	WebDialog(Context context, String action, Bundle parameters) {
		super(context);
		this.action = action;
		this.parameters = parameters;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText(action + ": " + (parameters.containsKey("to") ? parameters.getString("to") : parameters.getString("link", "")));
		content.addView(text);
		content.addView(button(context, android.R.id.button1, "Send"));
		content.addView(button(context, android.R.id.button2, "Cancel"));
		setContentView(content);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				complete(null, new FacebookOperationCanceledException());
			}
		});
	}

	private Button button(Context context, final int id, String label) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				if (id == android.R.id.button1) {
					complete(result(), null);
				} else {
					complete(null, new FacebookOperationCanceledException());
				}
			}
		});
		return button;
	}

	private Bundle result() {
		Bundle values = new Bundle();
		// One counter serves every dialog of the run, so the second send of any kind yields
		// standin-request-2 or a post id ending in _2.
		sent++;
		if ("apprequests".equals(action)) {
			values.putString("request", "standin-request-" + sent);
			String to = parameters.getString("to", "");
			String[] ids = to.length() == 0 ? new String[0] : to.split(",");
			for (int i = 0; i < ids.length; i++) {
				values.putString("to[" + i + "]", ids[i]);
			}
		} else {
			values.putString("post_id", Session.USER_ID + "_" + sent);
		}
		return values;
	}

	private void complete(Bundle values, FacebookException error) {
		OnCompleteListener l = listener;
		listener = null;
		if (l != null) {
			l.onComplete(values, error);
		}
	}

	public static class Builder {
		private final Context context;
		private final String action;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
			this.action = action;
			this.parameters = parameters != null ? parameters : new Bundle();
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(context, action, parameters);
			dialog.listener = listener;
			return dialog;
		}
	}
}
