/*
 * Shows betting statistics in a list with three tabs. Each tab sets a code in statType (6, 3 or 7)
 * and reloads the list through a request task under the loading dialog. The first tab is
 * highlighted in onCreate and loaded on the first resume. Results arrive through showTables.
 * Tapping a row sends a second request with the row id, and showTableList hands that result to a
 * dialog task on the UI thread.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import archer.client.listeners.TableListener;
import archer.client.handler.BaseHandler;
import archer.client.handler.SoccerStatHandler;
import archer.client.match.Ticket;
import archer.common.model.ActivationCode;

import java.util.List;

public class SoccerbetStatActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, TableListener {

	private Button tabFirst;

	private Button tabSecond;

	private Button tabThird;

	/**
	 * Code of the selected tab, set before every reload: 6 for the first tab, 3 for the second, 7
	 * for the third.
	 */
	int statType;

	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soccerbet_stat_layout);
		showStubPanel("Thống kê cá cược", false);
		tabFirst = (Button) findViewById(R.id.tab_first);
		tabSecond = (Button) findViewById(R.id.tab_second);
		tabThird = (Button) findViewById(R.id.tab_third);
		tabThird.setText("Top 10 lãi nhất");
		tabFirst.setBackgroundResource(R.drawable.backgroud_tab_pressed);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView2);
		// The tv_empty view is shown in place of the list while the list has no rows.
		listView.setEmptyView(findViewById(R.id.tv_empty));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			super.onClick(v);
			break;
		// Each tab case highlights its own button, resets the other two to normal and then reloads
		// the list.
		case R.id.tab_first:
			tabFirst.setBackgroundResource(R.drawable.backgroud_tab_pressed);
			tabSecond.setBackgroundResource(R.drawable.background_tab_normal);
			tabThird.setBackgroundResource(R.drawable.background_tab_normal);
			statType = 6;
			dismissDialogs();
			break;
		case R.id.tab_second:
			tabFirst.setBackgroundResource(R.drawable.background_tab_normal);
			tabSecond.setBackgroundResource(R.drawable.backgroud_tab_pressed);
			tabThird.setBackgroundResource(R.drawable.background_tab_normal);
			statType = 3;
			dismissDialogs();
			break;
		case R.id.tab_third:
			tabFirst.setBackgroundResource(R.drawable.background_tab_normal);
			tabSecond.setBackgroundResource(R.drawable.background_tab_normal);
			tabThird.setBackgroundResource(R.drawable.backgroud_tab_pressed);
			statType = 7;
			dismissDialogs();
			break;
		}
	}

	/**
	 * Picks the first tab's code, matching the highlight set in onCreate, and loads it.
	 */
	@Override
	protected final void onFirstResume() {
		super.onFirstResume();
		statType = 6;
		dismissDialogs();
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new SoccerStatHandler(this);
	}

	private void dismissDialogs() {
		runWithLoading(new SoccerbetStatRefreshTask(this));
	}

	@Override
	public final void showTables(List<ActivationCode> rows) {
		// The loading dialog is hidden before the rows are posted to the UI thread for display.
		hideLoading();
		runOnUiThread(new ShowSoccerbetStatTask(this, rows));

	}

	/**
	 * Listens to clicks on the list; the row id is sent with the request.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listView.getItemAtPosition(position);
		runWithLoading(new SendStatRequestTask(this, id));
	}

	/**
	 * Shows the result of a statistics request.
	 */
	@Override
	public final void showTableList(int tableId, boolean showAll,
			int showLabel, List<Ticket> tickets) {
		// Hides the loading dialog started by onItemClick, then shows the result on the UI thread.
		hideLoading();
		runOnUiThread(new StatDialogTask(this, tableId, showAll, showLabel,
				tickets));
	}
}
