/*
 * Adds a confirm button to BaseDialog, and a cancel button for the Confirm type. Clicks go through
 * ConfirmClickListener or CancelClickListener, which report confirmResult 0 or cancelResult 1 to
 * the optional ResultListener and dismiss; only confirm calls onConfirm first. The third
 * constructor uses the confirm_box layout with custom labels.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import archer.client.R;

public abstract class ButtonDialog extends BaseDialog {
	public static int confirmResult = 0;
	public static int cancelResult = 1;

	protected Button primaryButton;
	protected Button secondaryButton;

	/**
	 * Defaults to Confirm, so the two constructors that take no type show both buttons.
	 */
	private DialogType type = DialogType.Confirm;
	private String primaryText;
	private String secondaryText;

	ResultListener resultListener;

	public ButtonDialog(Context context, int layoutResID) {
		super(context, layoutResID);
	}

	public ButtonDialog(Context context, int layoutResID,
			DialogType dialogType) {
		super(context, layoutResID);
		this.type = dialogType;
	}

	public ButtonDialog(Context context, DialogType type,
			String primaryText, String secondaryText) {
		super(context, R.layout.confirm_box);
		this.type = type;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	@Override
	protected void bindViews() {
		primaryButton = (Button) findViewById(R.id.confirm_button);
		// A null label keeps the text the layout gives the button.
		if (primaryText != null) {
			primaryButton.setText(primaryText);
		}
		primaryButton.setOnClickListener(new ConfirmClickListener(this));

		secondaryButton = (Button) findViewById(R.id.cancel_button);

		if (type == DialogType.Confirm) {
			if (secondaryText != null) {
				secondaryButton.setText(secondaryText);
			}
			secondaryButton.setOnClickListener(new CancelClickListener(this));
		} else {
			// Information dialogs take the cancel button out of the layout entirely.
			secondaryButton.setVisibility(View.GONE);
		}
	}

	public final void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	protected abstract void onConfirm();
}
