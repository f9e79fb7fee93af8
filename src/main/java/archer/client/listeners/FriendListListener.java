/*
 * BaseView plus one callback that receives a list of LinkItem entries.
 */
package archer.client.listeners;

import archer.client.match.LinkItem;

import java.util.List;

public interface FriendListListener extends BaseView {
    void showHistory(List<LinkItem> items);
}
