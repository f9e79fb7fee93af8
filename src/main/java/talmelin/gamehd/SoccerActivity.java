/*
 * Runs a soccer betting screen that moves through three stages held in stage: 0 lists leagues, 1
 * lists a league's matches, and 2 shows one match's details. Stages 1 and 2 are left by popping
 * the fragment back stack. Chosen bets collect in selectedMatches, which the bet-slip list is
 * built on. updateCombinedOdds multiplies their odds into the static combinedOdds, and
 * updateWinningsText turns that and betAmount into the shown winnings. Requests run through
 * runWithLoading, and each callback hides the loading dialog and posts a task to the UI thread.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import archer.client.adapter.BetSlipAdapter;
import archer.client.listeners.NoticeListener;
import archer.client.dialog.DialogType;
import archer.client.dialog.MessageDialog;
import archer.client.fragments.GiaidauFragment;
import archer.client.fragments.ItemSelectListener;
import archer.client.fragments.MatchResultCallback;
import archer.client.handler.BaseHandler;
import archer.client.handler.StatsHandler;
import archer.client.match.ListItem;
import archer.client.match.Ticket;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.common.model.Option;
import archer.common.model.Wager;

import org.game.net.client.GameClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Soccerbet HomeActivity
 * 
 */
public class SoccerActivity extends BaseActivity implements NoticeListener {

	/**
	 * Static, so one value is shared by every instance. It holds the product of the selected odds
	 * rounded to two decimals, or 0 when nothing is selected.
	 */
	static float combinedOdds = 0;

	/**
	 * Stake used by updateWinningsText and checked against the player's money and the minimum in
	 * placeBet.
	 */
	int betAmount;

	TextView oddsText;

	ListItem currentRound;

	private RelativeLayout betPanel;

	private RelativeLayout listPanel;

	private ImageView rightIcon;

	private ImageView centerIcon;

	private ImageView leftIcon;

	private EditText betInput;

	private TextView betAmountText;

	private TextView winningsText;

	private TextView titleText;

	private Button backButton;

	FragmentManager fragmentManager;

	Fragment giaiDauFragment;

	Fragment detailFragment;

	Fragment pendingFragment;

	private ListView listView;

	BetSlipAdapter matchAdapter;

	private TextView selectionText;

	private Button betButton;

	Option currentLeague;

	private int winnings;

	private String rulesUrl = WebViewActivity.GUIDE_URL
			+ "luatchoi/bongda.html";

	/**
	 * The bet-slip adapter is built on this same list object in onCreate, so it lists whatever is
	 * added or removed here.
	 */
	List<Ticket> selectedMatches = new ArrayList<Ticket>();

	/**
	 * Screen stage: 0 for the league list, 1 for the matches titled by currentLeague, 2 for the
	 * details titled by currentRound. updateTitle, updateButtonVisibility and onBackPressed all
	 * branch on it.
	 */
	int stage = 0;

	int selectedFirst = -1;

	int selectedSecond = -1;

	MatchResultCallback resultCallback = new SoccerSelectionListener(this);

	private View.OnClickListener leftIconListener = new SoccerPrimaryButtonListener(
			this);

	private View.OnClickListener centerIconListener = new SoccerSecondaryButtonListener(
			this);

