/*
 * BaseView callbacks for a refresh, an Achievement list, a CountdownInfo friends list, and one
 * profile given as id, category, nickname, avatar, signature, score, region and address.
 */
package archer.client.listeners;

import archer.common.Achievement;
import archer.common.CountdownInfo;

import java.util.List;

public interface ResultListener extends BaseView {
    void onRefresh();

    void showRoomList(List<Achievement> achievements);

    void showProfile(int userId, byte category, String nickname, byte avatar, String signature, long score, String region, String address);

    void showFriends(List<CountdownInfo> friends);
}
