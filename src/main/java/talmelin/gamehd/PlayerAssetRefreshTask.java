/*
 * Calls RequestBuilder.sendIdType with the fragment's player name and its selectedTab, both read
 * when the task runs, not when it is built.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class PlayerAssetRefreshTask implements Runnable {
    final PlayerAssetFragment fragment;

    PlayerAssetRefreshTask(PlayerAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RequestBuilder.sendIdType(PlayerAssetFragment.getPlayerName(this.fragment), this.fragment.selectedTab);
    }
}