	ItemSelectListener itemSelectListener = new OpenMatchDetailListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soccer_activity);
		backButton = (Button) findViewById(R.id.btn_soccer_back);
		betInput = (EditText) findViewById(R.id.edt_bet);
		betAmountText = (TextView) findViewById(R.id.tv_betamount);
		winningsText = (TextView) findViewById(R.id.tv_tienthang);
		oddsText = (TextView) findViewById(R.id.tv_tylethang);
		titleText = (TextView) findViewById(R.id.tv_pageTitle);
		selectionText = (TextView) findViewById(R.id.tv_cuoc);
		betPanel = (RelativeLayout) findViewById(R.id.panel_bet);
		listPanel = (RelativeLayout) findViewById(R.id.panel_list);
		leftIcon = (ImageView) findViewById(R.id.imgbtn_cpleague);
		centerIcon = (ImageView) findViewById(R.id.imgbtn_submit);
		rightIcon = (ImageView) findViewById(R.id.imgbtn_refresh);
		leftIcon.setOnClickListener(leftIconListener);
		centerIcon.setOnClickListener(centerIconListener);
		// Starts with the bet panel hidden, so the list panel gets all the weight.
		setBetPanelVisible(false);
		rightIcon.setOnClickListener(new OpenSoccerbetStatListener(this));

		betButton = (Button) findViewById(R.id.btn_ok);
		betButton.setOnClickListener(new SoccerTertiaryButtonListener(this));

		fragmentManager = getSupportFragmentManager();
		fragmentManager
				.addOnBackStackChangedListener(new SoccerBackStackListener(this));
		// On recreation the fragment manager restores a saved fragment itself, so adding it again
		// would stack a second copy. BaseActivity saves no state, so a recreated screen has none
		// and adds it as a new one does. The tag "GiaiDau" must match the lookup in the else branch.
		if (fragmentManager.findFragmentByTag("GiaiDau") == null) {
			// List Fragment is not there, add it
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			giaiDauFragment = new GiaidauFragment();
			fragmentTransaction.add(R.id.list_container, giaiDauFragment,
					"GiaiDau").commitAllowingStateLoss();
		} else {
			giaiDauFragment = fragmentManager.findFragmentByTag("GiaiDau");
		}
		((GiaidauFragment) giaiDauFragment)
				.setLeagueListener(new LeagueSelectedListener(this));
		((GiaidauFragment) giaiDauFragment).setRoundListener(itemSelectListener);
		backButton.setOnClickListener(new SoccerBackClickListener(this));
		betInput.addTextChangedListener(new AmountTextWatcher(this));
		// The title and the selection text are set once here for stage 0 and an empty selection.
		updateTitle();
		updateOddsText();

		listView = (ListView) findViewById(R.id.lst_cuoc);
		matchAdapter = new BetSlipAdapter(this, selectedMatches, false);
		listView.setAdapter(matchAdapter);
		matchAdapter.setOnActionListener(new MatchRemovedListener(this));

	}

	protected final void dismissDialogs() {
		Intent it = new Intent(this, WebViewActivity.class);
		it.putExtra("START_PAGE_URL_KEY", rulesUrl);
		startActivity(it);
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new StatsHandler(this);
	}

	/**
	 * Sets selectionText by how many matches are selected: one text for none, one for a single
	 * bet, and one carrying the count for two or more, e.g. "(3)" for three.
	 */
	protected final void updateOddsText() {
		int size = selectedMatches.size();
		if (size == 0) {
			selectionText.setText("Chưa chọn Kèo");
		} else if (size == 1) {
			selectionText.setText("Cược Đơn");
		} else {
			selectionText.setText(String.format("Cược Xiên(%d)", size));
		}
	}

	/**
	 * Stages 1 and 2 fall back to an empty title while currentLeague or currentRound is null, and
	 * an unknown stage also gives an empty title. Stage 2 joins both team names with " - " and
	 * upper-cases the result.
	 */
	protected final void updateTitle() {
		String title = "";
		switch (stage) {
		case 0:
			title = "Danh sách giải đấu";
			break;
		case 1:
			if (currentLeague != null) {
				title = currentLeague.getLabel();
			}
			break;
		case 2:
			if (currentRound != null) {
				title = String.format("%s - %s", currentRound.getTeam1Name(),
						currentRound.getTeam2Name()).toUpperCase();
			}
			break;
		}
		titleText.setText(title);
	}

	/**
	 * Static helper that lets callers holding the activity start the type-one request under the
	 * loading dialog.
	 */
	static void requestData(SoccerActivity activity, int id) {
		activity.runWithLoading(new SoccerRequestTypeOneTask(activity, id));
	}

	protected final void showStage(int stage) {
		runWithLoading(new SoccerRequestTypeTwoTask(this, stage));
	}

	@Override
	public final void showNoticeLists(List<Option> rows,
			List<ListItem> currentTable) {
		hideLoading();
		runOnUiThread(new UpdateLeagueListsTask(this, rows, currentTable));
	}

	protected final void openLiveScore() {
		Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://m.livescore.com"));
		startActivity(viewIntent);
	}

	/**
	 * Multiplies the odds of all selected matches, rounded to two decimals.
	 */
	static void updateCombinedOdds(SoccerActivity activity) {
		// The product starts at 1.0, so a single selection keeps its own odds. For example, odds
		// of 1.5 and 2.0 give 3.0, which rounding to two places half-up leaves unchanged.
		if (activity.selectedMatches.size() != 0) {
			SoccerActivity.combinedOdds = 1.0f;
			for (Ticket ticket : activity.selectedMatches) {
				float odds = SoccerActivity.combinedOdds;
				SoccerActivity.combinedOdds = ticket.getCounter().getOdds() * odds;
			}
			// The BigDecimal is built from the float, so rounding works on the float's exact
			// binary value.
			SoccerActivity.combinedOdds = new BigDecimal(
					SoccerActivity.combinedOdds).setScale(2,
					BigDecimal.ROUND_HALF_UP).floatValue();
		} else {
			SoccerActivity.combinedOdds = 0;
		}
		activity.oddsText.setText(String.format("Tỉ lệ chung: %s",
				String.valueOf(SoccerActivity.combinedOdds)));
		// Winnings depend on combinedOdds, so they are recomputed every time the odds change.
		activity.updateWinningsText();
	}

	final void updateWinningsText() {
		betAmountText.setText(String.format("Tiền cược: %s$", AppUtils
				.formatWithCommas(betAmount)));
		// The cast truncates. A stake of 1000 at odds 3.0 gives 3000, and any fractional part is
		// dropped.
		winnings = (int) ((float) betAmount * SoccerActivity.combinedOdds);
		winningsText.setText(String.format("Tiền thắng : %s$", AppUtils
				.formatWithCommas(winnings)));
	}

	/**
	 * Place a Ticket
	 * 
	 */
	protected final void placeBet() {
		// The checks run in this order and stop at the first failure with a message: empty input,
		// stake above the player's money, stake under 500, no selection, more than 10 selections.
		// The confirmation dialog appears only when all of them pass, and its listener sends the
		// bet.
		if (betInput.getText().length() == 0) {
			MessageUtils.showMessage(SoccerActivity.this,
					"Bạn phải nhập tiền cược");
			return;
		}
		if (betAmount > GameClient.getInstance().getPlayer().getMoney()) {
			MessageUtils.showMessage(SoccerActivity.this,
					"Không được đặt quá số tiền bạn đang có");
			return;
		}
		int minSoccerBet = 500;
		if (betAmount < minSoccerBet) {
			MessageUtils.showMessage(
					SoccerActivity.this,
					String.format("Tiền cược tối thiểu là %d$", minSoccerBet));
			return;
		}
		if (selectedMatches.size() == 0) {
			MessageUtils.showMessage(SoccerActivity.this,
					"Bạn phải chọn ít nhất 1 kèo");
			return;
		}
		if (selectedMatches.size() > 10) {
			MessageUtils
					.showMessage(SoccerActivity.this,
							"Số Kèo tối đa trong 1 xiên là 10 kèo. Bạn đã chọn quá, xin vui lòng chọn lại!");
			return;
		}

		MessageDialog divc = new MessageDialog(SoccerActivity.this,
				R.layout.c_info_message, DialogType.Confirm,
				"Bạn có chắc chắn muốn đặt cược không?");
		divc.show();
		divc.setResultListener(new ConfirmSendMatchesListener(this));

	}

	@Override
	public final void showNoticeFlag(String message, boolean result) {
		hideLoading();
		runOnUiThread(new ClearSelectionsTask(this, message, result));
	}

	/**
	 * Show list of matches
	 */
	@Override
	public final void showNotices(List<ListItem> rowList) {
		hideLoading();
		runOnUiThread(new UpdateMatchListTask(this, rowList));
	}

	@Override
	public final void showNews(List<Wager> currentMatchDetails) {
		hideLoading();
		// An empty detail list only hides the loading dialog and leaves the screen unchanged.
		if (currentMatchDetails.size() == 0)
			return;
		runOnUiThread(new UpdateMatchDetailTask(this, currentMatchDetails));

	}

	/**
	 * Shows or hides the bet panel by rewriting both panels' layout weights. When shown, the list
	 * gets weight 1 and the bet panel 2; when hidden, they get 3 and 0.
	 */
	@SuppressWarnings("deprecation")
	void setBetPanelVisible(boolean visible) {
		if (visible) {
			betPanel.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			listPanel.setLayoutParams(param1);
			LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 2.0f);
			betPanel.setLayoutParams(param2);
		} else {

			// to divide betPanel to 0 unit weight, to divide listPanel to 3
			// unit weight of parent height
			betPanel.setVisibility(View.GONE);
			LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 0.0f);
			betPanel.setLayoutParams(param1);
			LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 3.0f);
			listPanel.setLayoutParams(param2);

		}
	}

	/**
	 * At stage 0 the activity closes at once when nothing is selected; otherwise the user must
	 * confirm first. Stage 1 pops back to the league list.
	 */
	@Override
	public void onBackPressed() {
		MessageDialog divc;
		switch (stage) {
		case 0:
			if (selectedMatches.size() == 0) {
				super.onBackPressed();
			} else {
				divc = new MessageDialog(
						this,
						R.layout.c_info_message,
						DialogType.Confirm,
						"Bạn sẽ mất các Kèo đã chọn.Bạn có thực sự muốn thoát không?");
				divc.show();
				divc.setResultListener(new ConfirmSoccerActionListener(this));
			}
			break;
		case 1:
			fragmentManager.popBackStackImmediate();
			stage = 0;
			break;
		case 2:
			// The entry count is read before popping. With one entry, the pop empties the stack
			// and goes back to the league list (stage 0); with more, it goes back to the match
			// list (stage 1).
			stage = fragmentManager.getBackStackEntryCount() == 1 ? 0 : 1;
			fragmentManager.popBackStackImmediate();
			break;
		default:
			break;
		}
		// Whatever branch ran, the title, the stage-0 icons and the bet panel are brought in line
		// with the new state. The bet panel stays shown while any fragment remains on the back
		// stack.
		updateTitle();
		updateButtonVisibility();
		setBetPanelVisible(fragmentManager.getBackStackEntryCount() > 0);
	}

	/**
	 * The left and center icons are shown only at stage 0.
	 */
	final void updateButtonVisibility() {
		if (stage != 0) {
			centerIcon.setVisibility(View.GONE);
			leftIcon.setVisibility(View.GONE);
		} else {
			centerIcon.setVisibility(View.VISIBLE);
			leftIcon.setVisibility(View.VISIBLE);
		}
	}
}
