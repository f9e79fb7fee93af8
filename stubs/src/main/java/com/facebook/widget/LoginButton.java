// Stand-in for Facebook Android SDK 3.x com.facebook.widget.LoginButton: a plain button inflated from
// the layouts. Pressed, it opens the stand-in's session as its local user (com.facebook.Session) and
// hands that user to the screen's UserInfoChangedCallback, as it does when a screen comes up with
// the session already open.
package com.facebook.widget;

import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.model.GraphUser;

public class LoginButton extends Button {
	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private UserInfoChangedCallback userInfoChangedCallback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Facebook");
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Session.getActiveSession() == null) {
					Session.openActiveSession();
				}
				fetchUser();
			}
		});
	}

	private void fetchUser() {
		if (userInfoChangedCallback != null && Session.getActiveSession() != null) {
			userInfoChangedCallback.onUserInfoFetched(Session.getUser());
		}
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback userInfoChangedCallback) {
		this.userInfoChangedCallback = userInfoChangedCallback;
		if (Session.getActiveSession() != null) {
			post(new Runnable() {
				@Override
				public void run() {
					fetchUser();
				}
			});
		}
	}

	public void setReadPermissions(List<String> permissions) {
	}
}
