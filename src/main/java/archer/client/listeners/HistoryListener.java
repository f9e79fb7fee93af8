/*
 * ChatListener extension with two callbacks that take ActivePlayer lists, plus setters for title,
 * subtitle, filter and page.
 */
package archer.client.listeners;

import archer.client.match.ActivePlayer;

import java.util.List;

public interface HistoryListener extends ChatListener {
    void showHistoryItems(List<ActivePlayer> items);

    void showTitle(String title);

    void setFilter(boolean isFilter, byte index);

    void setPage(int page);

    void addHistoryItems(List<ActivePlayer> items);

    void setSubtitle(String subtitle);
}
