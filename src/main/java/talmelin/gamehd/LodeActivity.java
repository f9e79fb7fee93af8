/*
 * Shows a grid of bet types, with a name and a rate for each, taken from BetType in declaration
 * order. On first resume LodeConnectTask runs. IntArrayHandler then passes the per-type maximum
 * bets to showIds. Tapping a cell opens the matching bet screen with that type and its maximum
 * bet.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;

import archer.client.adapter.MealAdapter;
import archer.client.listeners.CardListListener;
import archer.client.handler.BaseHandler;
import archer.client.handler.IntArrayHandler;
import archer.common.BetType;

public class LodeActivity extends BaseActivity implements
		OnItemClickListener, CardListListener {
	private GridView lodeGrid;
	private Button startButton;
	private String[] lodeNames = new String[BetType.values().length];
	private float[] lodeRates = new float[BetType.values().length];
	/**
	 * Every entry is 0 until showIds replaces the array, so a tap before then sends a maximum of
	 * 0. The position indexes this array, so it must be at least as long as the grid.
	 */
	private int[] maxBets = new int[9];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lodebet_type);
		showStubPanel("Chơi Lô Đề", true);
		lodeGrid = (GridView) findViewById(R.id.lode_grid);
		startButton = (Button) findViewById(R.id.btnStart);
		startButton.setOnClickListener(new LodeActivityStatisticListener(this));
		int i = 0;
		// The names and rates are filled at the same index as each BetType's ordinal, which keeps
		// grid positions equal to the ordinals used in onItemClick.
		for (int max = lodeNames.length; i < max; i++) {
			lodeNames[i] = BetType.values()[i].toString();
			lodeRates[i] = BetType.values()[i].getRate();
		}
		MealAdapter adapter = new MealAdapter(this, lodeNames, lodeRates);
		lodeGrid.setAdapter(adapter);
		lodeGrid.setOnItemClickListener(this);
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new IntArrayHandler(this);
	}

	@Override
	protected final void onFirstResume() {
		runWithLoading(new LodeConnectTask(this));
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// Only Lo3Cang and De3Cang open the three-digit screen; every other type opens
		// BetLodeActivity.
		if (position == BetType.Lo3Cang.ordinal()
				|| position == BetType.De3Cang.ordinal()) {
			intent = new Intent(this, BetLode3cangActivity.class);
		} else {
			intent = new Intent(this, BetLodeActivity.class);
		}
		intent.putExtra("lodeType", position);
		intent.putExtra("maxBetMoney", maxBets[position]);
		startActivity(intent);
	}

	@Override
	public final void showIds(final int[] peids) {
		hideLoading();
		// The received array itself replaces maxBets; its length follows the server's data.
		maxBets = peids;
	}

	@Override
	protected final String getWebUrl() {
		return WebViewActivity.GUIDE_URL + "luatchoi/chonso.html";
	}
}
