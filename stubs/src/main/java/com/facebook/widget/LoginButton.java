// Stand-in for Facebook Android SDK 3.x com.facebook.widget.LoginButton: a plain button inflated from
// the layouts; Facebook sign-in is not available, so it signs in no one and no user info is fetched.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.model.GraphUser;

import java.util.List;

public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback userInfoChangedCallback) {
	}

	public void setReadPermissions(List<String> permissions) {
	}
}
