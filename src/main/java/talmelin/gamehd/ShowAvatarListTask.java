/*
 * Runnable that fills the avatar grid with a new adapter over the received list. If the client's
 * avatar-loading flag is set, it also reports an empty avatar count and then clears the flag.
 */
package talmelin.gamehd;

import java.util.List;

import org.game.net.client.GameClient;

import archer.client.adapter.AvatarAdapter;

final class ShowAvatarListTask implements Runnable {

	final SelectAvatarActivity activity;
	private final List avatars;

	ShowAvatarListTask(SelectAvatarActivity activity, List avatars) {
		this.activity = activity;
		this.avatars = avatars;
	}

	@Override
	public void run() {
		AvatarAdapter adapter = new AvatarAdapter(activity, avatars);
		activity.avatarGrid.setAdapter(adapter);

		if (GameClient.getInstance().isAvatarLoading()) {
			int count = GameClient.getInstance().getPlayer().getAvatarCount();
			if (count == 0) {
				activity.showError(activity.getResources().getString(R.string.noavatar));
			}
			// Because the flag is reset here, the no-avatar error shows at most once for each time
			// the flag is set.
			GameClient.getInstance().setAvatarLoading(false);
		}
	}

}
