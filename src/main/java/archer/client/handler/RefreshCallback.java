package archer.client.handler;

import org.a.a.c.l;
import org.a.a.c.m;
import org.gamenet.core.client.GameClient;

final class RefreshCallback
implements m {
    final BaseHandler owner;

    RefreshCallback(BaseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void a(l request) {
        // The session is cleared before the dialog closes. The request argument is not used.
        GameClient.getInstance().clearSession();
        this.owner.view.dismissDialog();
    }
}
