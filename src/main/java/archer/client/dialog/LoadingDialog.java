package archer.client.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import talmelin.gamehd.LoginActivity;
import talmelin.gamehd.R;
import org.game.net.client.GameClient;

/**
 * Dialog for Loading screen to blocking user interactions
 * 
 * 
 */
public class LoadingDialog extends ProgressDialog {

  /**
   * Parent activity
   */
  private Activity activity;

  /**
   * Constructor
   * 
   * @param context
   * @param cancelable
   */
  public LoadingDialog(Activity context, boolean cancelable) {
    super(context);
    // Kept for runOnUiThread and the isFinishing check in show().
    activity = (Activity) context;

    setTitle("");
    setMessage(getContext().getResources().getString(R.string.please_wait));
    setIndeterminate(true);
    setCancelable(cancelable);
  }

  /**
   * Perform logging out
   */
  public void logout() {
    // Every logout step is posted to the UI thread, since dismissing and starting an activity
    // touch views.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismiss();

        GameClient.getInstance().disconnect();

        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Clear activities above the login screen
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The login screen receives the server logout text under WARNING_MESSAGE_KEY.
        intent.putExtra(LoginActivity.WARNING_MESSAGE_KEY, getContext().getResources().getString(
            R.string.server_logout));
        getContext().startActivity(intent);
      }
    });
  }

  @Override
  public void show() {
    // A finishing activity is skipped, because adding a window to it can fail with a bad token.
    if (!activity.isFinishing()) {
      // Run on UI thread
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Calls ProgressDialog's show directly; calling show() here would post again without
          // end.
          LoadingDialog.super.show();
        }
      });
    }
  }

  @Override
  public void dismiss() {
    // Check for showing state and run on UI thread
    if (isShowing()) {
      // isShowing is checked on the calling thread, before the post.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Calls ProgressDialog's dismiss directly; calling dismiss() here would post again
          // without end.
          LoadingDialog.super.dismiss();
        }
      });
    }
  }
}
