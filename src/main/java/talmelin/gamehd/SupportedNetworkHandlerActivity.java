package talmelin.gamehd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import archer.client.listeners.LoadingRunner;
import archer.client.dialog.LoadingDialog;
import archer.client.utils.DialogTimer;

/**
 * Activity with a progress dialog that handles network communication
 */
public abstract class SupportedNetworkHandlerActivity extends FragmentActivity
		implements LoadingRunner {

	/**
	 * One loading dialog per activity: runWithLoading shows it with a timeout and runs the task,
	 * and hideLoading dismisses it.
	 */
	private DialogTimer networkHandler;

	@Override
	public void runWithLoading(Runnable runnable) {
		networkHandler.showWithTimeout(runnable);
	}

	public void hideLoading() {
		networkHandler.dismissDialog();
	}

	public final void runPendingAction() {
		networkHandler.runPending();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created only here, so runWithLoading and hideLoading must not be called before onCreate.
		networkHandler = new DialogTimer(new LoadingDialog(this,
				useNetworkCheck()));
	}

	/**
	 * Subclasses return true to build the LoadingDialog with the network check flag.
	 */
	protected boolean useNetworkCheck() {
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.p.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		// The dialog is dismissed on pause and stop, so it never stays up over a hidden activity.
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
