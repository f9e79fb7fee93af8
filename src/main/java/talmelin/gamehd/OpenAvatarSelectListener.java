/*
 * Click handler that opens the avatar selection activity only when the profile fragment shows the
 * user's own profile; on other profiles clicks do nothing.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.view.View;

final class OpenAvatarSelectListener implements View.OnClickListener {
	final ProfileInfoFragment fragment;

	OpenAvatarSelectListener(ProfileInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.isSelf()) {
			Intent intent = new Intent(view.getContext(), SelectAvatarActivity.class);
			fragment.startActivity(intent);	
		}
	}

}
