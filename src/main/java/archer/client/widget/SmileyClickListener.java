/*
 * Click handler that reports this button's fixed index to the smiley widget's selection listener.
 */
package archer.client.widget;

import android.view.View;

final class SmileyClickListener implements View.OnClickListener {

    final SmileyWidget widget;
    private final int index;


    SmileyClickListener(SmileyWidget widget, int index) {
        this.widget = widget;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The listener is optional; without one the click does nothing.
        if (this.widget.selectionListener != null) {
            this.widget.selectionListener.onIndexSelected(this.index);
        }
    }
}
