/*
 * Lists the leaderboard categories with an icon and a title each. Tapping a row opens
 * LeaderBoardItemActivity for that category. On first resume a loading task runs; MapHandler then
 * delivers a map to showMap, which posts LeaderBoardMainUpdater to the UI thread.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.HashMap;

import archer.client.adapter.IconLabelAdapter;
import archer.client.listeners.RankingMapListener;
import archer.client.handler.BaseHandler;
import archer.client.handler.MapHandler;

public class LeaderBoardMainActivity extends BaseActivity implements OnItemClickListener, RankingMapListener{
	
	private ListView listView;
	IconLabelAdapter categoryAdapter;
	
	@Override
	protected final void onFirstResume() {
		runWithLoading(new LeaderBoardMainRefresher(this));
	}
	
	@Override
	protected final BaseHandler createNetworkHandler() {
		return new MapHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ranking);
		showStubPanel(getString(R.string.bangxephang), false);
        listView = (ListView) findViewById(R.id.listview_ranking);
        listView.setOnItemClickListener(this);
        String[] title = getResources().getStringArray(R.array.array_lev_categories);
        // The titles and the icons come from two parallel arrays indexed by row, so both must list
        // the categories in the same order.
        TypedArray image = getResources().obtainTypedArray(R.array.leaderboard_category_icons);
        Drawable background = getResources().getDrawable(R.drawable.list_item_background);
        categoryAdapter = new IconLabelAdapter(this, title, image, background);
		listView.setAdapter(categoryAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(LeaderBoardMainActivity.this,
				LeaderBoardItemActivity.class);
		// The row position is sent as the GameType ordinal. Row 0 opens the category at
		// GameType.values()[0], so this list's order must match GameType.
		i.putExtra("leaderBoardCategory", position);
		startActivity(i);
	}

	@Override
	public final void showMap(HashMap<Integer, String> resutl) {
		// The map reaches here from the network handler; runOnUiThread keeps the view updates on
		// the UI thread.
		runOnUiThread(new LeaderBoardMainUpdater(this, resutl));
	}
	

	/** Redraws the category rows. */
	final void refreshView() {
		listView.invalidateViews();
	}
}
