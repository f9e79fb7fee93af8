// Stand-in for Facebook Android SDK 3.x com.facebook.Request: a Graph API request. Nothing goes to
// Facebook: with an open session, /me/invitable_friends answers from the friends this stand-in keeps
// (empty unless a run or test adds some), a page of 'limit' after the 'after' cursor; any other
// path answers an empty object (see RequestBatch).
package com.facebook;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.facebook.model.GraphObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	/** The local user's Facebook friends who may be invited, as /me/invitable_friends lists them. */
	public static final List<JSONObject> invitableFriends = new CopyOnWriteArrayList<JSONObject>();

	private final Session session;
	private final String graphPath;
	private final Callback callback;
	private Bundle parameters = new Bundle();

	Request(Session session, String graphPath, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	/** Adds an invitable friend (id, first name, an empty picture url). */
	public static void addInvitableFriend(String id, String firstName) {
		try {
			invitableFriends.add(new JSONObject().put("id", id).put("first_name", firstName)
					.put("picture", new JSONObject().put("data", new JSONObject().put("url", ""))));
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/** Answers the request and hands the answer to its callback. */
	void execute() {
		final JSONObject answer = new JSONObject();
		try {
			if (session != null && session.isOpened() && "/me/invitable_friends".equals(graphPath)) {
				String after = parameters.getString("after", "");
				int from = after.length() == 0 ? 0 : Integer.parseInt(after);
				int to = Math.min(invitableFriends.size(), from + parameters.getInt("limit", 25));
				JSONArray data = new JSONArray();
				for (int i = from; i < to; i++) {
					data.put(invitableFriends.get(i));
				}
				answer.put("data", data);
				answer.put("paging", new JSONObject().put("cursors", new JSONObject().put("after", String.valueOf(Math.max(from, to)))));
			}
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
		if (callback != null) {
			callback.onCompleted(new Response(new GraphObject() {
				@Override
				public Object getProperty(String propertyName) {
					return answer.opt(propertyName);
				}
			}));
		}
	}
}
