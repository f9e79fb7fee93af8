/*
 * Handles the answer to the install prompt from AppUtils.checkRequiredApps. On confirm it records
 * a timestamp for the app and opens its store page for a result, using the package id from
 * ServerConfig as the request code. On cancel it runs the caller's fallback action if one was
 * given. Any other result only closes the dialog.
 */
package archer.client.utils;

import android.content.Context;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.MessageDialog;
import archer.client.dialog.ResultListener;
import archer.common.util.Validator;

final class StoreInstallListener implements ResultListener {

	private final MessageDialog dialog;
	private final Context context;
	private final String packageName;
	private final String marketPackage;
	private final String marketUrl;
	private final Runnable fallbackAction;

	StoreInstallListener(MessageDialog dialog, String packageName, Context context, String marketPackage,
			String marketUrl, Runnable fallbackAction) {
		this.dialog = dialog;
		this.packageName = packageName;
		this.context = context;
		this.marketPackage = marketPackage;
		this.marketUrl = marketUrl;
		this.fallbackAction = fallbackAction;
	}

	@Override
	public final void onResult(int resultCode) {
		// The dialog is closed first, whatever the answer.
		dialog.dismiss();
		if (resultCode == ButtonDialog.confirmResult) {
			int packageId = ServerConfig.findPackageId(packageName);
			// The timestamp is saved before the store opens, keyed by the bare package name that
			// checkRequiredApps also uses.
			Prefs.saveTimestamp(context, marketPackage);

			// With no explicit store URL, the package entry is turned into a market URI; otherwise
			// the configured URL is opened as is.
			if (Validator.isEmpty(marketUrl)) {
				AppUtils.openUrlForResult(context, AppUtils.toMarketUri(packageName), packageId);
			} else {
				AppUtils.openUrlForResult(context, marketUrl, packageId);
			}
		} else if (resultCode == ButtonDialog.cancelResult) {
			if (fallbackAction != null) {
				fallbackAction.run();
			}
		}
	}
}
