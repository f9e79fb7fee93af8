/*
 * Shows a list of match items through a timer-driven adapter, with an empty view. The item list is
 * static, so every instance shares it and a rebuilt fragment shows the last list set.
 * onActivityCreated rebuilds the adapter from that list, and setItems replaces it.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import archer.client.adapter.MatchAdapter;
import archer.client.match.ListItem;

import java.util.ArrayList;
import java.util.List;

public class TrandauFragment extends Fragment {

    private static List<ListItem> items = new ArrayList<ListItem>();
    private ListView listView;
    private TextView emptyView;
    MatchAdapter itemAdapter;
    ItemSelectListener itemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2130903157, container, false);
        listView = (ListView) v.findViewById(2131558896);
        emptyView = (TextView) v.findViewById(2131558978);
        listView.setOnItemClickListener(new TrandauItemClickListener(TrandauFragment.this));

        return v;
    }

    public final void setItemListener(ItemSelectListener listener) {
        itemListener = listener;
    }

    /**
     * Requires the view to exist, since listView is assigned in onCreateView.
     */
    public final void setItems(List<ListItem> items) {
        TrandauFragment.items = items;
        itemAdapter = new MatchAdapter(getActivity(), TrandauFragment.items);
        listView.setAdapter(itemAdapter);
        // A null or empty list stops the timer and detaches the adapter so that emptyView shows
        // instead.
        if (items != null && items.size() > 0) {
            itemAdapter.startTimer();
        } else {
            itemAdapter.stopTimer();
            listView.setAdapter(null);
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemAdapter = new MatchAdapter(getActivity(), items);
        listView.setAdapter(itemAdapter);
        // Unlike setItems, an empty list here leaves the adapter attached and sets no empty view.
        if (items != null && items.size() > 0) {
            itemAdapter.startTimer();
        }
    }

    final void resetItemAdapter() {
        if (itemAdapter != null) {
            itemAdapter.stopTimer();
        }
    }
}
