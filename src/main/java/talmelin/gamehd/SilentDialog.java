/*
 * LoadingDialog, built with false, whose show and dismiss have empty bodies, so calling either has
 * no visible effect.
 */
package talmelin.gamehd;

import android.app.Activity;

import archer.client.dialog.LoadingDialog;

final class SilentDialog extends LoadingDialog {

	public SilentDialog(Activity context) {
		super(context, false);
	}

	@Override
	public void show() {
	}

	@Override
	public void dismiss() {
	}
}
