/*
 * Bet grid for the total-goals market, with an over row and an under row of seven cells each. The
 * constructor finds both rows and fills them through addWidgets. After that, the base class asks
 * this class for labels, wagers and cells by row and column. onItemClick tracks a single selected
 * cell across both rows through selectedRow and selectedIndex. populate binds incoming wagers to
 * cells by their outcome ordinal.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import archer.common.model.BetOutcome;
import archer.common.model.Wager;

import java.util.List;

public class TongsobongWidget extends BaseFootballWidget {

	/**
	 * Column i of a row is labelled by index i of its array. The array lengths decide how many
	 * cells each row gets.
	 */
	private String[] overLabels = new String[] {"Trên 0.5", "Trên 1.5", "Trên 2.5", "Trên 3.5", "Trên 4.5", "Trên 5.5", "Trên 6.5"};
	private String[] underLabels = new String[] {"Dưới 0.5", "Dưới 1.5", "Dưới 2.5", "Dưới 3.5", "Dưới 4.5", "Dưới 5.5", "Dưới 6.5"};

    private LinearLayout overRow;
    private LinearLayout underRow;

	public TongsobongWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
        // row1 and row2 must be present once super returns, because they are looked up and filled
        // right away.
        this.overRow = (LinearLayout)this.findViewById(R.id.row1);
        this.underRow = (LinearLayout)this.findViewById(R.id.row2);
		// Row 0 is the over row and row 1 is the under row; getLabel, getOdds and getItem use the
		// same numbering.
		this.addWidgets(this.overLabels.length, 0, this.overRow);
		this.addWidgets(this.underLabels.length, 1, this.underRow);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.widget_tongsobong;
	}

	@Override
	protected final String getTitle() {
		return "Tổng số bóng";
	}

	@Override
	protected final String getLabel(int row, int column) {
        // Rows other than 0 or 1 yield an empty label, and a column past 6 throws
        // ArrayIndexOutOfBoundsException.
        String str = "";
		switch (row) {
            case 0:
				str = this.overLabels[column];
				break;
            case 1:
				str = this.underLabels[column];
				break;
		}
		return str;
	}

	@Override
	protected final Wager getOdds(int row, int column) {
		int order = 0;

		switch (row) {
            case 0:
				// Relies on over outcomes being consecutive in the enum: column 2 gives
				// TongSoBongTren0p5's ordinal plus 2, the 2.5 outcome.
				order = BetOutcome.TongSoBongTren0p5.ordinal() + column;
				break;
            case 1:
                order = BetOutcome.TongSoBongDuoi0p5.ordinal() + column;
				break;
		}

		// The outcome ordinal goes in as the lines value, which populate later reads back; an
		// unknown row leaves it at 0.
		return new Wager(1.0f, order);
	}
	
	@Override
	protected final KeoItemWidget getItem(int row, int column) {
		// An unknown row returns null.
		KeoItemWidget widget = null;
		switch (row) {
            case 0:
                widget = (KeoItemWidget)this.overRow.getChildAt(column);
				break;
            case 1:
                widget = (KeoItemWidget)this.underRow.getChildAt(column);
				break;
		}

		return widget;
	}

    @Override
    protected final void onItemClick(int row, int column, View v) {
        LinearLayout oldRow;
        // Clicking the selected cell again clears it: its state goes back to 0, there is no active
        // item, and both indices return to -1.
        if (this.selectedRow == row) {
            if (this.selectedIndex == column) {
                this.setItemState((KeoItemWidget)v, 0);
                this.activeItem = null;
                this.selectedIndex = -1;
                this.selectedRow = -1;
                return;
            }

            // Same row but a different cell: the old cell in this row is restored before the new
            // one is marked.
            if (this.selectedIndex != -1) {
                oldRow = row == 0 ? this.overRow : this.underRow;
                this.restoreSelection(oldRow);
            }
        } else if (this.selectedIndex != -1) {
            // The row changed, so the old selection is in the other row. For example, with a
            // selection in row 0, a click in row 1 restores the over row.
            oldRow = row == 0 ? this.underRow : this.overRow;
            this.restoreSelection(oldRow);
        }

        // The new cell takes state 1 and becomes the tracked selection.
        this.setItemState((KeoItemWidget)v, 1);
        this.selectedRow = row;
        this.selectedIndex = column;
    }


    public final void populate(List<Wager> lst) {
        LinearLayout grid = null;
        int idx = -1;

        // Each wager's lines value is used as a BetOutcome ordinal. For example,
        // TongSoBongDuoi0p5's ordinal plus 3 lands in the under row at column 3. Outcomes from
        // other markets are skipped, and a value outside the enum throws
        // ArrayIndexOutOfBoundsException.
        for (Wager o : lst) {
            int order = o.getLines();
            switch (BetOutcome.values()[order]) {
                case TongSoBongTren0p5:
                case TongSoBongTren1p5:
                case TongSoBongTren2p5:
                case TongSoBongTren3p5:
                case TongSoBongTren4p5:
                case TongSoBongTren5p5:
                case TongSoBongTren6p5:
                    grid = this.overRow;
                    idx = order - BetOutcome.TongSoBongTren0p5.ordinal();
                    break;
                case TongSoBongDuoi0p5:
                case TongSoBongDuoi1p5:
                case TongSoBongDuoi2p5:
                case TongSoBongDuoi3p5:
                case TongSoBongDuoi4p5:
                case TongSoBongDuoi5p5:
                case TongSoBongDuoi6p5:
                    grid = this.underRow;
                    idx = order - BetOutcome.TongSoBongDuoi0p5.ordinal();
                    break;
                default:
                    continue;
            }

            this.bindItem(grid, idx, o);
        }
    }

	/**
	 * Applies hideUnitItems to both rows, the over row first.
	 */
	public final void refreshRows() {
        this.hideUnitItems(this.overRow);
        this.hideUnitItems(this.underRow);
    }
}
