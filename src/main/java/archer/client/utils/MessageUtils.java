/*
 * Shows short toast messages given as raw text, a string resource, or a text chosen by a numeric
 * code, and suppresses them when another package's activity is on top of the running task.
 */
package archer.client.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

public final class MessageUtils {

    public static void showMessage(final Context context, final String msg) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        // Counts as background only if a running task exists and its top activity belongs to
        // another package; an empty list still lets the toast show.
        boolean isBackground = !taskInfo.isEmpty()
                && !taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName());

        if (!isBackground) {
            // An Activity context posts a ToastRunnable to its UI thread; other contexts make the
            // toast on the calling thread.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new ToastRunnable(context, msg));
            } else {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void showResourceMessage(final Context context, final int resourceId) {
        showMessage(context, context.getResources().getString(resourceId));
    }

    public static void showMessageByCode(final Context context, final int code) {
        String message = "";

        switch (code) {
            case 1:
                message = context.getResources().getString(2131165509);
                break;

            case 2:
                message = context.getResources().getString(2131165510);
                break;

            case 4:
                message = context.getResources().getString(2131165512);
                break;

            case 5:
                message = String.format(context.getResources().getString(2131165540),
                                        Integer.valueOf(100000));
                break;

            case 6:
                message = String.format(context.getResources().getString(2131165541),
                                        Integer.valueOf(200000));
                break;
            case 7:
                message = context.getResources().getString(2131165542);
                break;

            // Code 3 and any code outside 1 to 7 leave the message empty, and it is still passed
            // to showMessage.
            default:
                break;
        }

        showMessage(context, message);
    }
}
