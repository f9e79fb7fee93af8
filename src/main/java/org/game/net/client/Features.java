package org.game.net.client;

import archer.common.util.BitFlags;

/**
 * The lobby features the login flags turn on: flag zero soccer betting, flag one lode.
 */
public class Features {
    private final BitFlags flags;

    Features(BitFlags flags) {
        this.flags = flags;
    }

    public boolean isSoccerEnabled() {
        return flags != null && flags.isFlagZero();
    }

    public boolean isLodeEnabled() {
        return flags != null && flags.isFlagOne();
    }
}
