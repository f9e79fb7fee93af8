package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.RequestBuilder;

final class GameTableItemSelectListener implements ResultListener {

    final GameTableActivity activity;

    GameTableItemSelectListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onResult(int option) {
        // Only the confirm result sends the buy-in, using the amount, room and table from
        // tableState.
        if (option == ButtonDialog.confirmResult) {
            RequestBuilder.sendBuyIn(this.activity.tableState.getAmount(), this.activity.tableState.getRoomId(), this.activity.tableState.getTableId());
        }
    }
}
