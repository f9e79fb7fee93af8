/*
 * Lets the player pick an avatar from a grid that holds the items received from the server
 * followed by the catalog's base avatars. Choosing one sends a selection request, and the onUpdate
 * callback then opens MainActivity. When reached during registration with a pending dialog id, it
 * builds and shows that dialog. The dialog's onClose runs when the screen stops or is destroyed.
 * Progress and status callbacks are posted to the UI thread as dialog update tasks.
 */
package talmelin.gamehd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import archer.client.handler.BaseHandler;
import archer.client.handler.ToolHandler;
import archer.client.listeners.PlayerListener;
import archer.client.listeners.ReadyListener;
import archer.client.utils.AppUtils;
import archer.client.utils.RequestBuilder;
import archer.common.AvatarCatalog;
import archer.common.CountdownInfo;
import archer.common.PlayerBase;
import org.game.net.client.GameClient;

public class SelectAvatarActivity extends BaseActivity implements AdapterView.OnItemClickListener, PlayerListener {
	public static String registerExtra = "register";
	GridView avatarGrid;
	ReadyListener loadingDialog2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_avatar);
		showStubPanel(getResources().getString(R.string.choose_avatar), false);
		avatarGrid = (GridView) findViewById(R.id.avatar);
		avatarGrid.setOnItemClickListener(this);
		// The pending dialog is shown only when the client's pending dialog id is nonzero, the
		// intent has extras and the register extra is true; any failed check returns early.
		final boolean iscomefromlogin = GameClient.getInstance().getPendingDialogId() != 0;
		if (!iscomefromlogin) {
			return;
		}
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return;
		}
		final boolean isRegister = extras.getBoolean(registerExtra);
		if (!isRegister) {
			return;
		}
		loadingDialog2 = AppUtils.createAdapter(this, GameClient.getInstance().getPendingDialogId());
		// createAdapter may return null. A non-null result must also be a Dialog, or the cast
		// fails.
		if (loadingDialog2 != null) {
			((Dialog) loadingDialog2).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CountdownInfo item = (CountdownInfo) parent.getItemAtPosition(position);
		// Sends the item's seat value as the selection; navigation away happens only when onUpdate
		// is called.
		RequestBuilder.selectAvatar(item.getSeat());
	}

	@Override
	protected final void onFirstResume() {
		runWithLoading(new LoadAvatarTask(this));
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new ToolHandler(this);
	}

	@Override
	public final void onUpdate() {
		startActivity(new Intent(this, MainActivity.class));
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));
	}

	@Override
	public final void showRanking(List<CountdownInfo> items) {
		hideLoading();
		// Copies the received list, then appends each base catalog item after it with
		// Long.MAX_VALUE remaining time, so base avatars follow the received ones and never count
		// down.
		List<CountdownInfo> extendedItems = new ArrayList<CountdownInfo>(items);
		AvatarCatalog avatarCatalog = AvatarCatalog.getInstance();
		List<PlayerBase> rookies = avatarCatalog.getBaseItems();
		for (PlayerBase rookie : rookies) {
			CountdownInfo neu = new CountdownInfo(rookie);
			neu.setRemainingMillis(Long.MAX_VALUE);
			extendedItems.add(neu);
		}
		runOnUiThread(new ShowAvatarListTask(this, extendedItems));
	}

	@Override
	public void onDestroy() {
		// Runs onClose on the pending dialog at most once; it is nulled on stop or destroy,
		// whichever comes first.
		if (loadingDialog2 != null) {
			loadingDialog2.onClose();
			loadingDialog2 = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		if (loadingDialog2 != null) {
			loadingDialog2.onClose();
			loadingDialog2 = null;
		}
		super.onStop();
	}

	@Override
	public final void onProgress(byte avtId, int gameMoney) {
		// Both dialog callbacks post their update to the UI thread instead of touching the dialog
		// directly.
		runOnUiThread(new AvatarDialogUpdateTask(this, avtId, gameMoney));
	}

	@Override
	public final void onStep(byte sts) {
		runOnUiThread(new AvatarDialogStatusTask(this, sts));
	}

}
