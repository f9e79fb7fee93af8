/*
 * Checks the trimmed input against the registration dialog's current stage. If the input passes,
 * it sends it through the activity's loading runner; in the name stage it also stores it as
 * pendingName. A failed check shows an info dialog, which is kept in resultDialog.
 */
package archer.client.dialog;

import android.view.View;

import archer.client.utils.AppUtils;
import talmelin.gamehd.R;
import talmelin.gamehd.SupportedNetworkHandlerActivity;

final class RegisterSubmitListener implements View.OnClickListener {
    final RegisterDialog dialog;

    RegisterSubmitListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        String text = dialog.nameInput.getText().toString().trim();
        if (2 == dialog.step) {
            // first step: input must have 10 to 12 characters
            if (text.length() < 10 || text.length() > 12) {
                dialog.resultDialog = AppUtils.showInfoDialog(dialog.context,
                        dialog.context.getResources().getString(R.string.dlg_regis_user_fail));
            } else {
                // pendingName is set before sending, so the welcome title can use it when the
                // server replies with code 1.
                dialog.pendingName = text;
                SupportedNetworkHandlerActivity sn = (SupportedNetworkHandlerActivity) dialog.context;
                // The name is sent with code 2. The reply callbacks onProgress and onStep call
                // hideLoading when the server answers.
                sn.runWithLoading(new SendNameTask(this, text));
            }
        } else {
            // second step: input must have more than 3 characters
            if (text.length() <= 3) {
                dialog.resultDialog = AppUtils.showInfoDialog(dialog.context,
                        dialog.context.getResources().getString(R.string.dlg_regis_code_fail));
            } else {
                SupportedNetworkHandlerActivity sn = (SupportedNetworkHandlerActivity) dialog.context;
                // In the second stage the value is sent with code 3, and its reply is routed to
                // handleCode because step is no longer 2.
                sn.runWithLoading(new SendPasswordTask(this, text));
            }
        }
    }
}
