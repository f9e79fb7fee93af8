/*
 * Base for menu fragments backed by a single ListView. onCreateView calls loadItems, inflates the
 * layout and attaches the adapter from createAdapter, while item taps are routed to the subclass's
 * onClick.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import talmelin.gamehd.R;

import java.util.List;

public abstract class ListViewFragment extends Fragment implements android.widget.AdapterView.OnItemClickListener {
    protected List<Integer> itemCodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadItems runs before createAdapter so that subclasses can build the itemCodes the
        // adapter reads.
        loadItems();

        View v = inflater.inflate(2130903144, container, false);
        ListView listView = (ListView) v.findViewById(R.id.menuList);
        listView.setOnItemClickListener(this);
        // If loadItems leaves itemCodes null, the list gets no adapter and stays empty.
        if (itemCodes != null) {
            listView.setAdapter(createAdapter());
        }
        return v;
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract void loadItems();

    protected abstract void onClick(AdapterView<?> a, View v, int pos, long id);

    public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
        onClick(a, v, pos, id);
    }
}
