/*
 * Shows friends held as JSON objects. Each row has a profile picture loaded through ImageLoader,
 * the first_name value and an invited badge. The badge is visible only when invitedFriends
 * contains the same JSON object, as judged by its equals method. Row widgets are kept in an
 * ItemViewHolder stored in the view's tag. cancelLoading clears the loader's cache and drops the
 * loader.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.R;
import archer.client.utils.ImageLoader;

import java.util.List;

import org.json.JSONObject;

public final class FriendAdapter extends ArrayAdapter<JSONObject> {
	private final Context context;
	public List<JSONObject> friends = null;
	public ImageLoader imageLoader = null;
	private final List<JSONObject> invitedFriends;
	public FriendAdapter(Context context, List<JSONObject> friends, List<JSONObject> invitedList) {
		super(context, R.layout.invite_friend_item, friends);
		this.context = context;
		this.friends = friends;
		imageLoader = new ImageLoader(context.getApplicationContext());
		invitedFriends = invitedList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.invite_friend_item, null);
			holder = new ItemViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.friendlist_iv_profilepic);
			holder.title = (TextView) convertView
					.findViewById(R.id.friendlist_tv_name);
			holder.badge = (ImageView) convertView.findViewById(R.id.friendlist_iv_badge);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		JSONObject item = friends.get(position);

		// Expects each item to hold a picture object with a data object inside. optJSONObject
		// gives null for a missing key, so the chained call or the url lookup then throws.
		JSONObject pictureObj = item.optJSONObject("picture").optJSONObject(
				"data");

		imageLoader.display(pictureObj.optString("url"), holder.image);
		holder.title.setText(item.optString("first_name"));
		if(invitedFriends.contains(item)) {
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
			// whether or not the friend is invited.
			holder.badge.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * The null check makes a second call do nothing; after the first call imageLoader stays null.
	 */
	public void cancelLoading() {
		if(imageLoader != null) {
			imageLoader.clearCache();
			imageLoader = null;
		}
	}
}
