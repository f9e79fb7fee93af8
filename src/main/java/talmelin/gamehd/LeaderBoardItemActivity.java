/*
 * Shows the ranking list for one leaderboard category, chosen by an integer extra that indexes
 * GameType. onCreate fills the header with the current player's name and money and binds a
 * RankingAdapter over the entries list. onFirstResume starts the first load, with tabs for most
 * categories and without them for DAI_GIA. Results come back through ItemListHandler into
 * showCards and showCardsDetail, which hand the view work to refresher runnables on the UI thread.
 * Tapping a row opens the player's own profile or a friend dialog for anyone else.
 */
package talmelin.gamehd;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import archer.client.adapter.RankingAdapter;
import archer.client.listeners.ChannelListener;
import archer.client.dialogs.FriendToggleDialog;
import archer.client.handler.BaseHandler;
import archer.client.handler.ItemListHandler;
import archer.client.dialog.CreateDialog;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.common.BadgeCatalog;
import archer.common.GameType;
import archer.common.RoomStatus;
import org.game.net.client.GameClient;

public class LeaderBoardItemActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, ChannelListener {

	/**
	 * This list object is the one given to the adapter; refreshView redraws the rows from it.
	 */
	List<RoomStatus> entries = new ArrayList<RoomStatus>();
	RankingAdapter adapter;
	private ListView listView;
	private Button firstTabButton;
	private Button secondTabButton;
	private TextView categoryTitle;
	GameType category;
	CreateDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_top);
		// The extra is a GameType ordinal. LeaderBoardMainActivity sends its list position here,
		// so the intent must carry extras, and the value must fall inside GameType's range or the
		// array lookup throws.
		category = GameType.values()[getIntent().getExtras().getInt(
				"leaderBoardCategory")];
		TextView usernameRanking = (TextView) findViewById(R.id.usernameRankingInfo);
		usernameRanking.setText(GameClient.getInstance().getPlayer().getName());
		TextView gils = (TextView) findViewById(R.id.gils);
		gils.setText(AppUtils.formatWithCommas(GameClient.getInstance().getPlayer().getMoney()));
		TextView ranking = (TextView) findViewById(R.id.ranking);
		ImageView rankingIcon = (ImageView) findViewById(R.id.rankingIcon);
		// DAI_GIA shows no rank text or icon; every other category shows both.
		if (category == GameType.DAI_GIA) {
			ranking.setVisibility(View.GONE);
			rankingIcon.setVisibility(View.GONE);
		} else {
			ranking.setVisibility(View.VISIBLE);
			rankingIcon.setVisibility(View.VISIBLE);
		}
		listView = (ListView) findViewById(R.id.listview_ranking);
		// The two round icons and the row background are loaded once here and passed to the
		// adapter along with the category.
		adapter = new RankingAdapter(this, category, entries,
				getResources().getDrawable(R.drawable.list_item_background), getResources()
						.getDrawable(R.drawable.esteemed_card_icon_round),
				getResources().getDrawable(
						R.drawable.free_card_icon_round));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		ImageView back = (ImageView) findViewById(R.id.btnBack);
		back.setOnClickListener(this);
		firstTabButton = (Button) findViewById(R.id.firstTabButton);
		secondTabButton = (Button) findViewById(R.id.secondTabButton);
		// The second tab starts out drawn as selected, before any request has been made.
		secondTabButton.setBackgroundResource(R.drawable.tab_selected);
		categoryTitle = (TextView) findViewById(R.id.categoryTitle);
		// The title is taken from array_lev_categories at the category's ordinal, the same array
		// the main list shows, so the two screens stay in step as long as the array's order
		// matches GameType.
		categoryTitle.setText(getResources().getStringArray(
				R.array.array_lev_categories)[category.ordinal()]);
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new ItemListHandler(this);
	}

	@Override
	protected final void onFirstResume() {
		// The tab listeners are attached only here, so the tabs do nothing before the first
		// resume. DAI_GIA hides the tabs and uses the refresh runnable instead of the share
		// runnable.
		if (category != GameType.DAI_GIA) {
			firstTabButton.setOnClickListener(this);
			secondTabButton.setOnClickListener(this);
			runWithLoading(new LeaderBoardShareRunnable(this));
			firstTabButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_normal));
		} else {
			firstTabButton.setVisibility(View.GONE);
			secondTabButton.setVisibility(View.GONE);
			runWithLoading(new LeaderBoardRefreshRunnable(this));
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab maps to a state sent to the server: the first tab sends 2 and the second sends
		// 1. Back returns before any request is made. An id matched by no case still sends state
		// 0.
		int state = 0;
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			return;
		case R.id.firstTabButton:
			state = 2;
			secondTabButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_selected));
			firstTabButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_not_selected));
			break;
		case R.id.secondTabButton:
			state = 1;
			secondTabButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_not_selected));
			firstTabButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_selected));
			break;
		}
		runWithLoading(new LeaderBoardSendRunnable(this, (byte) state));
	}

	@Override
	public final void showCards(final List<RoomStatus> result,
			final int categoryOrdinal, final byte modeInput) {
		// runOnUiThread makes sure the refresher touches the views on the UI thread, whichever
		// thread the handler calls from.
		runOnUiThread(new LeaderBoardItemRefresher(this, result,
				modeInput, categoryOrdinal));
	}
	
	@Override
	public final void onConnected() {
		progressDialog.dismiss();
		MessageUtils.showResourceMessage(this, R.string.error_connection);
	}
	@Override
	public final void showCardsDetail(List<RoomStatus> detailU, int levelType,
			int levelId, int rankU, byte modeInput) {
		// The constructor takes modeInput before rankU, which is a different order from this
		// method's parameters.
		runOnUiThread(new LeaderBoardItemUpdater(this, detailU, levelType,
				levelId, modeInput, rankU));
	}

	/**
	 * Despite its name, this sets the title_ingot text to the level title that AppUtils derives
	 * from rankU.
	 */
	protected final void showMoney(int rankU) {
		TextView title = (TextView) findViewById(R.id.title_ingot);
		title.setText(AppUtils.getLevelTitle(this, rankU));
	}

	/** Shows the icon of the given badge and makes it clickable, if the icon can be loaded. */
	static void showBadge(LeaderBoardItemActivity activity, byte badgeId) {
		ImageView badgeView = (ImageView) activity.findViewById(R.id.badgeIcon);
		Drawable drawable = AppUtils.loadItemIcon(activity,
				BadgeCatalog.getInstance().getBadge(badgeId).getIcon());
		if (drawable != null) {
			badgeView.setImageDrawable(drawable);
			badgeView.setOnClickListener(new LeaderBoardItemClickListener(activity));
		}
	}

	protected final void showRank(int rankU) {
		TextView ranking = (TextView) findViewById(R.id.ranking);
		ranking.setVisibility(View.VISIBLE);
		String formatString = "";
		// NHIET_TINH formats rankU with the rank string; every other category uses thang_cap. For
		// example, rankU 5 fills the %d-style slot of whichever string is chosen.
		if (category == GameType.NHIET_TINH) {
			formatString = getResources().getString(R.string.rank);
			formatString = String.format(formatString, rankU);
		} else {
			formatString = getResources().getString(R.string.thang_cap);
			formatString = String.format(formatString, rankU);
		}
		ranking.setText(formatString);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null item is ignored, so the tap does nothing.
		RoomStatus player = (RoomStatus) parent.getItemAtPosition(position);
		if (player != null) {
			// The name comparison ignores case. A match opens the current player's own profile
			// instead of a friend dialog.
			if (player.getName().equalsIgnoreCase(GameClient.getInstance().getPlayer().getName())) {
				openProfile();
			} else {
				// The dialog is built with the tapped player's isReady value. Its listener is set
				// only after show().
				final FriendToggleDialog dialog = new FriendToggleDialog(this,
						player.isReady());
				dialog.show();
				dialog.setListener(new PlayerActionListener(this, player));
			}
		}
	}

	@Override
	public final void showNotice(String shareLink) {
		// The share link is put into the shareMessage format string and shown as a message.
		String message = getResources().getString(R.string.shareMessage);
		message = String.format(message, shareLink);
		MessageUtils.showMessage(this, message);
	}

	/** A tap on the badge opens the player's profile, where the achievements are. */
	final void handleClick() {
		openProfile();
	}

	/** Redraws the ranking rows. */
	final void refreshView() {
		listView.invalidateViews();
	}
}
