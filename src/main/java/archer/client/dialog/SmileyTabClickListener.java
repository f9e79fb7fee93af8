/*
 * Switches the quick chat popup to the smiley tab. It highlights that tab, clears the phrase tab's
 * background, shows the smiley scroll panel and hides the phrase grid. It mirrors
 * PhraseTabClickListener, so the two must keep opposite visibility settings.
 */
package archer.client.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;

import talmelin.gamehd.R;

final class SmileyTabClickListener implements View.OnClickListener {
    final QuickChatPopup owner;
    private final HorizontalScrollView scrollView;

    SmileyTabClickListener(QuickChatPopup owner, HorizontalScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }
    
    @Override
    public final void onClick(View v) {
        // make tab select state
        owner.smileyTab.setBackgroundResource(R.drawable.tab_selected);
        owner.phraseTab.setBackgroundDrawable(null);
        // show corresponding panel
        scrollView.setVisibility(View.VISIBLE);
        owner.smileyGrid.setVisibility(View.GONE);
    }
}
