/*
 * Builds a clickable, centred vertical cell with the label over the odds. The cell keeps a wager
 * that starts as a new Wager. setOdds and setOutcome update that wager, while setWager replaces
 * it.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import archer.common.model.Wager;

/**
 * One odds cell of the soccer widgets: a label over the odds, holding the wager it stands for
 * (its odds, and the BetOutcome ordinal as lines).
 */
public class KeoItemWidget extends LinearLayout {
	private final TextView labelView;
	private final TextView oddsView;
	private Wager wager = new Wager();

	public KeoItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		labelView = new TextView(context);
		oddsView = new TextView(context);
		labelView.setGravity(Gravity.CENTER);
		oddsView.setGravity(Gravity.CENTER);
		// Adding the label first puts it above the odds.
		addView(labelView);
		addView(oddsView);
	}

	public final void setTexts(String label, String odds) {
		labelView.setText(label);
		oddsView.setText(odds);
	}

	public final String getLabel() {
		return labelView.getText().toString();
	}

	public final void setOdds(float odds) {
		wager.setOdds(odds);
		// The text is String.valueOf of the float, so 1.5f shows as "1.5".
		oddsView.setText(String.valueOf(odds));
	}

	public final void setOutcome(int outcome) {
		// The outcome is stored as the wager's lines.
		wager.setLines(outcome);
	}

	public final void setWager(Wager wager) {
		this.wager = wager;
		// Only the odds text is refreshed; the label keeps whatever setTexts last gave it.
		oddsView.setText(String.valueOf(wager.getOdds()));
	}

	public final Wager getWager() {
		return wager;
	}
}
