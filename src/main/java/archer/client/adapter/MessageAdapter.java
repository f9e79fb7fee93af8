/*
 * Renders Record messages as message_row views for either an inbox or a sent list. The isInbox
 * flag is fixed at construction. It decides whether the sender line shows the record's title or
 * its joined items, and whether the caption reads from or to. Each row also shows a preview cut to
 * 20 characters, a formatted timestamp and a star that marks unread records.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import archer.client.R;
import archer.common.Record;
import archer.common.game.ReadStatus;

public final class MessageAdapter extends BaseAdapter {

	private List<archer.common.Record> messages;
	private boolean isInbox = false;
	private LayoutInflater inflater;

	public MessageAdapter(Context context,
			List<archer.common.Record> messages,
			boolean isInbox) {
		this.messages = messages;
		this.isInbox = isInbox;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		MessageHolder holder;
		if (view == null) {
			holder = new MessageHolder();
			view = inflater.inflate(R.layout.message_row, null);
			holder.subject = (TextView) view.findViewById(R.id.title);
			holder.sender = (TextView) view.findViewById(R.id.sender);
			holder.preview = (TextView) view.findViewById(R.id.preview);
			holder.date = (TextView) view.findViewById(R.id.date);
			holder.statusIcon = (ImageView) view.findViewById(R.id.message_status);
			view.setTag(holder);
		} else {
			holder = (MessageHolder) view.getTag();
		}

		Record message = messages.get(position);

		// Inbox rows take the sender line from getTitle; the other list shows joinItems() there
		// instead.
		if (isInbox) {
			holder.sender.setText(message.getTitle());
			holder.subject.setText(R.string.from);
		} else {
			holder.sender.setText(message.joinItems());
			holder.subject.setText(R.string.to);
		}

		// A 25-character nickname becomes its first 20 characters plus "...", 23 in all; 20 or
		// fewer stay whole. getNickname must not return null, since length() is called on it
		// directly.
		String content = message.getNickname();
		if(content.length() > 20){
			content = content.substring(0, 20) + "...";
		}
		holder.preview.setText(content);
		// getTime is passed to Date as milliseconds since the epoch. The hh field with the a field
		// gives a 12-hour clock with an AM/PM marker, using the default locale and time zone.
		holder.date.setText(
				new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(new Date(
						message.getTime())));

		// Only records whose getOwner() equals ReadStatus.Unread get the filled star.
		int drawableId = message.getOwner() == ReadStatus.Unread ? 
				R.drawable.star_on : R.drawable.star_off;
		holder.statusIcon.setBackgroundResource(drawableId);
		return view;
	}
	
}
