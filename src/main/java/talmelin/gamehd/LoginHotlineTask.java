/*
 * Shows ServerConfig.phoneNumber, underlined after a Hotline label, in the info text by building
 * HTML and converting it with Html.fromHtml.
 */
package talmelin.gamehd;

import android.text.Html;
import android.text.Spanned;

import archer.client.utils.ServerConfig;

final class LoginHotlineTask implements Runnable {
	final LoginActivity activity;

	LoginHotlineTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String html = "Hotline:<u>" + ServerConfig.phoneNumber + "</u>";
		Spanned text = Html.fromHtml(html);
		this.activity.infoText.setText(text);
	}
}
