/*
 * Shows bet statistics in one of three modes picked with tab buttons. Each tap redraws the tabs,
 * stores the chosen HoldMode in statisticType and starts a loading task for it. The first resume
 * loads Latest. EntryListHandler delivers the records to showMails, which hides the loading state
 * and posts LodeStatisticAdapterTask to the UI thread to fill the list.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import archer.client.listeners.MailListener;
import archer.client.handler.BaseHandler;
import archer.client.handler.EntryListHandler;
import archer.common.BetRecord;
import archer.common.HoldMode;

public class LodeStatisticActivity extends BaseActivity implements
		OnClickListener, MailListener {
	HoldMode statisticType;
	ListView statsList;
	private Button latestButton, inHandButton, topWinningButton;

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new EntryListHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lode_statistic);
		showStubPanel("Thống kê Lô Đề", false);

		latestButton = (Button) findViewById(R.id.btnMoi);
		inHandButton = (Button) findViewById(R.id.btnTrong);
		topWinningButton = (Button) findViewById(R.id.btnTop);
		latestButton.setBackgroundResource(R.drawable.left_selected);
		latestButton.setOnClickListener(this);
		inHandButton.setOnClickListener(this);
		topWinningButton.setOnClickListener(this);

		statsList = (ListView) findViewById(R.id.listview_stats);
		// The empty view appears whenever the list has no rows, including before the first result
		// arrives.
		statsList.setEmptyView(findViewById(R.id.listview_empty));
	}

	@Override
	protected final void onFirstResume() {
		super.onFirstResume();
		// statisticType must be set before the task starts, because the task loads statistics for
		// the current statisticType.
		statisticType = HoldMode.Latest;
		dismissDialogs();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMoi:
			// The chosen tab gets left_selected and the other two get middle_unselected, whichever
			// position the tab has.
			latestButton.setBackgroundResource(R.drawable.left_selected);
			inHandButton.setBackgroundResource(R.drawable.middle_unselected);
			topWinningButton.setBackgroundResource(R.drawable.middle_unselected);
			statisticType = HoldMode.Latest;
			dismissDialogs();
			break;
		case R.id.btnTrong:
			latestButton.setBackgroundResource(R.drawable.middle_unselected);
			inHandButton.setBackgroundResource(R.drawable.left_selected);
			topWinningButton.setBackgroundResource(R.drawable.middle_unselected);
			statisticType = HoldMode.InHand;
			dismissDialogs();
			break;
		case R.id.btnTop:
			latestButton.setBackgroundResource(R.drawable.middle_unselected);
			inHandButton.setBackgroundResource(R.drawable.middle_unselected);
			topWinningButton.setBackgroundResource(R.drawable.left_selected);
			statisticType = HoldMode.TopWinning;
			dismissDialogs();
			break;
		// The OK button is left to the base class's click handling.
		case R.id.b_ok:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Despite its name, this starts LodeStatisticSendTask, which loads statistics for the
	 * current statisticType.
	 */
	private void dismissDialogs() {
		runWithLoading(new LodeStatisticSendTask(this));
	}

	@Override
	public final void showMails(List<BetRecord> result) {
		hideLoading();
		// Loading is hidden right away; the list itself is filled later on the UI thread.
		runOnUiThread(new LodeStatisticAdapterTask(this, result));
	}
}
