package talmelin.gamehd;

import android.view.View;
import android.widget.TabHost;

/**
 * The tabs' own content: an empty view, since each tab's fragment goes into the real content area.
 */
final class ProfileTabContentFactory implements TabHost.TabContentFactory
{
	private final ProfileActivity activity;

	ProfileTabContentFactory(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public View createTabContent(String tag)
	{
		View v = new View(activity);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
