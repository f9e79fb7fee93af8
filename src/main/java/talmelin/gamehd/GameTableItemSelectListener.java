package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.RequestBuilder;

import org.game.net.client.GameClient;

final class GameTableItemSelectListener implements ResultListener {

    final GameTableActivity activity;

    GameTableItemSelectListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onResult(int option) {
        // Only the confirm result sends the buy-in, using tableState's limit as the amount and
        // the current room and table.
        if (option == ButtonDialog.confirmResult) {
            RequestBuilder.sendBuyIn(this.activity.tableState.getTableLimit(), GameClient.getInstance().getRoomId(), GameClient.getInstance().getTableId());
        }
    }
}
