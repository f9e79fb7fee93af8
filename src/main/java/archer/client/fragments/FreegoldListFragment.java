/*
 * Shows the free-gold task menu. loadItems filters the TaskItem list into itemCodes, the cached
 * IconTypeAdapter renders them, and onClick maps a tapped position back to a task id to open the
 * matching screen or dialog. The fragment keeps the bonus dialog and the input dialog in fields so
 * that onStop and onDestroy can close both, and the TickListener callbacks forward progress to the
 * bonus dialog only while it is showing. When the player is not logged in or a required-app check
 * fails, onCreate reports at most one newly installed game to the server.
 */
package archer.client.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import archer.client.adapter.IconTypeAdapter;
import archer.client.listeners.ReadyListener;
import archer.client.listeners.TickListener;
import archer.client.dialog.DialogType;
import archer.client.dialog.InputDialog;
import archer.client.utils.AppUtils;
import archer.client.utils.Prefs;
import archer.client.utils.RequestBuilder;
import archer.client.utils.ServerConfig;
import archer.client.utils.TaskItem;

import talmelin.gamehd.DailyTaskActivity;
import talmelin.gamehd.FaceBookInviteActivity;
import talmelin.gamehd.LuckyBoxActivity;

import org.game.net.client.GameClient;
import talmelin.gamehd.FaceBookSharePromotionLinkActivity;
import talmelin.gamehd.FreeGoldActivity;

import java.util.ArrayList;
import java.util.List;

public class FreegoldListFragment extends ListViewFragment implements TickListener {

    /**
     * Created in the id 6 branch of onClick; FreegoldDialogListener reads its value, so it must be
     * set before that listener fires.
     */
    InputDialog confirmDialog = null;
    /**
     * Bonus dialog from the id 0 branch; it is also cast to Dialog, so whatever
     * AppUtils.createAdapter returns must be both types.
     */
    ReadyListener dialog;
    List<TaskItem> menuItems;
    /**
     * Null until createAdapter runs and again after onDestroy; onProgress skips list refreshes
     * while it is null.
     */
    BaseAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GameClient client = GameClient.getInstance();
        if (!client.loggedIn || !AppUtils.checkRequiredApps((Context) getActivity(), (Runnable) null)) {
            // Walks the configured game names in order and stops at the first package that is
            // installed, not yet marked installed in Prefs, and has a recent stored timestamp, so
            // one onCreate sends at most one pairing request.
            for (int i = 0; i < ServerConfig.newGameNames.length; i++) {
                String pkg = AppUtils.extractPackageName(ServerConfig.newGameNames[i]);
                if (AppUtils.isPackageInstalled(getActivity(), pkg)
                        && !Prefs.isInstalled(getActivity(), pkg)
                        && Prefs.isTimestampRecent(getActivity(), pkg)) {
                    RequestBuilder
                            .sendPair(pkg, AppUtils.getDeviceId2(getActivity()));
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(AdapterView<?> a, View v, int pos, long id) {
        // itemCodes holds task ids, and the id is then used as an index into menuItems, so this
        // relies on each TaskItem's id equalling its position in the list from
        // TaskItem.buildItems.
        final int code = menuItems.get(itemCodes.get(pos)).getId();
        switch (code) {
            case 0:
                // createAdapter may return null, so the dialog is shown only when present; it is
                // kept in the field so that ticks and lifecycle calls can reach it.
                dialog = AppUtils.createAdapter(getActivity(), GameClient.getInstance()
                        .getBonusCount());
                if (dialog != null) {
                    ((Dialog) dialog).show();
                }
                break;
            case 1:
                startActivity(
                        new Intent(getActivity(), DailyTaskActivity.class));
                break;
            case 2:
                if (ServerConfig.fbLikeEnabled) {
                    startActivity(
                            new Intent(getActivity(), FreeGoldActivity.class));
                } else {
                    AppUtils.showInfoDialog(
                            getActivity(),
                            "Chức năng này chưa được hỗ trợ. Xin vui lòng quay lại sau!");
                }
                break;
            case 3:
                startActivity(
                        new Intent(getActivity(), FaceBookInviteActivity.class));
                break;
            case 4:
                startActivity(
                        new Intent(getActivity(), FaceBookSharePromotionLinkActivity.class));
                break;
            case 5:
                startActivity(
                        new Intent(getActivity(), LuckyBoxActivity.class));
                break;
            case 6:
                String msg = getResources().getString(2131165729);
                // The listener is attached after show(); the dialog's result reaches
                // FreegoldDialogListener, which reads this field.
                confirmDialog = new InputDialog(getActivity(), 2130903102,
                        DialogType.Confirm, 1, msg);
                confirmDialog.show();
                confirmDialog.setResultListener(new FreegoldDialogListener(this));
                break;
            case 7:
                // Any failure while building or opening the referrer URL is swallowed, so the tap
                // then does nothing.
                try {
                    AppUtils.openUrlForResult(getActivity(), AppUtils.getMarketReferrerUrl(getActivity()), 1);
                } catch (Exception e) {

                }
                break;

            default:
                break;
        }
    }

    @Override
    protected final BaseAdapter createAdapter() {
        if (adapter == null) {
            adapter = new IconTypeAdapter(getActivity(), itemCodes, menuItems);
        }
        return adapter;
    }

    @Override
    protected final void loadItems() {
        itemCodes = new ArrayList<Integer>();
        menuItems = TaskItem.buildItems();
        // Hides id 0 when the bonus count is zero, id 7 unless the player is logged in and app
        // rating is enabled, and id 1 when daily achievements are off; all other items keep their
        // build order.
        for (TaskItem item : menuItems) {
            if ((item.getId() == 0 && GameClient.getInstance().getBonusCount() == 0)
                    || (item.getId() == 7 && (!GameClient.getInstance().loggedIn || !ServerConfig.enableRateApp))
                    || (item.getId() == 1 && !ServerConfig.dailyAchievement)) {
                continue;
            }
            itemCodes.add(item.getId());
        }
    }

    @Override
    public void onDestroy() {
        // Same teardown as onStop, plus dropping the adapter so that a later view builds a fresh
        // one.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (dialog != null) {
            dialog.onClose();
        }
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (dialog != null) {
            dialog.onClose();
        }
        super.onStop();
    }

    @Override
    public final void onProgress(byte index, int amount) {
        // Ticks are ignored unless the bonus dialog exists and is on screen.
        if (dialog != null && ((Dialog) dialog).isShowing()) {
            dialog.onProgress(index, amount);

            // A positive amount removes the first entry of itemCodes and redraws the list; a zero
            // or negative amount only updates the dialog.
            if (adapter != null && amount > 0) {
                itemCodes.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onStep(byte index) {
        if (dialog != null && ((Dialog) dialog).isShowing()) {
            dialog.onStep(index);
        }
    }
}
