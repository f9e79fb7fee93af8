/*
 * Opens a clicked item's link after saving a timestamp for tracked items. Web URLs are opened as
 * they are; any other URL is opened as a market URI built from the link given at construction. The
 * item's list position is passed along with the URL.
 */
package archer.client.adapter;

import android.view.View;

import archer.client.match.LinkItem;
import archer.client.utils.AppUtils;
import archer.client.utils.Prefs;

final class ItemClickListener implements View.OnClickListener {

	final ItemListAdapter owner;
	private final LinkItem item;
	private final String link;

	ItemClickListener(ItemListAdapter owner, LinkItem item, String link) {
		this.owner = owner;
		this.item = item;
		this.link = link;
	}

	@Override
	public void onClick(View view) {
		// indexOf gives the first equal item in the owner's list, or -1 if there is none.
		int position = owner.items.indexOf(item);

		// web links start with http:// or https://
		boolean isWebLink = item.getUrl().startsWith("http://")
				|| item.getUrl().startsWith("https://");

		// save a timestamp for tracked items
		if (item.isTracked()) {
			// Web links are keyed by the item's key; other URLs are keyed by the package name
			// taken from the URL.
			String key = isWebLink ? item.getKey()
					: AppUtils.extractPackageName(item.getUrl());
			Prefs.saveTimestamp(owner.context, key);
		}

		if (!isWebLink) { // open the market link
			AppUtils.openUrlForResult(owner.context, AppUtils.toMarketUri(link), position);
		} else { // open web link
			AppUtils.openUrlForResult(owner.context, item.getUrl(), position);
		}
	}
}
