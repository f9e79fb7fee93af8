/*
 * Turns a picked smiley index into a code with a SmileyParser built over the choices array and
 * sends that code as chat text. The activity field is not read.
 */
package talmelin.gamehd;

import archer.client.dialog.OnSmileyPickedListener;
import archer.client.dialog.SmileyParser;
import archer.client.utils.RequestBuilder;

final class GameTableChoiceListener implements OnSmileyPickedListener {

    final GameTableActivity activity;
    private final String[] choices;

    GameTableChoiceListener(GameTableActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    public final void onSmileyPicked(int option) {
        RequestBuilder.sendText(new SmileyParser(choices).getCode(option));
    }
}
