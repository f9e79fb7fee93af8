/*
 * Confirmation dialog for the operator choice, using the confirmation layout and the VTE provider.
 * It attaches an OperatorRadioListener to the operator radio group and hands confirmation to a
 * SubmitTask.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.RadioGroup;

import archer.common.game.TelcoProvider;
import talmelin.gamehd.R;
import talmelin.gamehd.SupportedNetworkHandlerLayoutGameActivity;

/**
 * Confirmation Dialog
 * 
 * 
 */
public final class ConfirmDialog extends OperatorDialog {
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param title
	 */
	public ConfirmDialog(Context context, String title) {
		super(context, R.layout.confirmation, DialogType.Confirm, title, TelcoProvider.VTE);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void setupWindow() {
		super.setupWindow();

		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void bindViews() {
		super.bindViews();

		// get the operator radio group
		RadioGroup group = (RadioGroup) findViewById(R.id.phonecard_sel_operator);
		group.setOnCheckedChangeListener(new OperatorRadioListener(this));
	}

	/**
	 * The context must be a SupportedNetworkHandlerLayoutGameActivity or this cast throws
	 * ClassCastException; runWithLoading then runs the SubmitTask.
	 */
	@Override
	protected void onConfirm() {
		((SupportedNetworkHandlerLayoutGameActivity) context).runWithLoading(new SubmitTask(this));
	}
}
