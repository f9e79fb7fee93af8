/*
 * Offers two Facebook rewards, liking the game's page and sharing it on the wall; each needs an
 * open session. A like click sets pendingLikeCheck and leaves for the page, and the next onResume
 * sends a request to the server and swaps the icons. A wall post goes through shareOnWall, and
 * pendingAction is kept across recreation so a later token update can run it again. The server's
 * answers arrive through the MatchListener methods, which add the like or post bonus locally and
 * post UI updates.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;
import archer.client.handler.FreeGoldHandler;
import archer.client.handler.BaseHandler;
import archer.client.listeners.MatchListener;
import archer.client.utils.AppUtils;
import archer.client.utils.RequestBuilder;
import archer.client.utils.ServerConfig;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import org.game.net.client.GameClient;

public class FreeGoldActivity extends BaseActivity implements MatchListener {
	private LoginButton loginButton;
	GraphUser currentUser;
	private UiLifecycleHelper lifecycleHelper;
	/**
	 * Set just before leaving for the page and consumed on the next onResume, so the server
	 * request goes out once per like click.
	 */
	private boolean pendingLikeCheck = false;
	PendingAction pendingAction = PendingAction.NONE;

	ImageView claimedIcon;
	ImageView claimIcon;
	ImageView shareIcon;
	Button actionButton;
	private boolean canShareDialog;

	private final String pendingActionKey = "talmelin.gamehd.facebook:PendingAction";
	private Session.StatusCallback sessionCallback = new FreeGoldSessionCallback(
			this);

	void onSessionStateChange(SessionState state, Exception exception) {
		if (pendingAction != PendingAction.NONE
				&& exception instanceof FacebookOperationCanceledException
				|| exception instanceof FacebookAuthorizationException) {
			showError(getResources().getString(R.string.fb_login_canceled));
			pendingAction = PendingAction.NONE;
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
			PendingAction action = pendingAction;
			pendingAction = PendingAction.NONE;
			switch (action) {
			case POST_ON_WALL:
				shareOnWall();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Uses the native share dialog when available; otherwise the feed dialog needs a loaded
	 * currentUser, and with neither the call does nothing.
	 */
	final void shareOnWall() {
		if (canShareDialog) {
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
					this).setLink(ServerConfig.facebookPage).build();

			lifecycleHelper.trackPendingDialogCall(shareDialog.present());
		} else if (currentUser != null) {
			String name = getResources().getString(R.string.recommend_share_link_caption);
			String caption = getResources().getString(R.string.share_title_caption);
			String description = getResources().getString(R.string.share_description);
			String link = ServerConfig.facebookPage;
			String picture = String.format(
					"http://%s/images/banner/fb_icon_cardhouse.png",
					ServerConfig.newsIp);

			Bundle params = new Bundle();
			params.putString("link", link);
			params.putString("name", name);
			params.putString("caption", caption);
			params.putString("description", description);
			params.putString("picture", picture);

			WebDialog feedDialog = (new WebDialog.Builder(this,
					Session.getActiveSession(), "feed", params))
					.setOnCompleteListener(new FreeGoldDialogCallback(this))
					.build();
			Window feedDialogWindow = feedDialog.getWindow();
			feedDialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			feedDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_gold);

		AdCommonBannerView adView = (AdCommonBannerView) findViewById(R.id.AdView);
		AppUtils.showAdBanner(this, adView);

		lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		lifecycleHelper.onCreate(savedInstanceState);

		// onSaveInstanceState always writes this key, so a bundle saved by this activity holds a
		// valid PendingAction name for valueOf.
		if (savedInstanceState != null) {
			pendingAction = PendingAction.valueOf(savedInstanceState
					.getString(pendingActionKey));
		}

		showStubPanel(getString(R.string.requesting_data), false);

		loginButton = (LoginButton) findViewById(R.id.authButton);
		loginButton.setUserInfoChangedCallback(new FreeGoldUserInfoCallback(
				this));

		TextView f2cInfo = (TextView) findViewById(R.id.txt_facebook_invite_info);
		f2cInfo.setText(String.format(getResources().getString(
				R.string.fb_invite_info), ServerConfig.fbLikeBonus));

		TextView c2cInfo = (TextView) findViewById(R.id.txt_chip_for_chip);
		c2cInfo.setText(String.format(getResources().getString(
				R.string.fb_share_info), ServerConfig.fbAppBonus));

		claimedIcon = (ImageView) findViewById(R.id.img_clicked_desc);
		actionButton = (Button) findViewById(R.id.btn_like_action);
		claimIcon = (ImageView) findViewById(R.id.img_like_desc);
		shareIcon = (ImageView) findViewById(R.id.img_share_desc);
		canShareDialog = FacebookDialog.canPresentShareDialog(this,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycleHelper.onSaveInstanceState(outState);
		// Saving the action lets a post that is waiting on login survive recreation.
		outState.putString(pendingActionKey, pendingAction.name());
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
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a like click, sends the kind 'S' request once, then hides the claimed icon and
		// shows the claim icon.
		if (pendingLikeCheck) {
			if (this.pendingLikeCheck) {
				this.pendingLikeCheck = false;
				RequestBuilder.sendKind((byte) 'S');
			}
			claimedIcon.setVisibility(View.INVISIBLE);
			claimIcon.setVisibility(View.VISIBLE);
		}
		lifecycleHelper.onResume();
		AppEventsLogger.activateApp(this);
	}

	/**
	 * The loading started here is hidden again in setMatchFlags.
	 */
	@Override
	protected final void onFirstResume() {
		super.onFirstResume();
		this.runWithLoading(new FreeGoldClaimRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		lifecycleHelper.onActivityResult(requestCode, resultCode, data,
				new FreeGoldNativeDialogCallback(this));
	}

	/**
	 * Checks only for an open session; unlike the other Facebook screens, it does not require
	 * currentUser.
	 */
	private static boolean isSessionOpen() {
		Session session = Session.getActiveSession();
		boolean result = false;
		if (session != null && session.isOpened()) {
			result = true;
		}
		return result;
	}

	public void btnLikeClick(View view) {

		if (!isSessionOpen()) {
			showError(getResources().getString(R.string.fb_error_must_login));
		} else {
			// The flag is set before startActivity so onResume sees it on return.
			pendingLikeCheck = true;
			try {
				String detailedUrl = "fb://page/"
						+ getResources().getString(R.string.fb_page_link);
				Intent viewPage = new Intent(Intent.ACTION_VIEW, Uri.parse(detailedUrl));
				startActivity(viewPage);
			} catch (Exception e) {
				Intent intent = new Intent(this, FaceBookLikeWebViewActivity.class);
				startActivity(intent);
			}
		}
	}

	public void btnFbPostOnWallClick(View view) {
		if (!isSessionOpen()) {
			showError(getResources().getString(R.string.fb_error_must_login));
		} else {
			// Recording the action lets onSessionStateChange repeat the share after a token
			// update; the share also runs right away.
			pendingAction = PendingAction.POST_ON_WALL;
			shareOnWall();
		}
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new FreeGoldHandler(this);
	}

	void refreshStatus() {
		this.runOnUiThread(new FreeGoldUiRunnable(this));
	}

	@Override
	public final void onMatchStart() {
		// The like bonus is added locally before the UI update is posted.
		GameClient.getInstance().addBonus(ServerConfig.fbLikeBonus);
		this.runOnUiThread(new LikeRewardRunnable(this));
	}

	@Override
	public final void onMatchEnd() {
		GameClient.getInstance().addBonus(ServerConfig.fbAppBonus);
		this.runOnUiThread(new PostRewardRunnable(this));
	}

	@Override
	public final void setMatchFlags(boolean m, boolean n) {
		// hideLoading runs first; the flag display is posted with runOnUiThread, so this method
		// can be called from any thread.
		hideLoading();
		this.runOnUiThread(new AdStateRunnable(this, m, n));
	}

	@Override
	public final void onMatchCancel() {
		showError(getResources().getString(R.string.error_message_1002));
	}
}
