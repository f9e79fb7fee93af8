/*
 * Switches the quick chat popup to the phrase tab. It highlights that tab, clears the other tab's
 * background, hides the smiley scroll panel and shows the grid that QuickChatPopup fills with the
 * fixed phrase items.
 */
package archer.client.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;

import talmelin.gamehd.R;

final class PhraseTabClickListener implements View.OnClickListener {
    final QuickChatPopup owner;
    private final HorizontalScrollView scrollView;

    PhraseTabClickListener(QuickChatPopup owner, HorizontalScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }
    
    @Override
    public final void onClick(View v) {
        // make tab select state
        owner.phraseTab.setBackgroundResource(R.drawable.tab_selected);
        owner.smileyTab.setBackgroundDrawable(null);
        // show corresponding panel
        scrollView.setVisibility(View.GONE);
        owner.smileyGrid.setVisibility(View.VISIBLE);
    }
}
