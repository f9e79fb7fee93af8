package archer.client.listeners;

import archer.client.match.PlayerInfo;

import java.util.List;

/**
 * Extends BaseView only, and the whole player list arrives in one call.
 */
public interface InviteListener extends BaseView {
    void showInvites(List<PlayerInfo> players);
}
