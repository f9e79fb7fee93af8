/*
 * Handles the result of the add-money confirm dialog. Unless the dialog was cancelled, it reads
 * the typed value from confirmDialog, checks that it is a non-negative integer and sends a buy-in
 * request for the current room and table.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.common.util.Validator;

import org.game.net.client.GameClient;

final class AddMoneyConfirmListener implements ResultListener {

    final GameTableActivity activity;

    AddMoneyConfirmListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onResult(int result) {
        if (result != ButtonDialog.cancelResult) {
            String goldStr = this.activity.confirmDialog.getValue();
            // Empty input ends the call with no message and no request.
            if (!Validator.isEmpty(goldStr)) {
                int gold;
                try {
                    gold = Integer.parseInt(goldStr);
                } catch (NumberFormatException e) {
                    // Text that is not numeric or is outside the int range becomes -1, so it falls
                    // into the invalid branch below. For example "12a" gives -1 and shows the
                    // invalid message, while "0" passes and sends 0.
                    gold = -1;
                }
                if (gold < 0) {
                    MessageUtils.showResourceMessage(this.activity, R.string.confirm_buy_gold_invalid);
                    return;
                }
                // The parsed gold is sent in place of tableState's amount, with the current room
                // and table.
                RequestBuilder.sendBuyIn(gold, GameClient.getInstance().getRoomId(), GameClient.getInstance().getTableId());
            }
        }
    }
}
