/*
 * Passes items to the possession tab's fragment, found by the possessionTab tag and cast to
 * PlayerAssetFragment. Unlike the achievements loader, it makes no null or view checks.
 */
package talmelin.gamehd;

import java.util.List;

final class ProfilePlayerAssetLoadTask implements Runnable {
    private final List items;
    final ProfileActivity activity;

    ProfilePlayerAssetLoadTask(ProfileActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        ((PlayerAssetFragment)((ProfileTabInfo) this.activity.tabManager.tabs.get(this.activity.possessionTab.getTag())).fragment).setItems(this.items);
    }
}
