/*
 * Shows the player's friends and friend search results in one list, switching between them with
 * two tabs. Network replies arrive through the HistoryListener callbacks. Most of these hide the
 * loading indicator and hand the data to a runnable posted to the UI thread. currentListType
 * records which list is shown, and it decides both whether creating the handler loads friends and
 * whether a tapped row counts as a search result.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import archer.client.adapter.TicketAdapter;
import archer.client.dialog.CreateDialog;
import archer.client.dialogs.FriendActionDialog;
import archer.client.handler.BaseHandler;
import archer.client.handler.FriendMessageHandler;
import archer.client.listeners.HistoryListener;
import archer.client.match.ActivePlayer;
import archer.client.utils.MessageUtils;

public class FriendListActivity extends BaseActivity implements AdapterView.OnItemClickListener, HistoryListener {

	TicketAdapter friendAdapter;
	TicketAdapter searchAdapter;
	ListView friendList;
	TextView emptyText;
	private LinearLayout headerLayout;
	LinearLayout searchPanel;
	LinearLayout searchTab;
	LinearLayout friendTab;
	EditText searchInput;
	CreateDialog progressDialog;
	private Button searchButton;	
	String currentSearchText = null;
	/**
	 * Starts in friend-list mode, which matches the friend tab being drawn active in onCreate, so
	 * the first handler creation loads the friend list.
	 */
	FriendListMode currentListType = FriendListMode.FriendList;

	List<ActivePlayer> searchTickets;
	List<ActivePlayer> friendTickets;

	@Override
	protected void  onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends);
		friendList = (ListView) findViewById(R.id.ticket_list);
		// The ListView shows the empty-text view by itself whenever its adapter has no rows, so
		// neither mode has to toggle it.
		friendList.setEmptyView(this.findViewById(R.id.list_empty_text));
		friendList.setOnItemClickListener(this);	
		headerLayout = ((LinearLayout)findViewById(R.id.add_friend_button));
		searchTab = ((LinearLayout)findViewById(R.id.friend_tab));
		friendTab = ((LinearLayout)findViewById(R.id.my_friend_tab));
		searchPanel = ((LinearLayout)findViewById(R.id.search_panel));
		searchInput = (EditText) findViewById(R.id.search_input);
		searchButton = (Button) findViewById(R.id.search_button);
		emptyText = (TextView) findViewById(R.id.list_empty_text);
		friendTab.setBackgroundResource(R.drawable.tab_background_active);
		searchTab.setBackgroundResource(R.drawable.tab_background_inactive);

		friendTab.setOnClickListener(new FriendSearchTabClickListener(this));
		searchTab.setOnClickListener(new FriendListTabClickListener(this));

		headerLayout.setOnClickListener(new FriendListButtonClickListener(this));
		searchButton.setOnClickListener(new FriendSearchButtonClickListener(this));
	}

	@Override
	protected final BaseHandler createNetworkHandler() {	
		BaseHandler handler = new FriendMessageHandler(this);	
		// Only friend-list mode fetches when the handler is created.
		if (currentListType == FriendListMode.FriendList) {
			runWithLoading(new FriendListRefreshRunnable(this));
		}
		return handler;
	}

	@Override
	public final void showHistoryItems(List<ActivePlayer> tickets) {
		this.hideLoading();
		// The list update is posted with runOnUiThread because Android views and adapters may only
		// be changed on the UI thread.
		super.runOnUiThread(new FriendListUpdateRunnable(this, tickets));		
	}

	@Override
	public final void setPage(int page) {
		MessageUtils.showMessageByCode(this, page);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows come from whichever adapter is current. A null row is ignored instead of opening a
		// dialog.
		ActivePlayer ticket = (ActivePlayer) parent.getItemAtPosition(position);
		if (ticket == null) {
			return;	
		}
		
		boolean requestWaiting = ticket.isRequestWaiting();
		// The search flag tells both the dialog and the action handler whether the tapped player
		// came from search results or from the friend list.
		boolean search = (currentListType== FriendListMode.SearchList)? true: false;
		FriendActionDialog dialog = new FriendActionDialog(this, requestWaiting, search);
		dialog.show();
		// The action handler keeps the tapped player, so whatever menu choice is made later acts
		// on that same player.
		dialog.setListener(new FriendMenuActionHandler(this, ticket, search));			
	}

	@Override
	public final void onConnected() {
		progressDialog.dismiss();
		MessageUtils.showResourceMessage(this, R.string.alert_internal_problem);		
	}

	@Override
	public final void showNotice(String name) {
		// The string resource is a format pattern, and the player name fills its placeholder.
		MessageUtils.showMessage(this, String.format(this.getResources().getString(R.string.friend_request_sent), name));
	}

	@Override
	public final void showTitle(String title) {
		this.hideLoading();
		super.runOnUiThread(new FriendAddedRunnable(this, title));
	}

	@Override
	public final void setSubtitle(String subTitle) {
		this.hideLoading();
		super.runOnUiThread(new FriendRemovedRunnable(this, subTitle));
	}

	@Override
	public final void setFilter(boolean enabled, byte filter) {
		this.hideLoading();
		MessageUtils.showResourceMessage(this, R.string.add_friend_success);
		super.runOnUiThread(new FriendAdapterUpdateRunnable(this, enabled, filter));
	}

	@Override
	public final void addHistoryItems(List<ActivePlayer> tickets) {
		this.hideLoading();
		super.runOnUiThread(new FriendSearchResultRunnable(this, tickets));
	}
}
