/*
 * Lets a logged-in Facebook user share a promotion link: it shows the reward amount and fills an
 * editable field with the store link. On share it copies that text to the clipboard, then opens
 * Facebook's native share dialog or, when that is unavailable, a web feed dialog. The copy button
 * and the chooser button work without login. Login is judged from the active session and
 * currentUser.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;
import archer.client.handler.BaseHandler;
import archer.client.handler.EmptyHandler;
import archer.client.listeners.EmptyViewListener;
import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import archer.common.util.Validator;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

public class FaceBookSharePromotionLinkActivity extends BaseActivity implements
		EmptyViewListener {
	private LoginButton loginButton;
	GraphUser currentUser;
	private UiLifecycleHelper lifecycleHelper;
	private EditText linkText;
	private boolean canShareDialog;
	private Session.StatusCallback sessionCallback = new FaceBookSharePromotionSessionCallback(
			this);

	/**
	 * Only cancellation and authorization failures show a message; other exceptions are ignored.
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
		setContentView(R.layout.activity_face_book_share_promotion);

		AdCommonBannerView adView = (AdCommonBannerView) findViewById(R.id.AdView);
		AppUtils.showAdBanner(this, adView);

		lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		lifecycleHelper.onCreate(savedInstanceState);

		showStubPanel(getString(R.string.requesting_data), false);

		loginButton = (LoginButton) findViewById(R.id.authButton);
		loginButton
				.setUserInfoChangedCallback(new FaceBookSharePromotionUserInfoCallback(
						this));

		TextView rewardInfo = (TextView) findViewById(R.id.txt_reward_info);
		rewardInfo.setText(String.format(getResources().getString(
				R.string.fb_recommend_desc), ServerConfig.recommendBonus));

		// Checked once at creation; it decides whether sharing uses the native share dialog or the
		// web feed dialog.
		canShareDialog = FacebookDialog.canPresentShareDialog(this,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		linkText = (EditText) findViewById(R.id.txtLink);
		// The field starts as the share template filled with the store URL; the user may edit it,
		// and the share button copies whatever it holds.
		linkText.setText( String.format(getResources().getString(R.string.recommend_share_link), AppUtils.getStoreUrl()));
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
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleHelper.onResume();
		AppEventsLogger.activateApp(this);
	}

	/**
	 * Copies only the bare store URL, not the formatted text in linkText.
	 */
	public void btnFbCopyShareLinkClick(View view) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		clipboard.setText(AppUtils.getStoreUrl());
	}
	
	public void btnFbSharePromotionLinkClick(View view) {
		Session session = Session.getActiveSession();
		// Login needs an open session and a loaded user with a non-empty id.
		boolean result = session != null && session.isOpened()
				&& currentUser != null
				&& !Validator.isEmpty(currentUser.getId());
		if (!result) {
			showError(getResources().getString(R.string.fb_error_must_login));
		} else {
			String text = linkText.getText().toString();
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			clipboard.setText(text);
			if (canShareDialog) {
				// Both dialogs link to a fixed Facebook page, not to the copied text.
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
						this).setLink("https://www.facebook.com/CardhouseFans")
						.build();

				// Tracking the call lets the native dialog's result come back through
				// onActivityResult to the helper and the native dialog callback.
				lifecycleHelper.trackPendingDialogCall(shareDialog.present());
			} else {
				String name = getResources().getString(
						R.string.recommend_share_link_caption);
				String caption = getResources().getString(
						R.string.share_title_caption);
				String description = getResources().getString(
						R.string.share_description);
				String link = "https://www.facebook.com/CardhouseFans";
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
						.setOnCompleteListener(new FaceBookSharePromotionDialogCallback(
								this)).build();
				Window feedDialogWindow = feedDialog.getWindow();
				feedDialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				feedDialog.show();
			}

		}
	}

	/**
	 * Uses a plain-text ACTION_SEND wrapped in a chooser, so the user can pick any app that sends
	 * text; no Facebook login is needed.
	 */
	public void btnSMSSharePromotionLinkClick(View view) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		String link = String.format(getResources().getString(R.string.recommend_share_link), AppUtils.getStoreUrl());
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				getResources().getString(R.string.recommend_friend_content));
		sendIntent.putExtra(Intent.EXTRA_TEXT, link);
		startActivity(Intent.createChooser(sendIntent,
				getResources().getString(R.string.recommend_friend_content)));
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new EmptyHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets pending logins and native share dialogs complete.
		lifecycleHelper.onActivityResult(requestCode, resultCode, data,
				new FaceBookSharePromotionNativeDialogCallback(this));
	}
}
