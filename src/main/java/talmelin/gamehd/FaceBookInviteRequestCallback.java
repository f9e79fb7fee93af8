/*
 * Handles one page of the Facebook friends request. It hides the loading view and shows an error
 * on failure. Otherwise it appends the page's friends, minus those already in indexMap, to the
 * static friendList, stores the next-page cursor and calls the given LoadMoreCallback.
 */
package talmelin.gamehd;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FaceBookInviteRequestCallback implements Request.Callback {
	final FaceBookInviteActivity activity;
	private final Session session;
	private final LoadMoreCallback callback;
	FaceBookInviteRequestCallback(FaceBookInviteActivity activity, Session session, final LoadMoreCallback callback) {
		super();
		this.activity = activity;
		this.session = session;
		this.callback = callback;
	}
	@Override
	public final void onCompleted(Response response) {
		activity.hideLoading();
		if (response.getError() != null) 
			activity.showError(activity.getResources().getString(R.string.facebook_invite_http_error));
		else if (this.session == Session.getActiveSession() && response != null) {
			
			// Reached only when the response belongs to the still-active session; otherwise no
			// friends, cursor or callback follow.
			JSONArray friendsList = (JSONArray)response.getGraphObject().getProperty("data");
			List<JSONObject> newResults  = new ArrayList<JSONObject>();
			if (friendsList.length() > 0) {
				// size counts the indexMap ids that may still appear on this page, and once that
				// many are skipped the rest are added without a lookup. Example: two stored ids
				// matched at positions 1 and 3 of a five-friend page leave positions 0, 2 and 4.
				if (activity.indexMap != null && !activity.indexMap.isEmpty()) {
					int size = activity.indexMap.size();
					for (int i = 0; i < friendsList.length(); i++) {
						JSONObject frd = friendsList.optJSONObject(i);
						if (size > 0) {
							String id = frd.optString("id");
							if (!activity.indexMap.containsKey(id)) {
								newResults.add(frd);
							} else {
								size--;
							}
						} else {
							newResults.add(frd);
						}
					}
					
				} else {
					for (int i = 0; i < friendsList.length(); i++) {
						JSONObject frd = friendsList.optJSONObject(i);
						newResults.add(frd);
					}
				}
			}
			
			if (FaceBookInviteActivity.friendList == null) {
				FaceBookInviteActivity.friendList = newResults;
			} else {
				FaceBookInviteActivity.friendList.addAll(newResults);
			}
			
			// If paging or cursors is missing, the exception is swallowed and an empty cursor is
			// stored.
			String after = "";
			try { 
				after = ((JSONObject)response.getGraphObject().getProperty("paging")).optJSONObject("cursors").optString("after");
			} catch (Exception e) {}
			activity.afterCursor = after;
			
			callback.loadMore();
		}
	}
}
