/*
 * Shows three bet-outcome items (first side wins, draw, second side wins) for either the
 * full-match or the first-half result, chosen by this view's id. The constructor inflates the
 * items, gives each the default odds 1.0 and the outcome ordinal for its position, and wires
 * clicks to positions 0 to 2. setResults later copies real odds onto the items. selectedIndex is
 * shared by selectItem, selectChild and takeChildResult, which look items up with getChildAt, so
 * the position passed to bindClick must match the item's child position.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import archer.client.match.Ticket;
import archer.common.model.BetOutcome;
import archer.common.model.Wager;

import java.util.List;

public class SummaryResultWidget extends LinearLayout {

	private Context context;

	protected KeoItemWidget previousWidget;

	protected KeoItemWidget selectedWidget;

	/**
	 * -1 means no item is selected; any other value is a child position given to bindClick.
	 */
	private int selectedIndex = -1;

	private KeoItemWidget winFirstItem;
	private KeoItemWidget drawItem;
	private KeoItemWidget winSecondItem;

	PairChangeListener listener;

	public SummaryResultWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.summary_keo_tran_item, this);

		winFirstItem = (KeoItemWidget) this.findViewById(R.id.summaryResultItem1);

		// Weight 1f on each of the three items gives them equal shares of the layout's length,
		// with 5-pixel margins on every side.
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);
		params.setMargins(5, 5, 5, 5);
		winFirstItem.setLayoutParams(params);

		winFirstItem.setTexts("1 Thắng", "1.0");
		winFirstItem.setOdds(1.0f);
		// Position -1 picks the home-win outcome for whichever layout this is, either full match
		// or first half.
		winFirstItem.setOutcome(getResultOrdinal(-1));
		bindClick(0, winFirstItem);

		drawItem = (KeoItemWidget) this.findViewById(R.id.summaryResultItem2);

		params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1f);
		params.setMargins(5, 5, 5, 5);

		drawItem.setTexts("Hòa", "1.0");
		drawItem.setOdds(1.0f);
		drawItem.setOutcome(getResultOrdinal(0));
		drawItem.setLayoutParams(params);
		bindClick(1, drawItem);

		winSecondItem = (KeoItemWidget) this.findViewById(R.id.summaryResultItem3);

		params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1f);
		params.setMargins(5, 5, 5, 5);

		winSecondItem.setTexts("2 Thắng", "1.0");
		winSecondItem.setOdds(1.0f);
		winSecondItem.setOutcome(getResultOrdinal(1));
		winSecondItem.setLayoutParams(params);
		bindClick(2, winSecondItem);
	}

	// Maps an item position (-1 home, 0 draw, 1 away) to the outcome ordinal of this layout.
	private int getResultOrdinal(int index) {
		switch (this.getId()) {
		case R.id.finalMatchResultLayout:
			switch (index) {
			case -1:
				return BetOutcome.ChuNhaThangCaTran.ordinal();
			case 0:
				return BetOutcome.HaiDoiHoaCaTran.ordinal();
			case 1:
				return BetOutcome.DoiKhachThangCaTran.ordinal();
			}
			break;

		case R.id.firstHalfMatchResultLayout:
			switch (index) {
			case -1:
				return BetOutcome.ChuNhaThangHiepMot.ordinal();
			case 0:
				return BetOutcome.HaiDoiHoaHiepMot.ordinal();
			case 1:
				return BetOutcome.DoiKhachThangHiepMot.ordinal();
			}
			break;
		}

		// Returned when the id matches neither layout or the index is not -1, 0 or 1; 0 is the
		// ordinal of the first BetOutcome constant.
		return 0;
	}

	private void bindClick(final int index, KeoItemWidget widget) {
		widget.setOnClickListener(new SummaryClickListener(this, index));
	}

	final String getTitle() {
		String title = "";
		switch (this.getId()) {
		case R.id.finalMatchResultLayout:
			title = "Kết quả cả trận";
			break;
		case R.id.firstHalfMatchResultLayout:
			title = "Kết quả Hiệp 1";
			break;
		}

		return title;
	}

	protected final void selectItem(int index, View view) {
		// Clicking the already selected item toggles it off and clears the selection.
		if (this.selectedIndex == index) {
			setItemHighlight((KeoItemWidget) view, 0);
			this.previousWidget = null;
			this.selectedIndex = -1;
		} else {
			if (this.selectedIndex != -1) {
				// The old item is un-highlighted before the new one is highlighted, so at most one
				// item stays highlighted.
				this.previousWidget = (KeoItemWidget) getChildAt(this.selectedIndex);
				setItemHighlight(previousWidget, 0);
			}

			setItemHighlight((KeoItemWidget) view, 1);
			this.selectedIndex = index;
		}
	}

	public final void setResults(List<Wager> wagers) {
		for (Wager wager : wagers) {
			// getLines holds a BetOutcome ordinal; a value outside the enum's range makes
			// values()[outcome] throw. The first-half and full-match constants map to the same
			// item, so either layout fills its items from the same list.
			int outcome = wager.getLines();
			BetOutcome o = BetOutcome.values()[outcome];
			switch (o) {
			case ChuNhaThangHiepMot:
			case ChuNhaThangCaTran:
				winFirstItem.setOdds(wager.getOdds());
				break;
			case HaiDoiHoaHiepMot:
			case HaiDoiHoaCaTran:
				drawItem.setOdds(wager.getOdds());
				break;
			case DoiKhachThangHiepMot:
			case DoiKhachThangCaTran:
				winSecondItem.setOdds(wager.getOdds());
				break;
			default:
				break;
			}
		}
	}

	public final void setListener(PairChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike selectItem, this never toggles: selecting the current index again leaves it
	 * highlighted.
	 */
	public final void selectChild(int index) {
		if (this.selectedIndex != -1) {
			setItemHighlight((KeoItemWidget) getChildAt(this.selectedIndex), 0);
		}
		this.selectedIndex = index;
		this.selectedWidget = (KeoItemWidget) getChildAt(index);
		setItemHighlight(this.selectedWidget, 1);
	}

	public final Ticket takeChildResult(int index) {
		KeoItemWidget child = (KeoItemWidget) getChildAt(index);
		setItemHighlight(child, 0);
		// Clearing the index here makes a second getSelectedResult call return null until
		// something is selected again.
		this.selectedIndex = -1;
		this.previousWidget = null;
		return new Ticket(getTitle(), child.getLabel(), child.getWager());
	}

	public final Ticket getSelectedResult() {
		// Returns null when no item is selected.
		return this.selectedIndex != -1 ? takeChildResult(this.selectedIndex)
				: null;
	}

	public final void hideFixedOdds() {
		int count = getChildCount();
		if (count == 0)
			return;

		for (int i = 0; i < count; i++) {
			KeoItemWidget widget = (KeoItemWidget) getChildAt(i);
			Wager w = widget.getWager();
			// Items whose wager odds are exactly 1.0f, the value set in the constructor, are
			// hidden.
			if (w.getOdds() == 1.0f) {
				widget.setVisibility(View.GONE);
			}
		}
	}

	private void setItemHighlight(KeoItemWidget w, int highlight) {
		// 1 gives the highlight background; any other value gives the normal one.
		if (highlight == 1) {
			w.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.keo_item_hilight));
		} else {
			w.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.keo_item_normal));
		}
	}
}
