/*
 * Click handler for one cell of a football bet grid. It first lets the widget update its selection
 * for that row and column. It then sends the clicked cell and the widget's active cell to the
 * widget's selection listener as tickets.
 */
package archer.client.widget;

import android.view.View;

import archer.client.match.Ticket;

final class FootballItemClickListener implements View.OnClickListener {

    final BaseFootballWidget widget;
    private final int row;
    private final int column;


    FootballItemClickListener(BaseFootballWidget widget, int row, int column) {
        this.widget = widget;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void onClick(View v) {
        this.widget.onItemClick(this.row, this.column, v);
        // The clicked view must be a KeoItemWidget, or the cast throws ClassCastException.
        this.widget.selectedItem = (KeoItemWidget)v;

        Ticket t1 = new Ticket(
                this.widget.getTitle(),
                this.widget.selectedItem.getLabel(),
                this.widget.selectedItem.getWager());

        // activeItem is read only after onItemClick has run, so the second ticket reflects the
        // state that call left. If no item is active, null is sent as the second ticket.
        Ticket t2 = null;
        if (this.widget.activeItem != null) {
            t2 = new Ticket(
                    this.widget.getTitle(),
                    this.widget.activeItem.getLabel(),
                    this.widget.activeItem.getWager());
        }

        this.widget.listener.onSelectionChanged(t1, t2);
    }
}
