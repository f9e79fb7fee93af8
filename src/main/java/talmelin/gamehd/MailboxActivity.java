/*
 * Shows a mail list with two tabs and a compose button, and forwards the mail network callbacks
 * onto the screen. The first resume starts MailboxRefreshTask under a loading indicator. Each tab
 * click restyles both tab buttons and starts its own load task. A tapped row is marked read and
 * then opened through MailboxMessageTask. The RoomListener callbacks hide the loading indicator
 * and post list, adapter or confirmation tasks with runOnUiThread, so all view changes happen on
 * the UI thread.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import archer.client.adapter.MessageAdapter;
import archer.client.dialog.CreateDialog;
import archer.client.handler.BaseHandler;
import archer.client.handler.MailHandler;
import archer.client.listeners.RoomListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.common.Record;
import archer.common.game.ReadStatus;

import java.util.List;

public class MailboxActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RoomListener {

	/**
	 * This class never assigns adapter, yet onItemClick calls notifyDataSetChanged on it, so it
	 * must be set before any row can be tapped.
	 */
	MessageAdapter adapter;
	ListView listView;
	List<Record> mails;
	/**
	 * Each item tap sets selectedText and selectedPosition just before the message task starts:
	 * the record id as text and the tapped row index.
	 */
	String selectedText;
	int selectedPosition;
	/**
	 * Starts true to match the first tab, which onCreate highlights. Each tab click sets it only
	 * after that tab's load task has been started.
	 */
	boolean firstTabSelected = true;
	private CreateDialog dialog;
	private Button firstTabButton;
	private Button secondTabButton;
	private Button composeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.message);
		showStubPanel(AppUtils.getStringRes(this, R.string.mail), false);

		firstTabButton = (Button) findViewById(R.id.sms_newgame);
		secondTabButton = (Button) findViewById(R.id.sms_newgame2);
		composeButton = (Button) findViewById(R.id.compose);
		listView = (ListView) findViewById(R.id.list);

		// While the list has no rows, the empty view is shown in its place.
		listView.setEmptyView(findViewById(R.id.empty));
		listView.setOnItemClickListener(this);

		firstTabButton.setBackgroundResource(R.drawable.mu);
		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		composeButton.setOnClickListener(this);
	}

	@Override
	protected final void onFirstResume() {
		runWithLoading(new MailboxRefreshTask(this));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			// Only the back button goes to BaseActivity's click handling; unknown ids are ignored.
			case R.id.sms_btBack:
				super.onClick(view);
				break;
			case R.id.sms_newgame:
				firstTabButton.setBackgroundResource(R.drawable.mu);
				secondTabButton.setBackgroundResource(R.drawable.mu3);
				runWithLoading(new MailboxReloadTask(this));
				firstTabSelected = true;
				break;
			case R.id.sms_newgame2:
				firstTabButton.setBackgroundResource(R.drawable.mu2);
				secondTabButton.setBackgroundResource(R.drawable.mu4);
				runWithLoading(new MailboxRequestTask(this));
				firstTabSelected = false;
				break;
			case R.id.compose:
				showComposeDialog(null, null, null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		final Record record = (Record) listView.getItemAtPosition(position);
		selectedText = record.getId().toString();
		selectedPosition = position;

		// The row is marked read and the adapter notified before the message task runs, so the
		// read state shows at once.
		record.setOwner(ReadStatus.Read);
		adapter.notifyDataSetChanged();
		runWithLoading(new MailboxMessageTask(this, record));
	}

	/**
	 * Passing nulls opens a blank form. Each call replaces the stored dialog reference.
	 */
	final void showComposeDialog(String recipient, String subject, String text) {
		dialog = new CreateDialog(this, recipient, subject, text);
		dialog.show();
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new MailHandler(this);
	}
	
	@Override
	public final void updatePlayers(List<Record> list) {
		// hideLoading runs on the calling thread. runOnUiThread runs the task at once when already
		// on the UI thread and queues it otherwise.
		this.hideLoading();
		runOnUiThread(new MailboxSetListTask(this, list));
	}

	@Override
	public final void removePlayers(List<Record> list) {
		this.hideLoading();
		runOnUiThread(new MailboxSetAdapterTask(this, list));
	}
	
	@Override
	public final void onConnected() {
		MessageUtils.showResourceMessage(this, R.string.successfully_connected);
	}
	
	@Override
	public final void showNotice(String msg) {
		// The notice text is put into the notification resource string through String.format.
		MessageUtils.showMessage(this, String.format(getResources().getString(R.string.notification), msg));
	}

	@Override
	public final void showPlayerAction(Record player, String msg) {
		hideLoading();	
		runOnUiThread(new MailboxConfirmTask(this, player, msg));
	}
}
