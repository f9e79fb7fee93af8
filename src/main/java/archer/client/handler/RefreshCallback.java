/*
 * Set by BaseHandler.onDisconnected. When the status request completes, it clears the client
 * session and then dismisses the owning handler's dialog.
 */
package archer.client.handler;

import org.game.net.request.PendingRequest;
import org.game.net.request.RequestListener;
import org.game.net.client.GameClient;

final class RefreshCallback
implements RequestListener {
    final BaseHandler owner;

    RefreshCallback(BaseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(PendingRequest request) {
        GameClient.getInstance().clearSession();
        this.owner.view.dismissDialog();
    }
}
