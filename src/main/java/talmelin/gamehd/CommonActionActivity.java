/*
 * Base class for activities that share a footer, error handling and disconnect notices. onCreate
 * works out isMoneyMode, and initActions and clickOnFooter both branch on ServerConfig.spareFlagP,
 * the client's moneyMode and AppUtils.needsUpdate. loadingDialog3 counts in isDialogShowing and is
 * dismissed in onStop and onDestroy before the superclass runs. showDisconnect skips a notice
 * while any dialog is showing or within ten seconds of lastNoticeTime.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import archer.client.dialog.CheckDialog;
import archer.client.listeners.ErrorListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.ServerConfig;
import archer.common.GameType;
import org.game.net.client.GameClient;

public abstract class CommonActionActivity extends BaseActivity implements ErrorListener {
	CheckDialog loadingDialog3 = null;
	/**
	 * With the initial 0, the ten-second test in showDisconnect passes for any real clock time.
	 */
	long lastNoticeTime = 0;
	protected boolean isMoneyMode = false;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// True when either the client's moneyMode or the ServerConfig purchase flag is set.
		isMoneyMode = GameClient.getInstance().moneyMode || ServerConfig.enableGoogleIap;
	}

	@Override
	protected boolean isDialogShowing() {
		if (loadingDialog3 != null) {
			// A showing loadingDialog3 makes this true even when the superclass would report no
			// dialog.
			if (loadingDialog3.isShowing()) return true;
		}
		return super.isDialogShowing();
	}

	@SuppressWarnings("deprecation")
	private void setEmptyState() {
		ImageView logo = (ImageView) findViewById(R.id.logo);
		if (logo != null) {
			logo.setImageDrawable(getResources().getDrawable(R.drawable.back));
		}
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null) {
			title.setText(AppUtils.getStringRes(this, R.string.no_connection));
		}
	}

	protected final void initActions() {
		// With spareFlagP set, the empty state shows unless moneyMode is on and an update is
		// needed; with it clear, the empty state shows only when isMoneyMode is false.
		if (ServerConfig.spareFlagP) {
			if (!GameClient.getInstance().moneyMode) {
				setEmptyState();
			} else if (!AppUtils.needsUpdate(this)) {
				setEmptyState();
			}
		} else if (isMoneyMode) {

		} else setEmptyState();
	}

	@Override
	public final void showDisconnect(byte gtype, byte multi, int bet, String opponent) {
		// In offline mode no notice is built.
		if (GameClient.offline) return;
		// The game name comes from the client's current game type id, while gtype and multi go
		// only to the confirm task.
		String message = String.format(getResources().getString(R.string.disconnect_punish), opponent, AppUtils.getGameName(this, (byte) GameClient.getInstance().getGameTypeId()), AppUtils.formatWithCommas(bet));
		long now = Calendar.getInstance().getTimeInMillis();
		// Integer division truncates, so a gap of 10,900 ms gives 10 and fails, while 11,000 ms
		// gives 11 and passes; the real minimum gap is 11 seconds.
		if (!isDialogShowing() && (now - lastNoticeTime) / 1000 > 10) runOnUiThread(new CommonActionConfirmTask(this, message, gtype, multi));
	}

	@Override
	protected void onStop() {
		if (loadingDialog3 != null) {
			// Both onStop and onDestroy dismiss a showing loadingDialog3 before the superclass
			// step runs.
			if (loadingDialog3.isShowing()) loadingDialog3.dismiss();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog3 != null) {
			if (loadingDialog3.isShowing()) loadingDialog3.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public final void onError(int message) {
		// The loading indicator is hidden before the alert for the resource id is shown.
		hideLoading();
		showAlertRes(message);
	}

	public void clickOnFooter(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.back:
			runWithLoading(new CommonActionEndTask(this));
			break;
		case R.id.info:
			Intent charIntent = new Intent(this, LeaderBoardItemActivity.class);
			int type = GameClient.getInstance().getGameTypeId();
			// Any id not listed keeps BAU_CUA; ids 0–6 map to the constant two places later, so id
			// 3 picks values()[5].
			GameType value = GameType.BAU_CUA;
			switch (type) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				value = GameType.values()[type + 2];
				break;
			case 14:
				value = GameType.XI_DZACH;
				break;
			case 15:
				value = GameType.MAU_BINH;
				break;
			case 17:
				value = GameType.CHAN;
				break;
			case 19:
				value = GameType.COTUONG;
				break;
			case 20:
				value = GameType.COUP;
				break;
			}
			// The leaderboard activity receives the chosen constant's ordinal, not the raw game
			// type id.
			charIntent.putExtra("leaderBoardCategory",
					value.ordinal());
			startActivity(charIntent);
			break;
		case R.id.friend:
			if (!ServerConfig.spareFlagP) {
				// With spareFlagP clear, isMoneyMode picks AddMoneyActivity; with it set, that
				// screen opens only when moneyMode is on and an update is needed, and every other
				// case opens the friend list.
				if (isMoneyMode) {
					startActivity(new Intent(this, AddMoneyActivity.class));
				} else {
					intent = new Intent(this, FriendListActivity.class);
					startActivity(intent);
				}
			} else {
				if (GameClient.getInstance().moneyMode) {
					boolean needUpdate = AppUtils.needsUpdate(this);
					if (needUpdate) {
						startActivity(new Intent(this, AddMoneyActivity.class));
					} else {
						intent = new Intent(this, FriendListActivity.class);
						startActivity(intent);
					}
				} else {
					intent = new Intent(this, FriendListActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.cancel:
			runWithLoading(new CommonActionCancelTask(this));
			break;
		}
	}

	@Override
	public final void onClose() {
		// The system_delay message is shown before the loading indicator is hidden.
		MessageUtils.showResourceMessage(this, R.string.system_delay);
		hideLoading();
	}
}
