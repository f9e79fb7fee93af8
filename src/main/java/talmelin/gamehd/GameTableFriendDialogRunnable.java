/*
 * Shows a list of friends in a FriendListDialog, or a message when there is nothing to show.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.dialog.FriendListDialog;
import archer.client.utils.MessageUtils;
import archer.common.game.FriendStatus;

final class GameTableFriendDialogRunnable implements Runnable {

    final GameTableActivity activity;
    private final List friends;
    private final FriendStatus listType;

    GameTableFriendDialogRunnable(GameTableActivity activity, List friendList, FriendStatus listType) {
        this.activity = activity;
        this.friends = friendList;
        this.listType = listType;
    }

    public final void run() {
        // A null or empty list shows a message only for Friend or InWaiting; any other listType
        // shows nothing.
        if (friends == null || friends.size() == 0) {
            if (listType == FriendStatus.Friend) {
                MessageUtils.showResourceMessage(activity, R.string.no_friend_to_invite);
            } else if (listType == FriendStatus.InWaiting) {
                MessageUtils.showResourceMessage(activity, R.string.empty_request_list);
            }
        } else {
            // listType is passed on so the dialog is built for the same kind of list.
            new FriendListDialog(activity, listType, friends).show();
        }
    }
}
