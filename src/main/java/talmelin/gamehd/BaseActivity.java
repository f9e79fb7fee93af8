/*
 * Base screen for logged-in activities: it installs a network handler on every resume, runs an
 * optional refresh task once on the first resume, and builds a shared header with a back button
 * and a drawer toggle whose clicks are routed through onClick. It tracks four dialogs that are
 * closed together when the screen stops or is destroyed. Back navigation goes through hideProgress
 * and getBackTarget, while dismissDialog clears the session and returns to LoginActivity. The
 * static helpers act on an activity passed in rather than on this.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.AppEventsLogger;

import org.game.net.client.GameClient;

import archer.client.adapter.IconTextAdapter;
import archer.client.dialog.DialogType;
import archer.client.dialog.MessageDialog;
import archer.client.handler.BaseHandler;
import archer.client.listeners.BaseView;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.ServerConfig;

public abstract class BaseActivity extends SupportedNetworkHandlerActivity
        implements View.OnClickListener, BaseView {
    private TextView textView;
    private Button button;
    private ToggleButton toggleButton;
    /**
     * Looked up again on every toggleDrawer call, so it stays null until the drawer is first
     * toggled.
     */
    SlidingDrawer drawer;
    /**
     * mainDialog is set only by showConfirmDialog and noticeDialog only by showNoticeDialog.
     */
    private MessageDialog mainDialog = null,
            noticeDialog = null;
    /**
     * Package-visible and never assigned in this class; isDialogShowing and dismissDialogs still
     * check them, so they need not be non-null.
     */
    MessageDialog loadingDialog = null, extraDialog = null;

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final void openCurrentLocation() {
        // Hides loading first, then uses AppUtils to pick the screen for the client's current
        // game, room and table ids, and opens it with CLEAR_TOP.
        hideLoading();
        startActivityClearTop(AppUtils.getActivityClass(GameClient.getInstance().getGameId(),
                          GameClient.getInstance().getRoomId(), GameClient.getInstance().getTableId()));
    }

    protected boolean isDialogShowing() {
        // True as soon as any one of the four dialogs exists and is showing; null fields count as
        // not showing.
        return (this.mainDialog != null && this.mainDialog.isShowing()) ||
               (this.noticeDialog != null && this.noticeDialog.isShowing()) ||
               (this.loadingDialog != null && this.loadingDialog.isShowing()) ||
               (this.extraDialog != null && this.extraDialog.isShowing());
    }

    /**
     * Null checks let this run safely before any dialog has been created, so onStop and onDestroy
     * can always call it.
     */
    private void dismissDialogs() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing())
            this.loadingDialog.dismiss();
        if (this.noticeDialog != null && this.noticeDialog.isShowing())
            this.noticeDialog.dismiss();
        if (this.mainDialog != null && this.mainDialog.isShowing())
            this.mainDialog.dismiss();
        if (this.extraDialog != null && this.extraDialog.isShowing())
            this.extraDialog.dismiss();
    }

    protected final void showNoticeDialog(String message) {
        // Nothing is shown unless the client is connected or Google IAP is enabled, and
        // AppUtils.needsUpdate also returns true.
        boolean enableIap = (GameClient.getInstance().connected || ServerConfig.enableGoogleIap);
        if (enableIap) {
            if (AppUtils.needsUpdate(this)) {
                this.noticeDialog = new MessageDialog(this, R.layout.dialog_layout,
                        DialogType.Confirm, message);
                this.noticeDialog.show();
                // The result listener is attached after show(), and each call replaces any earlier
                // noticeDialog reference.
                this.noticeDialog.setResultListener(new NoticeDialogResultListener(this));
            }
        }
    }

    @Override
    public final void showToast(String message) {
        MessageUtils.showMessage(this, message);
    }

    @Override
    public final void showProgress(int message) {
        MessageUtils.showResourceMessage(this, message);
    }

    /**
     * Back presses only delegate to hideProgress, which does the real navigation using
     * getBackTarget.
     */
    @Override
    public void onBackPressed() {
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this,
                getResources().getString(R.string.app_id));
        // The handler is replaced on every resume, so GameClient reports to whichever screen is in
        // the foreground.
        GameClient.getInstance().setHandler(createNetworkHandler());
        // The flag makes onFirstResume run once per instance, after this screen's handler is
        // installed, so replies to the refresh task reach this screen.
        if (!this.initialized) {
            onFirstResume();
            this.initialized = true;
        }
    }

    /**
     * Set only in onResume and never reset, so later resumes skip onFirstResume.
     */
    private boolean initialized = false;
    /** A screen part's refresh request (setRefreshTask), sent on the first resume, once this screen's handler is in. */
    private Runnable refreshTask;

    /**
     * Subclasses may override this; the default only runs refreshTask through runWithLoading when
     * one was set.
     */
    protected void onFirstResume() {
        if (refreshTask != null) {
            runWithLoading(refreshTask);
        }
    }

    /**
     * Takes effect only if called before the first onResume; a later call stores the task but
     * nothing here runs it.
     */
    public final void setRefreshTask(Runnable refreshTask) {
        this.refreshTask = refreshTask;
    }

    public final void showStubPanel(String title, boolean canOpenDrawer) {
        // A ViewStub can be inflated only once and is then removed from the layout, so this method
        // must be called once, after setContentView.
        View view = ((ViewStub) findViewById(R.id.stub_import)).inflate();
        this.textView = (TextView) view.findViewById(R.id.label);
        this.textView.setText(title);
        this.button = (Button) view.findViewById(R.id.buttonBack);
        this.toggleButton = (ToggleButton) view.findViewById(R.id.buttonOpenDrawer);
        LinearLayout layoutBack = (LinearLayout)
                findViewById(R.id.layoutButtonBack);
        LinearLayout layoutDrawer = (LinearLayout)
                findViewById(R.id.layoutButtonOpenDrawer);
        // INVISIBLE rather than GONE keeps the header layout unchanged; the click listeners below
        // are still attached.
        if (!canOpenDrawer) {
            this.toggleButton.setVisibility(View.INVISIBLE);
            layoutDrawer.setVisibility(View.INVISIBLE);
        }
        this.button.setOnClickListener(this);
        this.toggleButton.setOnClickListener(this);
        layoutBack.setOnClickListener(this);
        layoutDrawer.setOnClickListener(this);
        // The menu is filled only when the toggle remains visible; titles and icons are paired by
        // index in IconTextAdapter.
        if (this.toggleButton.getVisibility() == View.VISIBLE) {
            ListView menu = (ListView) findViewById(R.id.listViewMenu);
            menu.setBackgroundResource(R.drawable.menu_background);
            String titles[] = getResources().getStringArray(R.array.menu_texts);
            TypedArray icons = getResources().obtainTypedArray(R.array.menu_icons);
            menu.setAdapter(new IconTextAdapter(this, titles, icons));
            menu.setOnItemClickListener(new BaseItemClickListener(this));
        }
    }

    public final TextView getTextView() {
        return this.textView;
    }

    @Override
    public void onClick(View target) {
        // Clicking the ToggleButton itself has already flipped its checked state, whereas a click
        // on its surrounding layout flips it here first, so toggleDrawer sees the new state either
        // way.
        switch (target.getId()) {
            case R.id.buttonBack:
            case R.id.layoutButtonBack:
                onBackPressed();
                break;
            case R.id.buttonOpenDrawer:
                toggleDrawer(target);
                break;
            case R.id.layoutButtonOpenDrawer:
                this.toggleButton.setChecked(!this.toggleButton.isChecked());
                toggleDrawer(this.toggleButton);
                break;
        }
    }

    private void toggleDrawer(View handle) {
        this.drawer = (SlidingDrawer) findViewById(R.id.mainSlide);
        this.drawer.animateToggle();
        ToggleButton button = (ToggleButton) handle;
        // The handle's background follows its checked state: checked gives drawer_opened and
        // unchecked gives drawer_closed.
        if (button.isChecked()) {
            handle.setBackgroundResource(R.drawable.drawer_opened);
        } else {
            handle.setBackgroundResource(R.drawable.drawer_closed);
        }
    }

    @Override
    public final void hideProgress() {
        // A null target falls back to the platform back action; otherwise CLEAR_TOP returns to an
        // existing instance of the target and finishes the activities above it.
        Class<?> targetActivity = getBackTarget();
        if (targetActivity == null) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, targetActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final boolean isActive() {
        // Reports only whether the network is available, not the state of this activity.
        return (AppUtils.isNetworkAvailable(this));
    }

    /**
     * Called on every onResume; subclasses override it to supply their own handler.
     */
    protected BaseHandler createNetworkHandler() {
        return new BaseHandler(this);
    }

    public void showAlertRes(int alertRes) {
        MessageUtils.showMessageByCode(this, alertRes);
    }

    @Override
    public final void dismissDialog() {
        // Acts as a logout: the session key is replaced with an empty array, the client
        // disconnects, and the task is cleared back to LoginActivity.
        GameClient.getInstance().setSessionKey(new byte[0]);
        GameClient.getInstance().disconnect();
        startActivityClearTop(LoginActivity.class);
    }

    public final void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    private void startActivityClearTop(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The default null makes hideProgress use the platform back behaviour.
     */
    protected Class<?> getBackTarget() {
        return null;
    }

    static void runMenuAction(BaseActivity activity) {
        activity.runWithLoading(new MenuActionTask(activity));
    }

    /**
     * The activity finishes, then dismissDialog disconnects and opens LoginActivity.
     */
    static void logout(BaseActivity activity) {
        activity.finish();
        activity.dismissDialog();
    }

    static boolean isDropwordActivity(BaseActivity activity) {
        return activity instanceof DropwordActivity;
    }

    static void callHotline(BaseActivity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A tel: URI with ACTION_VIEW opens a dialer for ServerConfig.phoneNumber; any
            // exception, such as no app handling the intent, is shown as a message instead of
            // crashing.
            intent.setData(Uri.parse("tel:" + ServerConfig.phoneNumber));
            activity.startActivity(intent);
        } catch (Exception e) {
            MessageUtils.showMessage(activity.getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public final void showError(String error) {
        // Posting to the UI thread lets these calls come from non-UI threads such as network
        // callbacks.
        runOnUiThread(new ShowErrorTask(this, error));
    }

    @Override
    public final void showWarning(String errorCode) {
        runOnUiThread(new ShowConfirmDialogTask(this, errorCode));
    }

    @Override
    protected void onStop() {
        // Dialogs are closed before the activity stops or is destroyed, so none stays attached to
        // its window.
        dismissDialogs();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissDialogs();
        super.onDestroy();
    }

    public final void showConfirmDialog() {
        CheckRequiredAppsRunnable run = new CheckRequiredAppsRunnable(this);
        // Short-circuiting means checkRequiredApps runs only when connected; the shutdown dialog
        // appears when the client is disconnected or that check returns false.
        if (!(GameClient.getInstance().connected && AppUtils.checkRequiredApps(this, run))) {
            String message = getResources().getString(R.string.server_shutdown_error);
            this.mainDialog = new MessageDialog(this,
                    R.layout.dialog_layout, DialogType.Confirm, message);
            this.mainDialog.show();
            this.mainDialog.setResultListener(new MainDialogResultListener(this));
        }
    }

    protected String getWebUrl() {
        // By default the rules URL depends on the current game id; the bet screens override this
        // with a fixed guide page.
        return WebViewActivity.getRulesUrl(GameClient.getInstance().getGameId());
    }

    // Instance state is intentionally not saved.
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

    }
}
