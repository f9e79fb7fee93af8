package archer.client.dialog;

import android.content.Context;
import android.widget.EditText;

import archer.client.R;
import archer.client.utils.AppUtils;

/**
 * A form with three text fields, optionally pre-filled, whose primary button submits through
 * CreateClickListener.
 */
public final class CreateDialog extends ButtonDialog{
	Context dialogContext;
	private String initialFirst;
	private String initialSecond;
	private String initialThird;
	EditText firstInput;
	EditText secondInput;
	EditText thirdInput;

	/**
	 * A null initial value leaves that field as the layout defines it; any other value, including
	 * an empty string, is written in bindViews.
	 */
	public CreateDialog(Context context, String initialFirst, String initialSecond, String initialThird) {
		super(context, R.layout.create_dialog);
		this.dialogContext = context;
		this.initialFirst = initialFirst;
		this.initialSecond = initialSecond;
		this.initialThird = initialThird;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		firstInput = (EditText)findViewById(R.id.input_title);
		if (initialFirst != null) {
			firstInput.setText(initialFirst);

		}
		secondInput = (EditText)findViewById(R.id.input_tips);
		if (initialSecond != null) {
			secondInput.setText(initialSecond);
		}
		thirdInput = (EditText)findViewById(R.id.input_message);
		if (initialThird != null) {
			thirdInput.setText(initialThird);
		}
		// The primary button is relabelled and given CreateClickListener, which does the
		// validation and sending.
		primaryButton.setText(R.string.lb_submit);
		primaryButton.setOnClickListener(new CreateClickListener(this));
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// 90% of screen width by 75% of height, e.g. 1080×1920 gives 972×1440.
		int screenWidth = (int) (AppUtils.getScreenSize(dialogContext)[0] * 0.9);
		int screenHeight = (int) (AppUtils.getScreenSize(dialogContext)[1] * 0.75);
		getWindow().setLayout(screenWidth, screenHeight);
	}

	/**
	 * Empty because submission runs in CreateClickListener on the primary button.
	 */
	@Override
	protected final void onConfirm() {
	}
}
