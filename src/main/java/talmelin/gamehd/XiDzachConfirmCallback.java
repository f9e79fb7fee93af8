/*
 * Choice dialog handler that requests a refresh only when the result is RESULT_CANCEL; any other
 * result does nothing.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.utils.RequestBuilder;

final class XiDzachConfirmCallback implements ChoiceListener {
    XiDzachConfirmCallback(final XiDzachConfirmListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
            RequestBuilder.requestRefresh();
        }
    }
    
    private final XiDzachConfirmListener listener;
}
