/*
 * Handles a MessageDialog's result by dismissing the dialog and then opening the URL when the user
 * confirms. When openInBrowser is true the URL is opened with a plain ACTION_VIEW intent;
 * otherwise its market form is passed to AppUtils.openUrl. Any other result, including cancel,
 * only dismisses the dialog.
 */
package archer.client.fragments;

import android.content.Intent;
import android.net.Uri;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.MessageDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.AppUtils;

final class MainItemsLinkListener implements ResultListener
{
    final MainItemsFragment fragment;
    private final MessageDialog dialog;
    private final boolean openInBrowser;
    private final String url;

    MainItemsLinkListener(MainItemsFragment fragment, MessageDialog dlg, boolean openInBrowser, String url)
    {
        this.fragment = fragment;
        this.dialog = dlg;
        this.openInBrowser = openInBrowser;
        this.url = url;
    }

    @Override
    public final void onResult(int result)
    {
        dialog.dismiss();

        if (result == ButtonDialog.confirmResult)
        {
            if (openInBrowser)
            {
                final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starting the intent through the fragment requires the fragment to be attached to
                // an activity.
                fragment.startActivity(i);
            }
            else
            {
                AppUtils.openUrl(fragment.getActivity(), AppUtils.toMarketUri(url));
            }
        }
        else if (result == ButtonDialog.cancelResult)
        {

        }
    }
}
