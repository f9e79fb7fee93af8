/*
 * Handles a MessageDialog's result by dismissing the dialog first and then acting on the button.
 * Confirm opens the URL, either through a plain ACTION_VIEW intent or by passing the market form
 * of the URL to AppUtils.openUrl. Cancel posts a MainItemsRetryTask to the fragment's itemLayout,
 * which resends retryIndex as a one-byte code. Any other result only dismisses the dialog.
 */
package archer.client.fragments;

import android.content.Intent;
import android.net.Uri;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.MessageDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.AppUtils;

final class MainItemsDialogListener implements ResultListener
{
    final MainItemsFragment fragment;
    private final MessageDialog dialog;
    private final boolean openInBrowser;
    private final String url;
    private final int retryIndex;

    MainItemsDialogListener(MainItemsFragment fragment, MessageDialog dlg, boolean openInBrowser, String url, int index)
    {
        this.fragment = fragment;
        this.dialog = dlg;
        this.openInBrowser = openInBrowser;
        this.url = url;
        this.retryIndex = index;
    }

    @Override
    public final void onResult(int result)
    {
        dialog.dismiss();

        if (result == ButtonDialog.confirmResult)
        {
            // openInBrowser selects the path: true parses the URL directly, while false converts
            // it with toMarketUri first.
            if (openInBrowser)
            {
                final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(i);
            }
            else
            {
                AppUtils.openUrl(fragment.getActivity(), AppUtils.toMarketUri(url));
            }
        }
        else if (result == ButtonDialog.cancelResult)
        {
            // The retry is posted to the view rather than run inline, so the request goes out on a
            // later pass of the UI thread after the dialog has closed.
            AppUtils.postToActivity(fragment.itemLayout, new MainItemsRetryTask(this, retryIndex));
        }
    }
}
