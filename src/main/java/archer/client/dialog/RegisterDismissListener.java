/*
 * Closes the registration dialog when its close image is tapped. It does not dismiss any result
 * dialog that is open.
 */
package archer.client.dialog;

import android.view.View;

final class RegisterDismissListener implements View.OnClickListener {
    final RegisterDialog dialog;
    
    RegisterDismissListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
