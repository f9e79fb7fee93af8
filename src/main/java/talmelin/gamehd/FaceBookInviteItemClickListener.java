/*
 * Toggles the tapped friend in the activity's pending selection, capped at maxInvites, then
 * refreshes the selected-count text, the invite button state and the list.
 */
package talmelin.gamehd;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.json.JSONObject;

final class FaceBookInviteItemClickListener implements AdapterView.OnItemClickListener {
	final FaceBookInviteActivity activity; 
	private final List<JSONObject> friends;
	
	FaceBookInviteItemClickListener(final FaceBookInviteActivity activity, List<JSONObject> friends) {
		this.activity = activity;
		this.friends = friends;
	}
	@Override
	public final void onItemClick(AdapterView<?> a, View v, int i, long l) {
		// Position i is looked up in the list passed at construction, not in the adapter.
		JSONObject frd = friends.get(i);
		if (activity.pendingFriends.contains(frd)) {
			activity.pendingFriends.remove(frd);
		} else {
			// Adding a friend when the selection already holds maxInvites shows an error and
			// returns before anything is refreshed; removing a friend is always allowed.
			if (activity.pendingFriends != null && activity.pendingFriends.size() == FaceBookInviteActivity.maxInvites) {
				activity.showError(String.format(activity.getResources().getString(R.string.facebook_invite_maxinviteerror_format), FaceBookInviteActivity.maxInvites));
				return;
			} else {
				activity.pendingFriends.add(frd);
			}
		}
		activity.countText .setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.facebook_invite_selected_text), activity.pendingFriends.size(), FaceBookInviteActivity.maxInvites)));
		// The invite button is enabled only while at least one friend is selected.
		activity.updateInviteButton(activity.pendingFriends.size() > 0);
		activity.adapter .notifyDataSetChanged();
	}

}
