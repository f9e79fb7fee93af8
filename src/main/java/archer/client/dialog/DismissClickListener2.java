package archer.client.dialog;

import android.view.View;

/**
 * Close button handler for TwoFingerDialog.
 */
final class DismissClickListener2 implements View.OnClickListener {
    final TwoFingerDialog dialog;

    DismissClickListener2(TwoFingerDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
