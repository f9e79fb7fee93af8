/*
 * Comparator that ranks suggested apps by LinkItem order, highest first. Both arguments are cast
 * to LinkItem, so sorting a list that holds any other type throws ClassCastException.
 */
package talmelin.gamehd;

import archer.client.match.LinkItem;

import java.util.Comparator;

final class AppSuggestionsComparator
implements Comparator {
    
    AppSuggestionsComparator(final AppSuggessionsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Sorts higher getOrder() values first, e.g. 5 before 2; equal orders return 0.
     */
    @Override
    public int compare(Object object, Object anotherObject) {
        LinkItem oldHistory = (LinkItem) object;
        LinkItem newHistory = (LinkItem) anotherObject;
        // Comparing explicitly instead of subtracting keeps the sign right even for extreme order
        // values.
        return (oldHistory.getOrder() < newHistory.getOrder()) ? 1
                : (oldHistory.getOrder() > newHistory.getOrder()) ? -1 : 0;
    }
    
    final private AppSuggessionsActivity activity;
}
