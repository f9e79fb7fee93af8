/*
 * Handles the result of the free-gold web share dialog. Errors other than cancellation show the
 * generic invite HTTP error, and a result holding a nonempty post id makes the activity refresh
 * its status.
 */
package talmelin.gamehd;

import android.os.Bundle;

import archer.common.util.Validator;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import java.util.Set;

final class FreeGoldDialogCallback implements WebDialog.OnCompleteListener {
    final FreeGoldActivity activity;

    FreeGoldDialogCallback(FreeGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        // A cancellation error still reaches the else branch, where the bundle is checked for a
        // post id.
        if (error != null && !(error instanceof FacebookOperationCanceledException)) {
            activity.showError(activity.getResources().getString(R.string.facebook_invite_http_error));
        } else {
            boolean isSuccessed = false;
            if (values != null) {
                if(values.containsKey("post_id")) {
                    Set<String> keys = values.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            // Any key containing post_id counts, and the first one with a nonempty
                            // value is enough, so the loop stops there.
                            if (key.contains("post_id")) {
                                String id = values.getString(key);
                                if (!Validator.isEmpty(id)) {
                                    isSuccessed = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if(isSuccessed){
                activity.refreshStatus();
            }
        }
    }
}
