/*
 * Cancel handler for ChoiceDialog. It reports RESULT_CANCEL to the dialog's listener and then
 * dismisses, so setListener must have been called first.
 */
package archer.client.dialog;

import android.view.View;

final class ChoiceCancelListener implements View.OnClickListener {
    final ChoiceDialog owner;

    ChoiceCancelListener(ChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onClick(ChoiceDialog.RESULT_CANCEL);
        owner.dismiss();
    }
}
