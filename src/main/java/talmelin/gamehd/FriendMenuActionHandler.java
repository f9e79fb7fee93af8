/*
 * Carries out the action picked from a player's menu on the friend screen. It first marks the
 * player as selected in the adapter of the list the player came from, either friends or search
 * results. Then, depending on the action, it opens a mail dialog, opens the profile screen, sends
 * an add request or runs a removal under the loading dialog.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import archer.client.dialogs.DialogAction;
import archer.client.dialogs.OnActionClickListener;
import archer.client.dialog.CreateDialog;
import archer.client.match.ActivePlayer;
import archer.client.utils.RequestBuilder;

final class FriendMenuActionHandler implements OnActionClickListener {

    final FriendListActivity parent;
    private final ActivePlayer player;
    /**
     * Chooses which adapter gets the selection: false means friendAdapter and true means
     * searchAdapter.
     */
    private final boolean searchMode;

    FriendMenuActionHandler(FriendListActivity parent, ActivePlayer player, boolean searchMode) {
        this.parent = parent;
        this.player = player;
        this.searchMode = searchMode;
    }

    public final void onClick(View view, DialogAction action) {
        Context context = view.getContext();
        String name = this.player.getName();
        // If the adapter for the chosen list is null, the selection is skipped but the action
        // still runs.
        if (!this.searchMode) {
            if (this.parent.friendAdapter != null) {
                this.parent.friendAdapter.setSelectedId(name);
            }
        } else if (this.parent.searchAdapter != null) {
            this.parent.searchAdapter.setSelectedId(name);
        }
        switch (action) {
            case SendMail:
                // The mail dialog is stored in the activity's progressDialog, replacing any dialog
                // held there.
                this.parent.progressDialog = new CreateDialog(context, name, null, null);
                this.parent.progressDialog.show();
                return;
            case ViewDetail:
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("PlayerName", name);
                context.startActivity(intent);
                return;
            case AddFriend:
                RequestBuilder.sendName(name);
                return;
            case RemoveFriend:
                // Removal runs through runWithLoading, under the loading dialog, while adding sends its request
                // directly.
                this.parent.runWithLoading(new FriendRemoveRunnable(this, name));
                return;
            // Any other action does nothing beyond the selection above.
            default:
                return;
        }
    }
}
