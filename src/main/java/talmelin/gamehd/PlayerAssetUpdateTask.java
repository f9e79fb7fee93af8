/*
 * Each time it runs, requests data for the fragment's player name and its currently selected tab
 * through RequestBuilder.sendIdType.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class PlayerAssetUpdateTask implements Runnable {
    final PlayerAssetFragment fragment;

    PlayerAssetUpdateTask(PlayerAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RequestBuilder.sendIdType(PlayerAssetFragment.getPlayerName(this.fragment), this.fragment.selectedTab);
    }
}
