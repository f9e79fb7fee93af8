package archer.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The badges a leaderboard shows beside the player, by id; each names its icon under assets/items.
 */
public final class BadgeCatalog {
    private static final BadgeCatalog instance = new BadgeCatalog();

    /** One badge: its icon name. */
    public static final class Entry {
        private final String icon;

        Entry(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }
    }

    private final List<Entry> badges = new ArrayList<Entry>();

    private BadgeCatalog() {
        for (int id = 0; id < 4; id++) {
            badges.add(new Entry("badge_" + id));
        }
    }

    public static BadgeCatalog getInstance() {
        return instance;
    }

    /** An unknown id gives the first badge. */
    public Entry getBadge(byte id) {
        return id >= 0 && id < badges.size() ? badges.get(id) : badges.get(0);
    }
}
