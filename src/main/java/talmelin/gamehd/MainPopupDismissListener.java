/*
 * When the events popup closes, this stores today's date and a flag in preferences under
 * showPopupEvent, as the date followed by ";1" or ";0". MainNewsTask reads that value and, on the
 * same day, skips the popup only when the flag is 0.
 */
package talmelin.gamehd;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import archer.client.dialog.PlayerListDialog;
import archer.client.utils.AppUtils;

final class MainPopupDismissListener implements DialogInterface.OnDismissListener {
    final MainNewsTask task;


    MainPopupDismissListener(MainNewsTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface ingor) {
        MainActivity activity = this.task.activity;
        // skipTips is a static on PlayerListDialog; true is stored as 1.
        boolean skipTips = PlayerListDialog.skipTips;
        SharedPreferences preferences = AppUtils.getPreferences(activity);
        Date now = Calendar.getInstance().getTime();
        String today = (new SimpleDateFormat("dd-MM-yyyy")).format(now);
        preferences.edit()
        .putString("showPopupEvent", (new StringBuilder(String.valueOf(today))).append(";").append(skipTips ? 1 : 0).toString())
        .commit();
    }
}
