/*
 * A quantity picker. bindViews caps maxAmount at what the player's money buys at unitPrice, then
 * sizes a SeekBar in steps of stepAmount and attaches the slider and plus/minus listeners.
 * updateAmount turns a slider position into an amount and shows both that amount and its total
 * price. onConfirm passes a nonzero amount to the ValueListener.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import archer.client.R;
import archer.client.utils.AppUtils;
import org.game.net.client.GameClient;

public final class AmountDialog extends ButtonDialog {
	private int unitPrice;
	/**
	 * Replaced in bindViews by the smaller of itself and what the player can afford.
	 */
	private int maxAmount;

	private int selectedAmount;
	private ValueListener listener;
	private TextView selectedLabel;
	private TextView maxLabel;
	private TextView totalLabel;

	private ImageView decreaseButton;
	private ImageView increaseButton;

	SeekBar seekBar;
	int maxSteps, sliderValue;

	private int stepAmount = 500;

	public AmountDialog(Context context, int unitPrice, int maxAmount) {
		super(context, R.layout.good_dialog);
		this.unitPrice = unitPrice;
		this.maxAmount = maxAmount;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		selectedLabel = (TextView) findViewById(R.id.selectedAmount);
		maxLabel = (TextView) findViewById(R.id.maxAmount);
		totalLabel = (TextView) findViewById(R.id.totalPrice);

		decreaseButton = (ImageView) findViewById(R.id.decreaseButton);
		increaseButton = (ImageView) findViewById(R.id.increaseButton);

		// Integer division, so unitPrice must be nonzero; for example, money 5000 at price 3
		// allows 1666.
		int possibleAmount = GameClient.getInstance().getPlayer().getMoney() / unitPrice;
		maxAmount = Math.min(maxAmount, possibleAmount);
		maxLabel.setText(String.format("%s$", AppUtils.formatWithCommas(maxAmount)));

		// The last step is rounded up so that the slider can reach a maxAmount that is not a
		// multiple of 500; for example, 1200 gives 2 full steps plus 1, so the maximum is 3.
		maxSteps = maxAmount / stepAmount;
		if (maxAmount % stepAmount != 0) {
			maxSteps += 1;
		}
		seekBar.setMax(maxSteps);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		increaseButton.setOnClickListener(new PlusClickListener(this));
		decreaseButton.setOnClickListener(new MinusClickListener(this));
	}

	protected final void updateAmount(int progress) {
		// The top step maps to maxAmount itself, not to progress times 500: with maxAmount 1200,
		// step 3 gives 1200, while step 2 gives 1000.
		if (progress == maxSteps) {
			selectedAmount = maxAmount;
		} else {
			selectedAmount = progress * stepAmount;
		}

		selectedLabel.setText(String.format("%s$", AppUtils.formatWithCommas(selectedAmount)));
		totalLabel.setText(String.format("%s$", AppUtils.formatWithCommas(selectedAmount * unitPrice)));
	}

	@Override
	protected final void onConfirm() {
		// A zero amount is not reported; ConfirmClickListener still dismisses afterwards.
		if (selectedAmount == 0) {
			return;
		}

		// setListener must have been called before a nonzero amount is confirmed.
		listener.onValueChanged(selectedAmount);	
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();

		// Sizes the window to 85% and 65% of the first and second getScreenSize entries; for
		// example, 1080 by 1920 gives 918 by 1248.
		int w = (int) (AppUtils.getScreenSize(context)[0] * 0.85);
		int h = (int) (AppUtils.getScreenSize(context)[1] * 0.65);
		getWindow().setLayout(w, h);
	}

	public final void setListener(ValueListener valueListener) {
		this.listener = valueListener;
	}
}
