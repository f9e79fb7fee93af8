/*
 * Base for login screens that implements SessionCallback: failure callbacks hide loading and post
 * a message or a network-settings dialog to the UI thread, and success callbacks open the main
 * screen or the screen chosen from the client's game, room and table ids.
 */
package talmelin.gamehd;

import android.content.Intent;

import org.game.net.client.GameClient;

import archer.client.dialog.DialogType;
import archer.client.dialog.MessageDialog;
import archer.client.listeners.SessionCallback;
import archer.client.utils.AppUtils;

public abstract class BaseLoginActivity extends SupportedNetworkHandlerActivity
        implements SessionCallback {
    protected MessageDialog loginDialog;

    /**
     * onLoginFailure and onServerError differ only in the string resource passed to
     * showLoginMessage.
     */
    @Override
    public final void onLoginFailure() {
        hideLoading();
        showLoginMessage(getResources().getString(R.string.invalid_username_password));
    }

    @Override
    public final void onServerError() {
        hideLoading();
        showLoginMessage(getResources().getString(R.string.app_error));
    }

    private void showLoginMessage(String message) {
        runOnUiThread(new LoginInfoLoadTask(this, message));
    }

    /**
     * The dialog is posted to the UI thread, like showLoginMessage's.
     */
    @Override
    public final void onConfirmRequired() {
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getResources().getString(R.string.confirm_network_settings);
                MessageDialog dialog = new MessageDialog(BaseLoginActivity.this, R.layout.dialog_layout,
                                            DialogType.Confirm, message);
                dialog.show();
                // The listener is attached after show(), and the dialog is held only locally, not
                // in a field.
                dialog.setResultListener(new NetworkSettingsListener(BaseLoginActivity.this));
            }
        });
    }

    @Override
    public void openMainWithBonus(boolean isBonusGet, byte bonusType) {
        // The firstLogin flag is cleared before MainActivity starts; "getDailyBonus" and
        // "bonusType" are the extra keys the started screen receives.
        GameClient.firstLogin = false;
        Intent goToMain = new Intent(this, MainActivity.class);
        goToMain.putExtra("getDailyBonus", isBonusGet);
        goToMain.putExtra("bonusType", bonusType);
        startActivity(goToMain);
    }

    @Override
    public final void openNextActivity() {
        hideLoading();
        Class<?> nextActivity = AppUtils.getActivityClass(GameClient.getInstance().getGameId(),
                GameClient.getInstance().getRoomId(), GameClient.getInstance().getTableId());
        // Unlike BaseActivity's navigation, this uses no CLEAR_TOP flag and does not finish, so
        // the login screen stays in the back stack.
        startActivity(new Intent(this, nextActivity));
    }
}
