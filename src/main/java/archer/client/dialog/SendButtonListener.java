/*
 * Sends the text typed in the quick chat input to the phrase listener and closes the popup. An
 * empty input does nothing and leaves the popup open.
 */
package archer.client.dialog;

import android.view.View;

final class SendButtonListener implements View.OnClickListener {
    final QuickChatPopup owner;

    SendButtonListener(QuickChatPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        String message = owner.inputText.getText().toString();
        if (null != message & message.length() > 0) {
            owner.phraseListener.onPhraseSelected(message);
            owner.dismiss();
        }
    }
}
