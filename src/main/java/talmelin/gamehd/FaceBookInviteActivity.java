/*
 * Lists the user's invitable Facebook friends in a grid, loads them page by page, sends app
 * requests to the ones picked, and credits bonus chips. loadFriends asks the Graph API for
 * /me/invitable_friends with a paging cursor and hands the reply to callback objects built with
 * this activity. showFriends then binds the shared static friendList and the pendingFriends
 * selection to the adapter. btnFbInviteClick either starts a send task or finishes the invite,
 * depending on whether setTags has stored invitableIds. setTag adds chips for the number of
 * invites reported.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import archer.client.adapter.FriendAdapter;
import archer.client.dialog.LoadingDialog;
import archer.client.handler.BaseHandler;
import archer.client.handler.NameListHandler;
import archer.client.listeners.TagListener;
import archer.client.utils.ServerConfig;
import archer.common.util.Validator;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.game.net.client.GameClient;
import org.json.JSONObject;

public class FaceBookInviteActivity extends BaseActivity implements TagListener {
	private LoginButton loginButton;
	GraphUser currentUser;
	private UiLifecycleHelper lifecycleHelper;
	FriendAdapter adapter;
	GridView gridView;
	HashMap<String, Integer> indexMap;

	/**
	 * Static, so it outlives a single instance; onDestroy and the logged-out branch of loadFriends
	 * set it back to null.
	 */
	static List<JSONObject> friendList;
	static int maxInvites = 50;
	/**
	 * Stays null until setTags stores the list from the network handler; while it is null, the
	 * invite button starts a send task instead of finishing.
	 */
	List<String> invitableIds = null;
	LoadingDialog loadingDialog;
	TextView countText;
	private Button inviteButton;
	int inviteCount = 0;
	String afterCursor = "";
	/**
	 * Friends the user has picked; the same list is given to the adapter as its selection, and its
	 * size drives the count text.
	 */
	List<JSONObject> pendingFriends = new ArrayList<JSONObject>();
	TextView emptyView;
	private Session.StatusCallback sessionCallback = new FaceBookInviteSessionCallback(
			this);

	/**
	 * Only cancellation and authorization failures show a message; any other exception, or null,
	 * is ignored.
	 */
	void handleSessionError(Exception exception) {
		if (exception instanceof FacebookOperationCanceledException
				|| exception instanceof FacebookAuthorizationException) {
			showError(getResources().getString(R.string.fb_login_canceled));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_book_invite);
		Settings.setApplicationId(ServerConfig.fbAppId);

		// Every lifecycle override below forwards to this helper, so it must exist before
		// onSaveInstanceState, onPause, onResume or onDestroy run.
		lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		lifecycleHelper.onCreate(savedInstanceState);

		showStubPanel(getString(R.string.requesting_data), false);

		loadingDialog = new LoadingDialog(this, true);
		loadingDialog.setMessage(getResources().getString(
				R.string.fb_invite_process_msg));
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);

		inviteButton = (Button) findViewById(R.id.btn_fb_invite);
		emptyView = (TextView) findViewById(R.id.viewEmpty);
		countText = (TextView) findViewById(R.id.txt_case);

		loginButton = (LoginButton) findViewById(R.id.authButton);
		loginButton.setReadPermissions(Arrays.asList("user_friends"));
		loginButton
				.setUserInfoChangedCallback(new FaceBookInviteUserInfoCallback(
						this));

		TextView rewardText = (TextView) findViewById(R.id.txt_feedback);
		if (GameClient.getInstance().facebookEnabled) {
			// The displayed reward is fbIvfBonus times 20, e.g. a bonus of 100 shows 2000.
			rewardText.setText(String.format(getResources().getString(
					R.string.fb_invite_message), ServerConfig.fbIvfBonus * 20));
		} else
			rewardText.setText(getResources().getString(
					R.string.fb_invite_not_configured));

		updateInviteButton(false);
		gridView = (GridView) findViewById(R.id.gridViewFriendsNoWrap);
		gridView.setOnScrollListener(new FaceBookInviteScrollListener(this, this));

	}

	void updateInviteButton(boolean enable) {
		// XOR is true only when the current state differs from the requested one: enabled and
		// asked to disable gives true. Repeated calls with the same value change nothing, and the
		// count text resets to zero only on a transition to disabled.
		if (inviteButton.isEnabled() ^ enable) {
			inviteButton.setEnabled(enable);
			if (enable) {
				inviteButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.btn_blue_store_bg));
			} else {
				countText.setText(Html.fromHtml(String.format(
						getResources().getString(R.string.send_invite), 0,
						maxInvites)));
				inviteButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.disable_button));
			}
		}
	}

	// Requests the next page of invitable friends, or clears the list when logged out
	void loadFriends() {
		// Needs an open session and a loaded user; otherwise all list state is dropped, so the
		// next login starts again from the first page.
		if (isSessionReady()) {
			loadingDialog.show();
			FaceBookInviteDismissCallback loadedCallback = new FaceBookInviteDismissCallback(
					this);
			Session session = Session.getActiveSession();
			RequestBatch batch = new RequestBatch();
			Request request = Request.newGraphPathRequest(session,
					"/me/invitable_friends",
					new FaceBookInviteRequestCallback(this, session,
							loadedCallback));
			Bundle params = new Bundle();
			params.putString("fields", "first_name,id,picture");
			params.putInt("limit", 84);
			// An empty cursor means the first page, so no after parameter is sent.
			if (!afterCursor.equalsIgnoreCase("")) {
				params.putString("after", afterCursor);
			}
			request.setParameters(params);
			batch.add(request);
			batch.executeAsync();
		} else {
			updateInviteButton(false);
			countText.setText("");
			friendList = null;
			pendingFriends.clear();
			gridView.setAdapter(null);
			indexMap = null;
			adapter = null;
			afterCursor = "";
		}
	}

	void showFriends() {
		if (friendList != null && !friendList.isEmpty()) {
			int count = pendingFriends == null ? 0 : pendingFriends.size();
			countText.setText(Html.fromHtml(String.format(getResources()
					.getString(R.string.send_invite), count, maxInvites)));
			List<JSONObject> friends = friendList;
			List<JSONObject> selected = pendingFriends;
			// The adapter is built once, then fed each new list and refreshed; the logged-out
			// branch of loadFriends nulls it so a new one is made next time.
			if (adapter == null) {
				adapter = new FriendAdapter(this, friends, selected);
				gridView.setAdapter(adapter);
			} else {
				adapter.friends = friends;
				adapter.notifyDataSetChanged();
			}
			gridView.setOnItemClickListener(new FaceBookInviteItemClickListener(
					this, friends));
		} else {
			gridView.setEmptyView(emptyView);
			gridView.setAdapter(null);
			emptyView.setText(R.string.fb_no_invitable_friends);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		lifecycleHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lifecycleHelper.onDestroy();
		friendList = null;
		if (adapter != null) {
			adapter.cancelLoading();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleHelper.onResume();
		AppEventsLogger.activateApp(this);
	}

	/**
	 * A session opened before currentUser has a non-empty id still counts as not ready.
	 */
	final boolean isSessionReady() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened() && currentUser != null
				&& !Validator.isEmpty(currentUser.getId());
	}

	public void btnFbInviteClick(View view) {
		if (!isSessionReady()) {
			showError(getResources().getString(R.string.fb_error_must_login));
		} else {
			// A null invitableIds means no list from the server yet, so a send task runs through
			// runWithLoading; once setTags fills it, the click finishes the invite instead.
			if (invitableIds == null) {
				// check login state
				if (currentUser != null && !Validator.isEmpty(currentUser.getId())) {
					this.runWithLoading(new FaceBookInviteSendRunnable(this));
				}
			} else {
				finishInvite();
			}
		}
	}

	final void finishInvite() {
		runOnUiThread(new FaceBookInviteFinishRunnable(this));
	}

	/**
	 * optString yields an empty string for an entry without an id, so the result keeps one element
	 * per friend, in the same order.
	 */
	static List<String> extractIds(List<JSONObject> friends) {
		List<String> result = new ArrayList<String>();
		for (JSONObject obj : friends) {
			result.add(obj.optString("id"));
		}
		return result;
	}

	void sendInvites(List<JSONObject> friends) {
		Bundle params = new Bundle();
		if (currentUser != null) {
			params.putString("message", String.format(getResources()
					.getString(R.string.fb_invite_request_message),
					currentUser.getName()));
		} else {
			params.putString("message", String.format(getResources()
					.getString(R.string.fb_invite_request_message),
					"Cardhouse"));
		}
		params.putString("title",
				getResources().getString(R.string.recommend_friend_content));
		// Recipients are the ids joined by commas, e.g. ids a and b give "a,b".
		params.putString("to", TextUtils.join(",", extractIds(friends)));

		WebDialog requestDialog = (new WebDialog.Builder(this,
				Session.getActiveSession(), "apprequests", params))
				.setOnCompleteListener(
						new FaceBookInviteDialogCallback(this)).build();
		requestDialog.getWindow().setFlags(1024, 1024);
		requestDialog.show();
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new NameListHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		lifecycleHelper.onActivityResult(requestCode, resultCode, data,
				new FaceBookInviteNativeDialogCallback(this));
	}

	@Override
	public final void setTag(int fbInvite) {
		if (!GameClient.getInstance().facebookEnabled) {
			return;
		}
		// Chips are invites times fbIvfBonus, e.g. 3 invites with a bonus of 100 give 300. The
		// bonus is added on the calling thread, and only the result display is posted to the UI
		// thread; nothing happens when Facebook is disabled.
		final int chips = fbInvite * ServerConfig.fbIvfBonus;

		GameClient.getInstance().addBonus(chips);
		runOnUiThread(new FaceBookInviteResultRunnable(this, fbInvite, chips));
	}

	@Override
	public final void setTags(List<String> tags) {
		hideLoading();
		// Storing the list makes the next invite click go to finishInvite instead of a new send
		// task.
		invitableIds = tags;

		runOnUiThread(new FaceBookInviteReloadRunnable(this));
	}
}
