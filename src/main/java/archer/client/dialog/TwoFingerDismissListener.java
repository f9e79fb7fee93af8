/*
 * Dismisses the dialog given to its constructor on any click of the view it is attached to.
 */
package archer.client.dialog;

import android.view.View;

/**
 * Close button handler for TwoFingerDialog.
 */
final class TwoFingerDismissListener implements View.OnClickListener {
    final TwoFingerDialog dialog;

    TwoFingerDismissListener(TwoFingerDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
