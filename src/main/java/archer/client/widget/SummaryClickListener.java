/*
 * Click handler for one item of a summary result widget. The widget first selects that index, and
 * the clicked view is then recorded as the selected widget. The new item's ticket, plus the
 * previous item's ticket if there is one, goes to the widget's pair listener.
 */
package archer.client.widget;

import android.view.View;

import archer.client.match.Ticket;

final class SummaryClickListener implements View.OnClickListener {

    final SummaryResultWidget widget;
    private final int index;


    SummaryClickListener(SummaryResultWidget widget, int index) {
        this.widget = widget;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        this.widget.selectItem(this.index, v);
        // The view must be a KeoItemWidget; it is stored only after selectItem has run.
        this.widget.selectedWidget = (KeoItemWidget)v;

        Ticket t1 = new Ticket(
                this.widget.getTitle(),
                this.widget.selectedWidget.getLabel(),
                this.widget.selectedWidget.getWager());

        // previousWidget is read after selectItem, so it holds whatever that call left there.
        Ticket t2 = null;
        if (this.widget.previousWidget != null) {
            t2 = new Ticket(
                    this.widget.getTitle(),
                    this.widget.previousWidget.getLabel(),
                    this.widget.previousWidget.getWager());
        }

        this.widget.listener.onPairChanged(t1, t2);
    }
}
