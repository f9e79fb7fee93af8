/*
 * Shows a list of player summaries through a GiftMessageAdapter, with an empty-state layout shown
 * while the list has no rows. onCreateView binds the ListView, so setLogs needs the view to exist.
 * Each call to setLogs replaces the adapter with one built from the given list.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import archer.client.adapter.GiftMessageAdapter;
import archer.common.PlayerSummary;

import talmelin.gamehd.R;

import java.util.List;

public class DropwordLogFragment extends Fragment {
	
    private ListView listView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dropword_logs, container, false);
        this.listView = (ListView)view.findViewById(R.id.listview);
        this.listView.setEmptyView(view.findViewById(R.id.empty_layout));
        return view;
    }
    
    public final void setLogs(List<PlayerSummary> logs){
    	ListAdapter adapter = new GiftMessageAdapter(this.getActivity(), logs);
    	this.listView.setAdapter(adapter);
    }
}
