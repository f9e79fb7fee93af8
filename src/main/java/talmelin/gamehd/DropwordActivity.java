/*
 * Runs a tabbed screen where three tabs share one DropwordDetailFragment and a fourth tab shows a
 * DropwordLogFragment, both in the same container. The starting tab comes from the client's
 * dropwordTab, and that tab's button starts out highlighted. toggleDrawer handles every tab click:
 * it moves the highlight, then either switches the shared detail fragment through showTab or
 * lazily creates the log fragment and requests its data. Data arrives through the ProfileHandler's
 * reward callbacks, which hide the loading indicator and apply the results on the UI thread.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import archer.client.fragments.DropwordDetailFragment;
import archer.client.fragments.DropwordLogFragment;
import archer.client.handler.BaseHandler;
import archer.client.handler.ProfileHandler;
import archer.client.match.RoundHistory;
import archer.client.listeners.RewardListener;
import archer.client.utils.AppUtils;
import archer.common.PlayerSummary;

import org.game.net.client.GameClient;

import java.util.List;

public class DropwordActivity extends BaseActivity implements RewardListener {

	private Button tabButton0, tabButton1, tabButton2, logTabButton;
	private FragmentManager fragmentManager;
	DropwordDetailFragment detailFragment;
	DropwordLogFragment logFragment;
	byte tabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rollcall_table);

		// Only a stored value of 0, 1 or 2 highlights a button; the log tab never starts
		// highlighted, and any other value leaves all four unhighlighted.
		tabIndex = GameClient.getInstance().dropwordTab;

		tabButton0 = (Button) findViewById(R.id.tab_button_0);
		tabButton1 = (Button) findViewById(R.id.tab_button_1);
		tabButton2 = (Button) findViewById(R.id.tab_button_2);
		logTabButton = (Button) findViewById(R.id.tab_button_3);
		tabButton0.setBackgroundResource(tabIndex == 0 ? R.drawable.tab_background : R.drawable.small_button_bkg);
		tabButton1.setBackgroundResource(tabIndex == 1 ? R.drawable.tab_background : R.drawable.small_button_bkg);
		tabButton2.setBackgroundResource(tabIndex == 2 ? R.drawable.tab_background : R.drawable.small_button_bkg);
		logTabButton.setBackgroundResource(R.drawable.small_button_bkg);

		((LinearLayout) findViewById(R.id.header_layout)).setOnClickListener(new DropwordClickListener(this));
		bindTabButton(R.id.tab_button_0);
		bindTabButton(R.id.tab_button_1);
		bindTabButton(R.id.tab_button_2);
		bindTabButton(R.id.tab_button_3);

		// fragmentManager is assigned only inside this block, and toggleDrawer uses it for every
		// transaction.
		if (detailFragment == null) {
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction xact = fragmentManager.beginTransaction();
			detailFragment = DropwordDetailFragment.newInstance(tabIndex);
			xact.add(R.id.rollcall_fragment_container, detailFragment, "detail").commit();
			// The detail-show runnable is posted through tabButton0 instead of running right away.
			AppUtils.postToActivity(tabButton0, new DropwordDetailShowRunnable(this));
		}
	}

	protected final void goBack() {
		super.onBackPressed();
	}

	private void bindTabButton(int viewId) {
		Button button = (Button) findViewById(viewId);
		button.setOnClickListener(new DropwordButtonClickListener(this, button));
	}

	public final void toggleDrawer(View v) {
		// Each click opens one transaction, and it is committed at the end even when the id
		// matches no case or showTab adds nothing to it.
		FragmentTransaction xact = fragmentManager.beginTransaction();
		switch (v.getId()) {
		case R.id.tab_button_0:
			v.setBackgroundResource(R.drawable.tab_background);
			tabButton1.setBackgroundResource(R.drawable.small_button_bkg);
			tabButton2.setBackgroundResource(R.drawable.small_button_bkg);
			logTabButton.setBackgroundResource(R.drawable.small_button_bkg);
			showTab(xact, (byte) 0);
			break;
		case R.id.tab_button_1:
			v.setBackgroundResource(R.drawable.tab_background);
			tabButton0.setBackgroundResource(R.drawable.small_button_bkg);
			tabButton2.setBackgroundResource(R.drawable.small_button_bkg);
			logTabButton.setBackgroundResource(R.drawable.small_button_bkg);
			showTab(xact, (byte) 1);
			break;
		case R.id.tab_button_2:
			v.setBackgroundResource(R.drawable.tab_background);
			tabButton0.setBackgroundResource(R.drawable.small_button_bkg);
			tabButton1.setBackgroundResource(R.drawable.small_button_bkg);
			logTabButton.setBackgroundResource(R.drawable.small_button_bkg);
			showTab(xact, (byte) 2);
			break;
		case R.id.tab_button_3:
			v.setBackgroundResource(R.drawable.tab_background);
			tabButton0.setBackgroundResource(R.drawable.small_button_bkg);
			tabButton1.setBackgroundResource(R.drawable.small_button_bkg);
			tabButton2.setBackgroundResource(R.drawable.small_button_bkg);
			// The log fragment is created on the first click of the log tab and kept for later
			// clicks.
			if (logFragment == null)
				logFragment = new DropwordLogFragment();
			AppUtils.postToActivity(v, new DropwordSendRequestRunnable(this));
			xact.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.rollcall_fragment_container,
					logFragment, "log");
			break;
		default:
			break;
		}
		xact.commit();
	}

	/**
	 * One detail fragment serves all three tabs: the tab index is used only when the fragment is
	 * first created and when the hide runnable is posted. If the fragment is already added,
	 * nothing is replaced; for example, switching from tab 0 to tab 1 while the details are
	 * showing only posts the runnable for tab 1.
	 */
	private void showTab(FragmentTransaction xact, byte tab) {
		if (detailFragment == null)
			detailFragment = DropwordDetailFragment.newInstance(tab);
		AppUtils.postToActivity(tabButton0, new DropwordDetailHideRunnable(this, tab));
		if (detailFragment.isAdded())
			return;
		xact.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.rollcall_fragment_container,
				detailFragment, "detail");
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new ProfileHandler(this);
	}

	@Override
	public final void showReward(RoundHistory reward) {
		// The loading indicator is hidden before the UI update is queued.
		hideLoading();
		runOnUiThread(new DropwordItemRunnable(this, reward));
	}

	@Override
	public final void showRewards(List<PlayerSummary> rewards) {
		hideLoading();
		runOnUiThread(new DropwordListUpdateRunnable(this, rewards));
	}
}
