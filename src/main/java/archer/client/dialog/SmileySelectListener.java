/*
 * Passes the index chosen in the quick chat smiley widget to the popup's smiley listener, then
 * closes the popup.
 */
package archer.client.dialog;

import archer.client.widget.IndexSelectedListener;

final class SmileySelectListener implements IndexSelectedListener {
    final QuickChatPopup owner;
    SmileySelectListener(QuickChatPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onIndexSelected(int index) {
        owner.smileyListener.onSmileyPicked(index);
        owner.dismiss();
    }
}
