/*
 * Shows a short Toast with the stored context and message when run; MessageUtils posts it through
 * Activity.runOnUiThread so the toast is made on the UI thread.
 */
package archer.client.utils;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    private final Context context;
    private final String message;

    ToastRunnable(final Context context, final String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
