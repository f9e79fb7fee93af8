/*
 * Dialog result handler that always dismisses the kick confirm dialog. On the confirm result it
 * loads player info with the key "vipcard".
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class TableListVipCardListener
implements ResultListener {

    TableListVipCardListener(final TableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.kickConfirmDialog.dismiss();
        if (result == ButtonDialog.confirmResult) {
            TableListActivity.loadPlayerInfo(activity, "vipcard");
        }
    }

    final private TableListActivity activity;
}
