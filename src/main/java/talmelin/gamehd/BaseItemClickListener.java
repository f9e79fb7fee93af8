package talmelin.gamehd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The drawer menu of BaseActivity. Positions follow the menu_texts array: profile, back to the
 * lobby, the rules of the current screen's game (its getWebUrl), hotline, log out.
 */
final class BaseItemClickListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;

	BaseItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0:
				activity.openProfile();
				break;
			case 1:
				BaseActivity.runMenuAction(activity);
				break;
			case 2:
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("START_PAGE_URL_KEY", activity.getWebUrl());
				activity.startActivity(intent);
				break;
			case 3:
				BaseActivity.callHotline(activity);
				break;
			case 4:
				BaseActivity.logout(activity);
				break;
		}
	}
}
