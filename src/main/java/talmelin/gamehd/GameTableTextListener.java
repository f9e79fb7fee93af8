/*
 * Sends a picked phrase unchanged as chat text through RequestBuilder.sendText;
 * GameTableChoiceListener does the same for smiley codes.
 */
package talmelin.gamehd;

import archer.client.dialog.OnPhraseSelectedListener;
import archer.client.utils.RequestBuilder;

final class GameTableTextListener implements OnPhraseSelectedListener {

    final GameTableActivity activity;

    GameTableTextListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onPhraseSelected(String phrase) {
        RequestBuilder.sendText(phrase);
    }
}
