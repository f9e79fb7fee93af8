/*
 * Runs the game's sign-in and registration screen. One form switches between signing in and
 * creating an account, checks what the user typed, and hands the network work to task objects run
 * through TaskExecutor or posted to the UI thread. Server results come back through the
 * SessionCallback methods. These hide the loading dialog and, on success, save or clear the stored
 * credentials and compute an update status for LoginUpdateCheckTask. continueLogin then picks
 * avatar selection, a weak-password warning or the main screen. runWithLoading and hideLoading
 * share progressDialog and timeoutTask, and isLoginMode decides what each button does.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.facebook.AppEventsLogger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import archer.adfplay.network.AdManager;
import archer.client.listeners.SessionCallback;
import archer.client.dialog.DialogType;
import archer.client.dialog.InputDialog;
import archer.client.dialog.LoadingDialog;
import archer.client.dialog.MessageDialog;
import archer.client.utils.ApkUpdater;
import archer.client.utils.ServerConfig;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.Prefs;
import archer.common.TaskExecutor;
import archer.common.UpdateType;
import archer.common.VersionChecker;
import archer.common.game.DeviceInfoField;
import archer.common.util.WeakPasswords;
import archer.common.util.Validator;
import org.game.net.account.Account;
import org.game.net.account.impl.DefaultAccount;
import org.game.net.client.GameClient;

public class LoginActivity extends BaseLoginActivity implements
        View.OnClickListener,
        SessionCallback {

    /**
     * Intent extra key. When the starting intent carries any value under it, onCreate shows that
     * value's toString() in an info dialog.
     */
    public static String WARNING_MESSAGE_KEY = "WarningMessageKey";
    /**
     * onCreate compares the running package name against this value and throws on any mismatch.
     * Because of that check, the activity only gets past startup under this exact package.
     */
    private String expectedPackageName = "com.tienlen.songbai2015";

    private CheckBox rememberCheckBox;
    private TextView forgotPasswordText;
    Button actionButton;
    Button switchModeButton;
    EditText usernameField;
    EditText passwordField;
    private EditText confirmPasswordField;
    private LinearLayout rootLayout;
    private Animation slideInAnimation;
    TextView infoText;
    /**
     * Holds the last credentials entered or loaded from Prefs. openMainWithBonus saves or drops
     * them, continueLogin tests the password's strength, and registerAccount overwrites them.
     */
    Account accountStore = new DefaultAccount();
    /**
     * Built in onCreate as a cancelable, indeterminate dialog. runWithLoading shows it;
     * LoginCancelTask, posted by hideLoading, is what the hide path goes through.
     */
    LoadingDialog progressDialog;

    /**
     * True while the form is in sign-in mode. The switch-mode button sets it to false for
     * registration and switchToLoginMode sets it back. continueLogin reads it to send new accounts
     * to avatar selection.
     */
    boolean isLoginMode = true;
    /**
     * Timeout scheduled by the last runWithLoading call, or null before the first call. Each new
     * request cancels it before scheduling its own.
     */
    ScheduledFuture<?> timeoutTask = null;

    boolean loginPending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crittercism.a(this.getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");

        // Refuse to run under any other package name
        String packageName = getPackageName();
        if (!packageName.equals(expectedPackageName)) {
            // Throwing here ends onCreate before the server task starts or any layout is set.
            throw new NullPointerException("Good bye");
        }

        // Starts on the shared executor before the layout exists, so it runs in parallel with the
        // rest of onCreate.
        TaskExecutor.getInstance().execute(new LoginGameServerTask(this));

        progressDialog = new LoadingDialog(this, true);
        progressDialog.setMessage(getResources().getString(R.string.msg_connecting));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);

        setContentView(R.layout.login_form);
        rootLayout = (LinearLayout) findViewById(R.id.loginLayout);
        // The minimum width is half of the first value from AppUtils.getScreenSize, truncated by
        // the int cast: 1281 gives 640.
        rootLayout.setMinimumWidth((int) (AppUtils.getScreenSize(this)[0] * 0.5));
        // Pins the form to the top-right of its RelativeLayout parent at its content size. These
        // params replace whatever the XML layout set.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.setLayoutParams(relativeParams);

        infoText = (TextView) findViewById(R.id.infoText);
        // Because onCreate is on the UI thread, runOnUiThread runs LoginHotlineTask immediately,
        // before the input fields below are looked up.
        refreshUi();
        // Sets the starting value of ServerConfig.version. openMainWithBonus later passes it to
        // VersionChecker next to the installed version.
        ServerConfig.version = AppUtils.getAppVersion(this);

        usernameField = (EditText) findViewById(R.id.emailField);
        passwordField = (EditText) findViewById(R.id.passwordField);
        confirmPasswordField = (EditText) findViewById(R.id.confirmPasswordField);
        rootLayout = (LinearLayout) findViewById(R.id.loginLayout);
        actionButton = (Button) findViewById(R.id.login_button);
        switchModeButton = (Button) findViewById(R.id.switch_mode_button);

        rememberCheckBox = (CheckBox) findViewById(R.id.rememberLoginCheckBox);

        actionButton.setOnClickListener(this);
        switchModeButton.setOnClickListener(this);

        forgotPasswordText = (TextView) findViewById(R.id.forgotPasswordText);
        forgotPasswordText.setText(Html.fromHtml("<u>Quên MK? </u>"));
        forgotPasswordText.setOnClickListener(this);

        // Runs only after every view it touches is bound: the button, all three fields, the
        // checkbox and the link.
        switchToLoginMode();

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        String versionString = String.format(getResources().getString(R.string.app_version),
                AppUtils.getAppVersion(this));
        TextView versionTextView = (TextView) findViewById(R.id.versionText);
        versionTextView.setText(versionString);
        // Saved credentials, when present, prefill both fields.
        boolean loadCredentials = Prefs.loadCredentials(accountStore, this);
        if (loadCredentials) {
            usernameField.setText(accountStore.getUsername());
            passwordField.setText(accountStore.getPassword());
        }
        TaskExecutor.getInstance().execute(new LoginServerIpTask(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any object stored under the key produces a dialog, because its text comes from
            // toString().
            Object warning = extras.get(WARNING_MESSAGE_KEY);
            if (warning != null) {
                AppUtils.showInfoDialog(this, warning.toString());
            }
        }
    }

    /**
     * Posts LoginHotlineTask to the UI thread, so background threads can call this too.
     */
    final void refreshUi() {
        LoginHotlineTask showTargetTask = new LoginHotlineTask(this);
        runOnUiThread(showTargetTask);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The slide-in starts in onPostCreate, after onCreate and onStart have completed.
        rootLayout.startAnimation(slideInAnimation);
    }


    @Override
    public final void onConnectionLost() {
        GameClient.getInstance().closeConnection();
        GameClient.getInstance().clearState();
        hideLoading();
        MessageUtils.showMessage(this, getResources().getString(R.string.msg_disconnected));
    }

    @Override
    public final void openMainWithBonus(boolean mustUpdate, byte giftAmount) {
        SharedPreferences s = getSharedPreferences("ArcherPrefsFile", 0);
        SharedPreferences.Editor edit = s.edit();
        edit.putBoolean("isLoginedSuccess", true);
        edit.commit();
        // Unchecked removes the saved username and password; checked writes the current
        // accountStore values under the same keys.
        if (!rememberCheckBox.isChecked()) {
            SharedPreferences sharedPref = getSharedPreferences("ArcherPrefsFile", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove("username");
            editor.remove("password");
            editor.commit();
        } else {
            SharedPreferences sharedPref = getSharedPreferences("ArcherPrefsFile", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("username", accountStore.getUsername());
            editor.putString("password", accountStore.getPassword());
            editor.commit();
        }

        hideLoading();

        new AdManager(this, ServerConfig.admobAppId).refresh();

        // Compares three values: the installed version, ServerConfig.version and
        // ServerConfig.minVersion.
        UpdateType updateStatus = VersionChecker.checkUpdate(
                AppUtils.getAppVersion(this),
                ServerConfig.version,
                ServerConfig.minVersion);

        LoginUpdateCheckTask successTask = new LoginUpdateCheckTask(this, updateStatus,
                mustUpdate, giftAmount);
        runOnUiThread(successTask);
    }

    /**
     * Registration (isLoginMode false) flags the client as a new account and opens
     * SelectAvatarActivity with the register extra. A sign-in whose password WeakPasswords flags
     * shows a warning first, and LoginRetryTask carries mustUpdate and giftAmount to the dialog's
     * result. Any other case opens the base class's main screen at once.
     */
    final void continueLogin(boolean mustUpdate, byte giftAmount) {
        if (!isLoginMode) {
            // A freshly registered account picks its avatar first
            GameClient.getInstance().setNewAccount(true);
            Intent intent = new Intent(this, SelectAvatarActivity.class);
            intent.putExtra(SelectAvatarActivity.registerExtra, true);
            startActivity(intent);
        } else if (WeakPasswords.isWeakPassword(accountStore.getPassword(), accountStore.getUsername())) {
            String warningMsg = getResources().getString(2131165280);
            MessageDialog messageDialog = new MessageDialog(this, R.layout.dialog_warning, DialogType.Information, warningMsg);
            messageDialog.show();
            // The listener is attached after show(). The flag and gift amount travel inside the
            // listener until the user answers.
            messageDialog.setResultListener(new LoginRetryTask(this, mustUpdate, giftAmount));
        } else {
            super.openMainWithBonus(mustUpdate, giftAmount);
        }
    }

    // After the weak-password notice the main screen opens without checking again.
    final void openMainScreen(boolean mustUpdate, byte giftAmount) {
        super.openMainWithBonus(mustUpdate, giftAmount);
    }

    /**
     * Confirm dialog for a required update; LoginConfirmListener handles the answer.
     */
    final void confirmRequiredUpdate() {
        String message = getResources().getString(2131165650);
        MessageDialog messageDialog = new MessageDialog(this, R.layout.dialog_warning, DialogType.Confirm, message);
        messageDialog.show();
        messageDialog.setResultListener(new LoginConfirmListener(this));
    }

    /**
     * Opens the store address built by AppUtils.getMarketReferrerUrl. onUpdateDownload falls back
     * to this when the installer does not launch.
     */
    final void openStorePage() {
        String marketUrl = AppUtils.getMarketReferrerUrl(this);

        AppUtils.openUrl(this, marketUrl);
    }

    @Override
    public final void onUpdateDownload(String url) {

        String savePath = "TalmeLin.apk";
        ApkUpdater updater = new ApkUpdater(url, savePath);
        boolean isLaunchingInstaller = updater.update(this);
        hideLoading();
        if (!isLaunchingInstaller) {
            openStorePage();
            MessageUtils.showResourceMessage(this, R.string.msg_get_new_update_version);
        }
    }

    @Override
    protected void onStop() {
        // Dismisses an open info dialog and the loading dialog before the activity stops, so
        // neither stays attached to a window that is going away.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        hideLoading();

        super.onStop();
    }

    @Override
    protected void onPause() {
        // A request still in flight loses its progress dialog when the activity leaves the
        // foreground, but its timeout task keeps running.
        hideLoading();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports an app activation to the app-events logger on every resume.
        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
    }

    // Shows the progress dialog, runs the action and schedules the timeout task
    @Override
    public final void runWithLoading(Runnable action) {
        // cancel(false) stops a timeout that has not run yet and does not interrupt one already
        // running.
        if (timeoutTask != null) {
            timeoutTask.cancel(false);
        }
        progressDialog.show();
        // The action runs synchronously on the caller's thread. The timeout is scheduled only
        // after it returns, so a slow action pushes the timeout later.
        action.run();

        // LoginProgressDismissTask runs after ServerConfig.connectTimeout milliseconds unless a
        // newer request cancels it first; for example, 15000 waits 15 seconds.
        timeoutTask = TaskExecutor.getInstance().schedule(new LoginProgressDismissTask(this),
                ServerConfig.connectTimeout,
                TimeUnit.MILLISECONDS);
    }

    @Override
    public final void hideLoading() {
        LoginCancelTask hideProgressTask = new LoginCancelTask(this);
        runOnUiThread(hideProgressTask);
    }

    @Override
    protected void onDestroy() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Same dialog pattern as confirmRequiredUpdate, but LoginChoiceListener also receives
     * mustUpdate and giftAmount for handling the user's answer.
     */
    final void confirmOptionalUpdate(boolean mustUpdate, byte giftAmount) {
        String message = getResources().getString(2131165649);
        MessageDialog messageDialog = new MessageDialog(this, R.layout.dialog_warning, DialogType.Confirm, message);
        messageDialog.show();
        messageDialog.setResultListener(new LoginChoiceListener(this, mustUpdate, giftAmount));
    }

    protected final void openWebsite() {
        String url = String.format("http://%s", ServerConfig.webUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public final void onMaintenance() {
        hideLoading();
        String message = getResources().getString(R.string.msg_login_server_maintenance);
        LoginUpdateTask loginUpdateTask = new LoginUpdateTask(this, message);
        runOnUiThread(loginUpdateTask);
        ServerConfig.loadConfig(this);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            // Forgot-password opens an input dialog. LoginDialogListener receives the dialog
            // instance as well as the activity.
            case R.id.forgotPasswordText:
                String message = String.format(getResources().getString(R.string.msg_forget_password_support),
                        "\n");
                InputDialog inputDialog = new InputDialog(this, R.layout.input_dialog,
                        DialogType.Confirm, 1, message);
                inputDialog.show();
                inputDialog.setResultListener(new LoginDialogListener(this, inputDialog));
                break;
            case R.id.login_button:
                // With no network, both form buttons only call onConfirmRequired.
                if (!AppUtils.isNetworkAvailable(this)) {
                    onConfirmRequired();
                    return;
                }
                // In registration mode this button only switches back to sign-in; the switch-mode
                // button is the one that registers.
                if (!isLoginMode) {
                    switchToLoginMode();
                    return;
                }
                // Sign-in trims both values, while registration further down uses them untrimmed.
                // A field that is empty after trimming ends the click with no message.
                String username = usernameField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();
                if (username.length() == 0 || password.length() == 0) {
                    return;
                }
                // Credentials go into accountStore before validation, so even a rejected attempt
                // replaces the previous values.
                accountStore.setUsername(username);
                accountStore.setPassword(password);

                boolean validUsername = Validator.isValidUsername(username);
                boolean validPassword = Validator.isValidPassword(password);
                // When both values are invalid, only the username error is shown.
                if (validUsername && validPassword) {
                    runWithLoading(new LoginConnectTask(this));
                } else if (!validUsername) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            String.format(getResources().getString(R.string.err_invalid_username), Byte.valueOf((byte) 20)));
                } else {
                    // The three newlines fill the format placeholders of the password error text.
                    loginDialog = AppUtils.showInfoDialog(this,
                            String.format(getResources().getString(R.string.err_invalid_password), "\n", "\n", "\n"));
                }

                break;
            case R.id.switch_mode_button:
                if (!AppUtils.isNetworkAvailable(this)) {
                    onConfirmRequired();
                    return;
                }
                // The first press in sign-in mode only converts the form to registration and
                // returns without sending anything.
                if (isLoginMode) {
                    isLoginMode = false;
                    confirmPasswordField.setVisibility(View.VISIBLE);
                    rememberCheckBox.setVisibility(View.GONE);
                    forgotPasswordText.setVisibility(View.GONE);
                    usernameField.setHint(R.string.hint_login_username_registration);
                    passwordField.setHint(R.string.hint_password_registration);
                    actionButton.setText(R.string.action_registration);
                    return;
                }


                // Registration checks run in order and stop at the first failure, each with its
                // own dialog: empty username, empty password, mismatched confirmation, username
                // length, alphanumeric username, reserved name, then password rules.
                String usernameText = usernameField.getText().toString();
                if (Validator.isEmpty(usernameText)) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            AppUtils.getStringRes(this, R.string.err_user_name_is_null));
                    return;
                }
                String passwordText = passwordField.getText().toString();
                if (Validator.isEmpty(passwordText)) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            AppUtils.getStringRes(this, R.string.err_password_is_null));
                    return;
                }
                String confirmPasswordText = confirmPasswordField.getText().toString();
                if (!(passwordText.equals(confirmPasswordText))) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            AppUtils.getStringRes(this, R.string.err_confirm_password_not_matched));
                    return;
                }
                if (!Validator.isValidUsernameLength(usernameText)) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            String.format(getResources().getString(R.string.err_invalid_username), Byte.valueOf((byte) 20)));
                    return;
                }
                if (!Validator.isAlphanumeric(usernameText)) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            getResources().getString(R.string.err_username_characters_not_supported));
                    return;
                }
                if (!Validator.isNotReservedName(usernameText)) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            AppUtils.getStringRes(this, R.string.err_username_can_not_contains_vietnamese_characters));
                    return;
                }
                if (!Validator.isValidPassword(passwordText)) {
                    loginDialog = AppUtils.showInfoDialog(this,
                            String.format(getResources().getString(R.string.err_invalid_password),
                                    "\n",
                                    "\n",
                                    "\n")
                    );
                    return;
                }
                // A weak password shows a confirm dialog instead of registering.
                // LoginRetryListener keeps both values for whatever the answer leads to.
                if (WeakPasswords.isWeakPassword(passwordText, usernameText)) {
                    String warningMsg = getResources().getString(R.string.msg_weak_password_warning);
                    MessageDialog messageDialog = new MessageDialog(this, R.layout.dialog_warning, DialogType.Confirm, warningMsg);
                    messageDialog.show();
                    LoginRetryListener listener = new LoginRetryListener(this, usernameText, passwordText);
                    messageDialog.setResultListener(listener);
                    return;
                }
                registerAccount(usernameText, passwordText);
                break;
        }
    }

    /**
     * Reverse of the registration setup in onClick: sets isLoginMode to true and restores the
     * sign-in hints, button label and visibilities.
     */
    private void switchToLoginMode() {
        actionButton.setText(R.string.action_login);
        usernameField.setHint(R.string.hint_login_username);
        passwordField.setHint(R.string.hint_login_and_relogin);
        isLoginMode = true;
        confirmPasswordField.setVisibility(View.GONE);
        rememberCheckBox.setVisibility(View.VISIBLE);
        forgotPasswordText.setVisibility(View.VISIBLE);
    }

    /**
     * Lets code on any thread show a message by posting LoginShowMessageTask to the UI thread.
     */
    final void showMessageOnUiThread(String message) {
        runOnUiThread(new LoginShowMessageTask(this, message));
    }

    /**
     * Gathers the cp id, device info, Wi-Fi MAC, sub-cp, stored recommender and package name, then
     * sends them with the credentials through LoginAuthenticateTask under runWithLoading.
     * accountStore is updated first, so the later success callbacks see the new account.
     */
    void registerAccount(String usernameText, String passwordText) {
        accountStore.setUsername(usernameText);
        accountStore.setPassword(passwordText);

        int cpId = AppUtils.getCpId(this);

        String deviceInfo = AppUtils.buildDeviceInfo(this, DeviceInfoField.REGISTRATION);

        // Keeps the placeholder when the Wi-Fi service, its connection info or the MAC itself is
        // null, so the task always gets a non-null string.
        String macAddress = "DefaultMacAddress";
        WifiManager wfManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);

        if (wfManager != null) {
            WifiInfo wInfo = wfManager.getConnectionInfo();
            if (wInfo != null) {
                macAddress = wInfo.getMacAddress();
                if (macAddress == null) {
                    macAddress = "DefaultMacAddress";
                }
            }
        }

        String subCp = AppUtils.getSubCp(this);
        SharedPreferences settings = getSharedPreferences("ArcherPrefsFile", 0);
        // Null when no recommender was ever stored.
        String referrer = settings.getString("recommender", null);
        // The package name is sent as the market value.
        String market = getPackageName();

        runWithLoading(new LoginAuthenticateTask(this, usernameText, passwordText, deviceInfo, cpId, subCp, macAddress, referrer, market));
    }


    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen, finishes this activity and then terminates the
        // whole process with System.exit.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
        System.exit(0);
    }

    /**
     * Its public (View) signature matches an XML onClick handler. A confirm dialog asks first, and
     * LoginDismissListener receives that dialog.
     */
    public void callSupporterClick(View view) {
        String warningMsg = getResources().getString(R.string.msg_call_me_immediately);
        MessageDialog messageDialog = new MessageDialog(this, R.layout.dialog_warning, DialogType.Confirm, warningMsg);
        messageDialog.show();
        LoginDismissListener listener = new LoginDismissListener(this, messageDialog);
        messageDialog.setResultListener(listener);
    }

    /**
     * Opens a tel: URI with ACTION_VIEW. Any exception, such as no app to handle it, is shown as a
     * message instead of propagating.
     */
    final void dialSupportNumber() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + ServerConfig.phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
            MessageUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public final void onServerMessage(String message) {
        hideLoading();

        GameClient.getInstance().closeConnection();
        GameClient.getInstance().clearState();

        runOnUiThread(new LoginShowErrorTask(this, message));
    }


    @Override
    public final void onAccountCreated() {
        hideLoading();

        GameClient.getInstance().closeConnection();
        GameClient.getInstance().clearState();

        runOnUiThread(new LoginShowAlertTask(this));
    }

    @Override
    public final void onTimeout() {
        hideLoading();
        runOnUiThread(new LoginShowNoticeTask(this));
    }

}
