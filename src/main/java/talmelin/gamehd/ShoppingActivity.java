/*
 * Shows a three-tab grid of items for sale and runs the purchase flow. The first tab is marked
 * pressed in onCreate, and its items are loaded on the first resume. Touching another tab swaps
 * the grid adapter. Tapping an item stores it in selectedItem and starts a request under the
 * loading dialog. The setScore callback then hides the dialog, writes the returned values into
 * that item and shows the buy dialog, while showScore and onRefreshed report the outcome.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import archer.client.adapter.IconAdapter;
import archer.client.listeners.ScoreListener;
import archer.client.dialog.ItemInfoDialog;
import archer.client.handler.BaseHandler;
import archer.client.handler.ChatHandler;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.common.AvatarCatalog;
import archer.common.PlayerBase;
import archer.common.game.CheckResult;

import java.util.List;

public class ShoppingActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, ScoreListener {

	private GridView gridView;

	private Button buttonFirst;

	private Button buttonSecond;

	private Button buttonThird;

	/**
	 * Set on each grid tap and read by setScore. It stays null until the first tap, and in that
	 * case setScore only hides the loading dialog.
	 */
	PlayerBase selectedItem = null;

	ItemInfoDialog itemDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_layout);
		showStubPanel(AppUtils.getStringRes(this, R.string.title_shopping),
				false);
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setOnItemClickListener(this);
		buttonFirst = (Button) findViewById(R.id.btn_first);
		buttonSecond = (Button) findViewById(R.id.btn_second);
		buttonThird = (Button) findViewById(R.id.btn_third);

		// The first tab starts pressed so that the check in onTouch treats it as the current tab.
		buttonFirst.setPressed(true);

		buttonFirst.setOnTouchListener(this);
		buttonSecond.setOnTouchListener(this);
		buttonThird.setOnTouchListener(this);

	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new ChatHandler(this);
	}

	@Override
	protected final void onFirstResume() {
		setItems(AvatarCatalog.getInstance().getFirstTabItems());
	}

	/**
	 * Acts only on ACTION_DOWN on a tab that is not already pressed, so touching the current tab
	 * does not reload its items. Returning true consumes every event, which keeps the button's own
	 * touch handling from changing the pressed state set here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!v.isPressed()) {
				buttonFirst.setPressed(false);
				buttonSecond.setPressed(false);
				buttonThird.setPressed(false);
				v.setPressed(true);
				switch (v.getId()) {
				case R.id.btn_first:
					setItems(AvatarCatalog.getInstance().getFirstTabItems());
					break;
				case R.id.btn_second:
					setItems(AvatarCatalog.getInstance().getSecondTabItems());
					break;
				case R.id.btn_third:
					setItems(AvatarCatalog.getInstance().getThirdTabItems());
					break;
				}
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Shows the given items in the grid.
	 */
	private void setItems(List<PlayerBase> items) {
		// A new adapter is built on every tab switch and replaces the grid's previous contents.
		gridView.setAdapter(new IconAdapter(this, items));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped item is kept so that the reply handled in setScore can be written into it.
		selectedItem = (PlayerBase) parent.getItemAtPosition(position);
		// send request to get item's information
		runWithLoading(new ShoppingRefreshTask(this));
	}

	@Override
	public final void setScore(int score, int amount) {
		hideLoading();
		if (selectedItem != null) {
			selectedItem.setScore(score);
			selectedItem.setChips(amount);
			// show dialog allowing user to buy the item
			runOnUiThread(new ShowShoppingDialogTask(this));
		}
	}

	@Override
	public final void onRefreshed() {
		MessageUtils.showResourceMessage(this, R.string.msg_buy_success);
	}

	@Override
	public final void showScore(CheckResult row) {
		runOnUiThread(new ShoppingResultTask(this, row));
	}

}
