/*
 * Shows the daily mission list. When the network handler is created, the task request is posted to
 * the main loop so that it runs after this screen's handler is returned. The task list arrives
 * through showMatches, which stores it and queues a UI refresh. A single task result arrives
 * through showMatchInfo, which queues a row update and adds any positive reward to the client's
 * balance.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import archer.adfplay.view.AdCommonBannerView;
import archer.client.adapter.MissionAdapter;
import archer.client.handler.BaseHandler;
import archer.client.handler.FriendListHandler;
import archer.client.match.GoalTracker;
import archer.client.listeners.ReportListener;
import archer.client.utils.AppUtils;

import org.game.net.client.GameClient;

import java.util.Collections;
import java.util.List;

public class DailyTaskActivity extends BaseActivity implements ReportListener {

	ListView listView;
	MissionAdapter adapter;
	List<GoalTracker> tasks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_list);
		showStubPanel("Nhiệm vụ hàng ngày", false);

		listView = (ListView) findViewById(R.id.listView1);
		AdCommonBannerView bannerView = (AdCommonBannerView) findViewById(R.id.banner);
		AppUtils.showAdBanner(this, bannerView);
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		BaseHandler handler = new FriendListHandler(this);
		// The request is posted rather than run here, so it runs only after this method has
		// returned its handler.
		scheduleRequest(new DailyTaskRequestTask(this));
		return handler;
	}

	// Runs the request on the main loop's next turn, once onResume has installed the handler
	// that reads its answer.
	private void scheduleRequest(final Runnable request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				runWithLoading(request);
			}
		});
	}

	// Sorts the activity's task list in place.
	static void sortTasks(DailyTaskActivity activity) {
		// Sorts in place with DailyTaskOrderComparator, so tasks must be non-null, which holds
		// only after showMatches has stored a list.
		Collections.sort(activity.tasks, new DailyTaskOrderComparator(activity));
	}

	@Override
	public final void showMatches(List<GoalTracker> matches) {
		hideLoading();
		// The list is stored before the refresh is queued, so the runnable reads the new list.
		this.tasks = matches;
		runOnUiThread(new DailyTaskRefreshRunnable(this));
	}

	@Override
	public final void showMatchInfo(final byte action,  final int list , final byte matchType,
			final int id, int total, int myBalance, final boolean direction, String amount) {
		hideLoading();
		runOnUiThread(new DailyTaskUpdateRunnable(this, action, list, matchType, id, total, myBalance, direction, amount));
		// Only a positive amount is credited; zero or a negative value leaves the client balance
		// unchanged.
		if (list > 0)
			GameClient.getInstance().addBalance(list);
	}
}
