/*
 * Delivers achievement items to the achievements tab's fragment, which it finds through the tab
 * manager by the achieveTab tag.
 */
package talmelin.gamehd;

import java.util.List;

final class ProfileAchieveLoadTask implements Runnable {
    private final List items;
    final ProfileActivity activity;

    ProfileAchieveLoadTask(ProfileActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        ProfileAchieveFragment fragment = (ProfileAchieveFragment) ((ProfileTabInfo) this.activity.tabManager.tabs.get(this.activity.achieveTab.getTag())).fragment;
        // Items are dropped when the fragment is absent, has no view yet, or the list is null.
        if (fragment != null && fragment.getView() != null && this.items != null) {
            fragment.setAchievements(this.items);
        }

    }
}
