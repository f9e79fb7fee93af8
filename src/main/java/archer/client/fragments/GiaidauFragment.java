/*
 * Shows a horizontal strip of leagues above a list of rounds. Callers push data through setLeagues
 * and setRounds after the view exists. Taps go out through LeagueItemClickListener and
 * RoundItemClickListener to the listeners set here, and each of those first stops the round
 * adapter's timer through resetRoundAdapter. The view also registers RefreshRunnable as the
 * activity's refresh task.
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
import archer.client.adapter.TournamentAdapter;
import archer.client.match.ListItem;
import archer.client.widget.HorizontalListView;
import archer.common.model.Option;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.R;

import java.util.ArrayList;
import java.util.List;

public class GiaidauFragment extends Fragment {
    private TextView emptyView;
    private HorizontalListView leagueList;
    private TournamentAdapter leagueAdapter;
    private ListView roundList;
    private MatchAdapter roundAdapter;
    private TextView roundCountText;
    /**
     * Created in the constructor, so this list outlives view recreation until onDestroy clears it.
     */
    List<ListItem> rounds;
    List<Option> leagues = new ArrayList<Option>();
    ItemSelectListener roundListener;
    LeagueSelectListener leagueListener;
    private long lastClick = 0;

    public GiaidauFragment() {
        rounds = new ArrayList<ListItem>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(2130903122, container, false);

        emptyView = (TextView) v.findViewById(2131558978);
        leagueList = (HorizontalListView) v.findViewById(R.id.leagueList);
        // A fresh list is made for each view, so leagueAdapter and setLeagues share this same
        // instance.
        leagues = new ArrayList<Option>();
        leagueAdapter = new TournamentAdapter(getActivity(), leagues);
        leagueList.setAdapter(leagueAdapter);

        leagueList.setOnItemClickListener(new LeagueItemClickListener(GiaidauFragment.this));

        roundList = (ListView) v.findViewById(R.id.roundList);
        roundAdapter = new MatchAdapter(getActivity(), rounds);
        roundList.setAdapter(roundAdapter);

        roundList.setOnItemClickListener(new RoundItemClickListener(GiaidauFragment.this));

        roundCountText = (TextView) v.findViewById(R.id.matchCount);

        BaseActivity activity = (BaseActivity) getActivity();
        // Assumes the hosting activity is a BaseActivity; the cast throws otherwise.
        activity.setRefreshTask(new RefreshRunnable(GiaidauFragment.this));

        return v;
    }

    public final void setRoundListener(ItemSelectListener listener) {
        roundListener = listener;
    }

    public final void setLeagueListener(LeagueSelectListener listener) {
        leagueListener = listener;
    }

    /**
     * Needs onCreateView to have run, since leagueAdapter is assigned there.
     */
    public final void setLeagues(List<Option> items) {
        leagues.clear();
        leagues.addAll(items);
        leagueAdapter.notifyDataSetChanged();
    }

    public final void setRounds(List<ListItem> items) {
        rounds.clear();
        rounds.addAll(items);
        roundAdapter.notifyDataSetChanged();
        roundCountText.setText(String.format("Tr\u00e2\u0323n c\u00e2\u0300u \u0111inh (%d tr\u00e2\u0323n)", rounds.size()));
        // With rounds present, the adapter is reattached if an earlier empty update detached it,
        // and its timer runs; with none, the timer stops and the list is detached so that
        // emptyView shows.
        if (rounds.size() > 0) {
            if (roundList.getAdapter() != roundAdapter) {
                roundList.setAdapter(roundAdapter);
            }
            roundAdapter.startTimer();
        } else {
            roundAdapter.stopTimer();
            roundList.setAdapter(null);
            roundList.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroy() {
        // roundAdapter is still null if the view was never created.
        if (roundAdapter != null) {
            roundAdapter.release();
        }
        leagues.clear();
        rounds.clear();
        super.onDestroy();
    }

    public final void resetRoundAdapter() {
        if (roundAdapter != null) {
            roundAdapter.stopTimer();
        }
    }
}
