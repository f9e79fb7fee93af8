/*
 * Handles the web invite dialog result. Errors other than cancellation show a message. A result
 * holding a request key has its to[...] ids counted, filtered and sent, and the pending friends
 * leave the shared friendList and enter indexMap, which the friend request callback skips on later
 * pages.
 */
package talmelin.gamehd;

import android.os.Bundle;

import archer.client.utils.RequestBuilder;
import archer.common.util.Validator;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.game.net.client.GameClient;
import org.json.JSONObject;

final class FaceBookInviteDialogCallback implements WebDialog.OnCompleteListener {
	final FaceBookInviteActivity activity;
	
	FaceBookInviteDialogCallback(FaceBookInviteActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		// A cancellation error is not reported, and the bundle is then checked the same way as on
		// success.
		if (error != null && !(error instanceof FacebookOperationCanceledException)) {
			activity.showError( activity.getResources().getString(R.string.facebook_invite_http_error) );
		} else if (values != null && values.containsKey("request")) {
			List<String> recipients = new ArrayList<String>();
			Set<String> keys =values.keySet(); 
			if (keys != null) {
				for (String key : keys) {
					if (key.contains("to[")) {
						// Counted for each to[ key, even when its id is empty or filtered out.
						activity.inviteCount ++;
						String id = values.getString(key);
						if (!Validator.isEmpty(id)) {
							// Without invitableIds every nonempty id is sent; otherwise only the
							// ids absent from invitableIds are sent.
							if (activity.invitableIds == null || activity.invitableIds.size() == 0) {
								recipients.add(id);
							} else {
								if (activity.invitableIds != null && !activity.invitableIds.contains(id)) {
									recipients.add(id);
								}
							}
							
						}
							
					}
				}
				if (activity.currentUser != null && !Validator.isEmpty(activity.currentUser.getId())) {
					// With no recipients, setTag(0) runs instead of sending; without a current
					// user id, neither happens.
					if (recipients.size() == 0) {
						activity.setTag(0);
					} else {
						RequestBuilder.sendList(activity.currentUser.getId(),recipients,GameClient.getInstance().getSessionType());
					}
				}
				if (activity.indexMap == null) {
					activity.indexMap = new HashMap<String, Integer>();
				}
				for (JSONObject frd : activity.pendingFriends) {
					activity.indexMap .put(frd.optString("id"), 0);
					FaceBookInviteActivity.friendList.remove(frd);
				}
				activity.pendingFriends.clear();
				activity.updateInviteButton(false);
				activity.adapter .notifyDataSetChanged();
			}
		}
	}
}
