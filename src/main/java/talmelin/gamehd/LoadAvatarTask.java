/*
 * Runnable that asks the server through RequestBuilder for the current player's items of type
 * Avatar, using the player name from the shared GameClient.
 */
package talmelin.gamehd;

import org.game.net.client.GameClient;

import archer.client.utils.RequestBuilder;
import archer.common.game.ItemType;

final class LoadAvatarTask implements Runnable {

	final SelectAvatarActivity activity;

	LoadAvatarTask(SelectAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestBuilder.sendNamedMode(GameClient.getInstance().getPlayer().getName(), ItemType.Avatar);
	}

}
