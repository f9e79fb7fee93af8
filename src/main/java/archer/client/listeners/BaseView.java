/*
 * Base view contract that many listeners here extend, either directly or through GameView,
 * ChatListener or ErrorListener; it groups message display, progress and dialog control, and
 * access to the Android Activity and Resources.
 */
package archer.client.listeners;

import android.app.Activity;
import android.content.res.Resources;

public interface BaseView {
    void showToast(String toastText);

    void showError(String errorText);

    void showWarning(String warningText);

    Resources getResources();

    void showProgress(int progress);

    void hideProgress();

    void dismissDialog();

    Activity getActivity();

    void runPendingAction();

    void openCurrentLocation();

    boolean isActive();
}
