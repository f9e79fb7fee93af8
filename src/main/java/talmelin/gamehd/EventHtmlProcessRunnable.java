/*
 * Fetches the metadata page once and fills each PlayerInfo in the list with a title and a URL
 * found in that HTML by user id. It then posts an EventHtmlAdapterRunnable to the UI thread to
 * show the filled list.
 */
package talmelin.gamehd;

import archer.client.match.PlayerInfo;
import archer.client.utils.MessageUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

final class EventHtmlProcessRunnable implements Runnable {
	final EventHtmlListActivity activity ;
	private final List friends;
	
	EventHtmlProcessRunnable(final EventHtmlListActivity activity, List friends){
		this.activity = activity;
		this.friends = friends;
	}
	public final void run() {
		try {
			String html = EventHtmlListActivity.fetchPage(EventHtmlListActivity.metadataUrl);
			// The raw list is iterated as PlayerInfo, so an element of another type fails with a
			// ClassCastException.
			for (PlayerInfo friend : (List<PlayerInfo>) this.friends) {
				String name = EventHtmlListActivity.findEventTitle(html, friend.getUserId());											
				friend.setName(name);
				String avatarUrl = EventHtmlListActivity.findEventUrl(html, friend.getUserId());
				friend.setAvatar(avatarUrl);
			}
			// Posted only after every friend has been filled; an IOException shows a network error
			// message instead, and a URISyntaxException is only logged.
			this.activity.runOnUiThread(new EventHtmlAdapterRunnable(this,friends));

		} catch (IOException e) {
			e.printStackTrace();
			MessageUtils.showResourceMessage(this.activity, R.string.message_network_error);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

}
