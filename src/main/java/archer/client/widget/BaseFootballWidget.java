/*
 * Builds grids of KeoItemWidget cells laid out in rows, where at most one cell is meant to be
 * shown as selected. The constructor inflates the subclass layout into this view. The subclass
 * then calls addWidgets once per row, which fills each cell's label and wager from getLabel and
 * getOdds and wires its clicks through FootballItemClickListener. The selection is held in
 * selectedRow and selectedIndex and shown by swapping the cell background in setItemState.
 * getSelection turns the current cell into a Ticket and clears the selection.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import archer.client.match.Ticket;
import archer.common.model.Wager;

import com.tienlen.songbai2015.R;

public abstract class BaseFootballWidget extends LinearLayout {

    /**
     * Column and row of the highlighted cell. A value of -1 in either field means nothing is
     * selected, and getSelection tests for that.
     */
    protected int selectedIndex = -1;
    protected int selectedRow = -1;
    protected KeoItemWidget selectedItem;
    protected KeoItemWidget activeItem;

    PairSelectionListener listener;
    protected Context context;
    protected LayoutInflater inflater;


    public BaseFootballWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId is called here, from the superclass constructor, before subclass field
        // initializers run, so an implementation must return a value that does not depend on
        // subclass fields.
        inflater.inflate(getLayoutId(), this, true);
    }


    protected final void addWidgets(int widgetCount, final int row, LinearLayout lytContainer){
        for (int i = 0 ; i < widgetCount; i++){
             KeoItemWidget item = new KeoItemWidget(context, null);
             LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
             param.setMargins(5, 5, 5, 5);
             item.setLayoutParams(param);
             // Every cell starts with the odds text 1.0. Child position i equals the column index,
             // which getItem, bindItem and restoreSelection all rely on.
             item.setTexts(getLabel(row, i), "1.0");
             item.setWager(getOdds(row, i));
             item.setOnClickListener(new FootballItemClickListener(this, row, i));
             lytContainer.addView(item, i);
        }
    }

    protected void restoreSelection(LinearLayout lytContainer) {
        // Looks up the previously selected cell in the given container by selectedIndex and paints
        // it deselected. The caller must pass the row that held the selection and call this only
        // while selectedIndex is not -1.
        activeItem = (KeoItemWidget) lytContainer.getChildAt(selectedIndex);
        setItemState(activeItem, 0);
    }

    protected static void bindItem(LinearLayout root, int index, Wager wager) {
        KeoItemWidget item = (KeoItemWidget) root.getChildAt(index);
        // A null item, such as one past the row's last child, is skipped, so such indexes bind
        // nothing.
        if (item != null) {
            item.setOdds(wager.getOdds());
        }
    }


    //================================================ get - set ============================================//
    public final void setListener(PairSelectionListener listener){
        this.listener = listener;
    }

    //================================================ Selection ============================================//

    public final void select(int row, int index) {
        KeoItemWidget item = getItem(row, index);
        if (item != null){
            selectedIndex = index;
            selectedRow = row;
            selectedItem = item;
            setItemState(item, 1);
        }
    }

    public final Ticket deselect(int row, int index) {
        // Clears the selection and returns a ticket for the cell; selectedItem is left as it was.
        KeoItemWidget item = getItem(row, index);
        if (item != null) {
            setItemState(item, 0);
            selectedRow = -1;
            selectedIndex = -1;
            activeItem = null;
        }

        return item == null ? null : new Ticket(getTitle(), item.getLabel(), item.getWager());
    }


    protected static void hideUnitItems(LinearLayout row) {
        int count = row.getChildCount();
        if (count == 0) {
            return;
        }

        KeoItemWidget keo;
        for (int i = 0; i < count; i++) {
            keo = (KeoItemWidget) row.getChildAt(i);
            // Exact float comparison: a cell is hidden only when its wager odds are exactly 1.0f,
            // the value ChapbongWidget.getOdds gives every cell at creation.
            if (keo.getWager().getOdds() == 1.0f) {
                keo.setVisibility(GONE);
            }
        }
    }

    protected final void setItemState(KeoItemWidget item, int status) {

        // Status 1 paints the selected background, and any other value paints the deselected one.
        if (status == 1) {
            item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_btn_keo_selected));
        } else {
            item.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_btn_keo_deselected));
        }
    }


    public final Ticket getSelection(){
        // Reading the selection also clears it through deselect, so a second call returns null
        // until another cell is selected.
        return (selectedRow != -1 && selectedIndex != -1) ? deselect(selectedRow, selectedIndex) : null;
    }

    protected abstract void onItemClick(int row, int index, View v);
    protected abstract String getTitle();
    protected abstract int getLayoutId();
    protected abstract Wager getOdds(int row, int index);
    protected abstract KeoItemWidget getItem(int row, int index);
    protected abstract String getLabel(int row, int idx);
}
