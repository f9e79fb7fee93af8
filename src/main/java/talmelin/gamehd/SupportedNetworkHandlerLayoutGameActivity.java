/*
 * Base class for engine layout activities that run work behind a dialog. One DialogTimer wrapping
 * a SilentDialog is created in onCreate; runWithLoading shows it with a timeout and runs the task,
 * and hideLoading dismisses it. onPause and onStop dismiss it as well, so it does not stay up once
 * the screen leaves view.
 */
package talmelin.gamehd;

import android.content.Context;
import android.os.Bundle;

import archer.client.listeners.LoadingRunner;
import archer.client.utils.DialogTimer;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class SupportedNetworkHandlerLayoutGameActivity extends
		LayoutGameActivity implements LoadingRunner {

	private DialogTimer networkHandler;

	@Override
	public final void runWithLoading(Runnable runnable) {
		networkHandler.showWithTimeout(runnable);
	}

	public final void hideLoading() {
		networkHandler.dismissDialog();
	}

	public final void runPendingAction() {
		networkHandler.runPending();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created only here, so the loading methods must not be called before onCreate.
		networkHandler = new DialogTimer(new SilentDialog(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.p.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		networkHandler.dismissDialog();
		super.onStop();
		com.google.analytics.tracking.android.p.a((Context) this).a();
	}

	@Override
	protected void onPause() {
		networkHandler.dismissDialog();
		super.onPause();
	}

}
