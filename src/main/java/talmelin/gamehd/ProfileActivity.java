/*
 * Hosts a three-tab profile screen (info, possessions, achievements) for either the signed-in
 * player or a player named in the intent. A ProfileTabManager owns the fragments, keyed by tab
 * tag. Network results arrive through ResultListener callbacks. Each callback hides the loading
 * indicator and hands its data to a task run on the UI thread, which updates the matching
 * fragment. The fragments call back into isOwnProfile and dismissDialogs to learn whose profile
 * they show.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import archer.client.handler.BaseHandler;
import archer.client.handler.RoomHandler;
import archer.client.listeners.ResultListener;
import archer.client.utils.AppUtils;
import archer.common.Achievement;
import archer.common.CountdownInfo;
import org.game.net.client.GameClient;

public class ProfileActivity extends BaseActivity implements ResultListener {

	private TabHost tabHost;
	ProfileTabManager tabManager;
	private TabHost.TabSpec infoTab;
	TabHost.TabSpec possessionTab;
	TabHost.TabSpec achieveTab;
	/**
	 * Returns the profile's player name: the PlayerName extra when the intent has extras,
	 * otherwise the signed-in player's name. If extras exist without that key the result is null,
	 * and isOwnProfile then returns false.
	 */
	public final String dismissDialogs() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return GameClient.getInstance().getPlayer().getName();
		}
		return extras.getString("PlayerName");
	}

	public final boolean isOwnProfile() {// whether the displayed profile is the current player's
		return GameClient.getInstance().getPlayer().getName().equalsIgnoreCase(dismissDialogs());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() must run before any tab is added, because the TabHost is found by id rather than
		// provided by a TabActivity.
		tabHost.setup();
		tabManager = new ProfileTabManager(this, tabHost, dismissDialogs());

		infoTab = tabHost.newTabSpec("profileinfo").setIndicator(createTabIndicator(AppUtils.getStringRes(this, R.string.friend_profile_tab)));
		tabManager.addTab(infoTab, ProfileInfoFragment.class);

		possessionTab = tabHost.newTabSpec("playerPossession").setIndicator(createTabIndicator(AppUtils.getStringRes(this, R.string.player_possess)));
		tabManager.addTab(possessionTab, PlayerAssetFragment.class);

		achieveTab = tabHost.newTabSpec("profileachieve").setIndicator(createTabIndicator(AppUtils.getStringRes(this, R.string.profile_achieve)));
		tabManager.addTab(achieveTab, ProfileAchieveFragment.class);

	}

	@Override
	public void onClick(View view) {
		onBackPressed();
	}

	private View createTabIndicator(String title) {
		View v = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null, false);
		TextView tv = (TextView) v.findViewById(R.id.tab_title);
		tv.setText(title);
		return v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reattaches the tab listener and switches back to the info tab.
		tabManager.attachListener();
		tabManager.onTabChanged("profileinfo");
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new RoomHandler(this);
	}

	@Override
	public final void showProfile(int money, byte vip, String name, byte gender, String location, long dob, String mood, String imgUrl) {
		hideLoading();
		// The info fragment is looked up in the manager's tab map by the info tab's tag. If it has
		// not been created yet, the profile data is dropped.
		final ProfileInfoFragment frag = (ProfileInfoFragment) ((ProfileTabInfo) tabManager.tabs.get(infoTab.getTag())).fragment;
		if (frag != null) {
			runOnUiThread(new ProfileInfoLoadTask(this, frag, money, vip, name, gender, location, dob, mood, imgUrl));
		}
	}

	@Override
	public final void showRoomList(List<Achievement> listAchie) {
		hideLoading();
		// The achievement and item lists are passed to tasks run on the UI thread, because those
		// tasks change views.
		runOnUiThread(new ProfileAchieveLoadTask(this, listAchie));
	}

	@Override
	public final void showFriends(List<CountdownInfo> items) {
		hideLoading();
		runOnUiThread(new ProfilePlayerAssetLoadTask(this, items));
	}

	@Override
	public final void onRefresh() {
		runOnUiThread(new ProfileRefreshTask(this));
	}

}
