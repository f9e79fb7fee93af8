/*
 * Each click parses the stored link into a Uri and starts a view intent through the banner view's
 * context, so the system picks the app that opens it.
 */
package archer.adfplay.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
   Opens the banner's link, if any, when the banner is clicked.
*/
final class BannerClickListener implements View.OnClickListener {
	final AdFplayBannerView banner;
	private final String link;

	BannerClickListener(final AdFplayBannerView banner, final String link) {
		this.banner = banner;
		this.link = link;
	}

	public final void onClick(View view) {
		// Only a null link is skipped; any other string goes to Uri.parse as it stands.
		if (link != null) {
			final Uri uri = Uri.parse(link);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			banner.getContext().startActivity(intent);
		}
	}
}
