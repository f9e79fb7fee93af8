/*
 * BaseView callbacks for ListItem lists, one of them paired with an Option list, plus a string
 * shown with a flag and a list of Wager values.
 */
package archer.client.listeners;

import archer.client.match.ListItem;
import archer.common.model.Option;
import archer.common.model.Wager;

import java.util.List;

public interface NoticeListener extends BaseView {
    void showNotices(List<ListItem> items);

    void showNoticeLists(List<Option> options, List<ListItem> items);

    void showNoticeFlag(String notice, boolean flag);

    void showNews(List<Wager> wagers);
}
