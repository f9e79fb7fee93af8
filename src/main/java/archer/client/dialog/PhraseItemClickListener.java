/*
 * Handles taps in the quick chat grid. It passes the phrase at the tapped position to the popup's
 * phrase listener and then closes the popup. Positions index into owner.phraseItems, which is the
 * list backing the grid.
 */
package archer.client.dialog;

import android.view.View;
import android.widget.AdapterView;

final class PhraseItemClickListener implements AdapterView.OnItemClickListener {
    final QuickChatPopup owner;
    PhraseItemClickListener(QuickChatPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.phraseListener.onPhraseSelected(owner.phraseItems.get(position));
        owner.dismiss();
    }
}
