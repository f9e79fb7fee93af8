/*
 * Runs a portrait engine game screen whose GameScene takes updates through the CountListener
 * callback. attachEngine sets up XengState and makes a GameHandler the client's network handler,
 * and createScene builds the scene that updateCount and hideProgress use. Errors show in an info
 * dialog that onStop and onDestroy close, while toast, progress and warning calls have no effect.
 * hideProgress returns to the main screen; dismissDialog drops the token and connection and opens
 * login.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Intent;

import archer.client.dialog.MessageDialog;
import archer.client.handler.GameHandler;
import archer.client.listeners.CountListener;
import archer.client.board.SoundBank;
import archer.client.game.timer.GameScene;
import archer.client.game.timer.XengState;
import archer.client.utils.AppUtils;
import org.game.net.client.GameClient;

public class XengClientActivity extends SupportedNetworkHandlerBaseGameActivity implements CountListener {
	public org.anddev.andengine.c.a.a_2 gameView;
	private org.anddev.andengine.d.c.b scene;
	MessageDialog errorDialog;

	public XengClientActivity() {
		errorDialog = null;
	}

	@Override
	public final Activity getActivity() {
		return this;
	}

	@Override
	public final void openCurrentLocation() {
		hideLoading();
		openActivity(AppUtils.getActivityClass(GameClient.getInstance().getGameId(), GameClient.getInstance().getSeatClassId(), GameClient.getInstance().getRoomId()));
	}

	@Override
	public final org.anddev.andengine.c.a_2 onCreateEngineOptions() {
		// The same 450 by 640 size goes to both the view and the options, in portrait.
		gameView = new org.anddev.andengine.c.a.a_2(450F, 640F);
		org.anddev.andengine.c.c.a_2 engineOptions = (new org.anddev.andengine.c.c.a_2(org.anddev.andengine.c.c.b.PORTRAIT,
				new org.anddev.andengine.c.c.a.c(450F, 640F), gameView)).k();
		engineOptions.i();
		return new org.anddev.andengine.c.a_2(engineOptions);
	}

	@Override
	public final void attachEngine() {
		XengState.init(this);
		GameClient.getInstance().setHandler(new GameHandler(this));
	}

	@Override
	public final org.anddev.andengine.d.c.b createScene() {
		n.a(new org.anddev.andengine.d.g.c());
		scene = new GameScene(this);
		scene.a(new org.anddev.andengine.d.c.a.b(0.078431375F, 0.15686275F));
		return scene;
	}

	@Override
	public final void onLoadComplete() {
		// The "setsound" preference defaults to on, so without a saved choice both volumes are
		// 1.0. Turning it off sets both to 0.0 before SoundBank is refreshed.
		if (!AppUtils.getPreferences(this).getBoolean("setsound", true)) {
			n.d().a(0.0F);
			n.e().a(0.0F);
		} else {
			n.d().a(1.0F);
			n.e().a(1.0F);
		}
		SoundBank.instance.refreshVolume();
	}

	@Override
	public final void updateCount(int index, int delta) {
		((GameScene) scene).dropAt(index, delta);
	}

	@Override
	public final void showToast(String message) {
	}

	@Override
	public final void showProgress(int percentage) {
	}

	@Override
	public final void showWarning(String message) {
	}

	@Override
	public final void showError(String message) {
		// Kept so onStop and onDestroy can close it; a second error replaces the reference to the
		// first.
		errorDialog = AppUtils.showInfoDialog(this, message);
	}

	@Override
	protected void onStop() {
		if (errorDialog != null)
			errorDialog.dismiss();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public final void hideProgress() {
		XengState.mode = 1;
		// The scene is released only if createScene has run, then the main screen opens.
		if (scene != null)
			((GameScene) scene).release();
		hideLoading();
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(67108864);
		startActivity(intent);
	}

	@Override
	public final void dismissDialog() {
		// The token becomes an empty array and the connection is closed before the login screen
		// opens.
		GameClient.getInstance().setToken(new byte[0]);
		GameClient.getInstance().disconnect();
		openActivity(LoginActivity.class);
	}

	private void openActivity(Class<?> class1) {
		Intent intent = new Intent(this, class1);
		intent.setFlags(67108864);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		runWithLoading(new XengClientTask(this));
	}

	@Override
	public final boolean isActive() {
		// The activity counts as active only while a network is available.
		return AppUtils.isNetworkAvailable(this);
	}
}
