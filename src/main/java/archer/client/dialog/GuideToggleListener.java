/*
 * Flips the "setguide" preference, which defaults to true when unset. It then redraws row 2 of the
 * SettingsDialog and passes the new value to the dialog listener's setVibrate.
 */
package archer.client.dialog;

import android.view.View;

final class GuideToggleListener implements View.OnClickListener {
    final SettingsDialog owner;

    GuideToggleListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = owner.prefs.getBoolean("setguide", true);
        // commit() writes synchronously, so the new value is stored before the row and the
        // listener are updated.
        owner.prefs.edit().putBoolean("setguide", !enabled).commit();
        SettingsDialog.updateRow(owner, !enabled, 2);
        owner.listener.setVibrate(!enabled);
    }
}
