/*
 * Lists players through CardAdapter; tapping one sends that player's name to the server as command
 * 66 and closes the dialog. bindViews picks the title from the status filter: InWaiting and Friend
 * each set their own string, and any other status leaves the layout's title unchanged.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import archer.client.R;
import archer.client.adapter.CardAdapter;
import archer.common.SeatInfo;
import archer.common.game.FriendStatus;

import org.game.net.message.Message2;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;

import java.util.List;

/**
 * 對話窗: 顯示可選擇的名單項目.
 */
public final class FriendListDialog extends BaseDialog implements AdapterView.OnItemClickListener {

	/** 頁面現有過濾狀態 */
	private FriendStatus status;

	/** 視窗顯示的項目列表 */
	private List<SeatInfo> entries;

	/** 選單項目列表 */
	private ListView listView;

	/**
	 * The entries list is stored by reference and handed to the adapter in bindViews.
	 */
	public FriendListDialog(Context context, FriendStatus status, List<SeatInfo> entries) {
		super(context, R.layout.card_dialog);
		this.status = status;
		this.entries = entries;
	}

	@Override
	protected final void bindViews() {
		listView = (ListView)getWindow().findViewById(R.id.list_friends);
		TextView titleText = (TextView)getWindow().findViewById(R.id.text_list_title);
		if (status == FriendStatus.InWaiting) {
			titleText.setText(context.getResources().getString(R.string.sub_title_6));
		} else if (status == FriendStatus.Friend){
			titleText.setText(context.getResources().getString(R.string.sub_title_9));
		}
		listView.setOnItemClickListener(this);
		CardAdapter adapter = new CardAdapter(context, entries);
		listView.setAdapter(adapter);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row object comes from the adapter, so it is cast to SeatInfo, the element type the
		// adapter was built with.
		SeatInfo item = (SeatInfo)parent.getItemAtPosition(position);
		String value = item.getName();
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(value);
		Command command = CommandFactory.create(body, 66);
		GameClient.getInstance().send(command);
		// The dialog closes after a single request, so each opening sends at most one name through
		// a completed tap.
		dismiss();
	}
}
