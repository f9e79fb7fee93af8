/*
 * Runnable that shows a suggested-apps result on the activity's list view. A null or an empty list
 * switches to the empty view with a resource message and clears the adapter. Any other list is
 * sorted and shown through a new adapter.
 */
package talmelin.gamehd;

import archer.client.adapter.ItemListAdapter;

import java.util.List;

final class AppSuggestionsUpdateTask
implements Runnable {
    
    private final List list;
    
    AppSuggestionsUpdateTask(final AppSuggessionsActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        // Null is tested first, so a failed load never reaches isEmpty.
        if ((list == null) || (list.isEmpty()))  {
            activity.appListView.setEmptyView(activity.emptyView);  
            activity.appListView.setAdapter(null);
            activity.emptyView.setText(2131165657);  
        }
        else {
            // Otherwise the list is sorted and goes into a new adapter.
            AppSuggessionsActivity.sortApps(activity, list);
            activity.adapter = new ItemListAdapter(activity, list);
            activity.appListView.setAdapter(activity.adapter);
        }
    }

    final private AppSuggessionsActivity activity;
}
