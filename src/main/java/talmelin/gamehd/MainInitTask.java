/*
 * Gets a device key from GcmUtils.registerGcm in the background, stores it on the activity,
 * registers it with gcmController and saves it. Afterwards, on the UI thread, it calls
 * MainActivity.clearLoginTask.
 */
package talmelin.gamehd;

import android.os.AsyncTask;

import archer.client.utils.GcmUtils;
import archer.client.utils.ServerConfig;

final class MainInitTask extends AsyncTask {
    final MainActivity activity;
    String prefix = "";

    MainInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... ingore) {
        // The next two steps read deviceKey from the activity, so this assignment must come first.
        this.activity.deviceKey = GcmUtils.registerGcm(this.activity, new String[]{ServerConfig.gcmSenderId});
        this.activity.gcmController.register(this.activity, this.activity.deviceKey);
        GcmUtils.saveDeviceKey(this.activity, this.activity.deviceKey);
        return null;
    }

    @Override
    protected final void onPostExecute(Object ingore) {
        MainActivity.clearLoginTask(activity);
    }
}
