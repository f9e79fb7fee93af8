/*
 * Runs the game table screen: builds the engine options and scene, manages lifecycle and every
 * table dialog, and receives table events through the GameView callbacks. Most callbacks hand
 * their data to gameSession (a TableScene) or tableState (a TableSettings), and the ones that
 * touch views post a runnable to the UI thread. Most methods dereference gameSession without a
 * null check, so it must be set before any table event arrives; only onDestroy tolerates it being
 * null. stateReceived, playerPositions and recentMessages carry state from incoming events to
 * later user actions, such as the back key, the rebuy picker and the quick chat popup.
 * lifecycleMonitor is started in onResume and onPrevious and stopped in onStop and onDestroy.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import archer.client.dialog.ActionDialog;
import archer.client.dialog.BaseDialog;
import archer.client.dialog.CharacterDialog;
import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ConfirmDialog;
import archer.client.dialog.DialogType;
import archer.client.dialog.GameSetupDialog;
import archer.client.dialog.MessageDialog;
import archer.client.dialog.QuickChatPopup;
import archer.client.dialog.SettingsDialog;
import archer.client.dialog.SmileyParser;
import archer.client.dialog.TimedPopup;
import archer.client.dialog.ValuePickerDialog;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.dialog.OperatorDialog;
import archer.client.board.TableScene;
import archer.client.match.SeatPlayer;
import archer.client.match.TableSettings;
import archer.client.listeners.ExitListener;
import archer.client.listeners.GameView;
import archer.client.listeners.SettingListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.RechargeOption;
import archer.client.utils.RepeatingTask;
import archer.client.utils.RequestBuilder;
import archer.client.utils.TableType;
import archer.common.ActivationResult;
import archer.common.Badge;
import archer.common.LeaveReason;
import archer.common.SeatClass;
import archer.common.SeatInfo;
import archer.common.SpecialBytes;
import archer.common.StakeTable;
import archer.common.game.MoneyLimitError;
import archer.common.game.FriendStatus;
import archer.common.game.TelcoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.game.net.message.MessageBody;
import org.game.net.client.GameClient;

/**
 * Abstract base for table screens: a subclass must implement isLandscapeLayout and may override
 * createGameListener, onBeforeGame, createBackgroundScene and the solo setup to change behaviour.
 */
public abstract class GameTableActivity extends SupportedNetworkHandlerLayoutGameActivity implements
        ExitListener, SettingListener, GameView {

    public static String LEAVE_GAME_REASON_KEY = "leaveGameReason";
    /**
     * Set in onPostCreate and used as the anchor for every popup shown with showAt or
     * showAtCenter.
     */
    protected ViewGroup contentLayout;

    /**
     * Each dialog field holds only the most recently created instance, because every open replaces
     * it; dismissDialogs closes whichever of them is still showing.
     */
    protected BaseDialog gameDialog;
    private SettingsDialog menuDialog;
    private ActionDialog optionsDialog;

    private CharacterDialog chatDialog;
    MessageDialog popupDialog = null;
    protected ChoiceDialog seatDialog;
    ValuePickerDialog confirmDialog;

    /**
     * Started on resume and by onPrevious, stopped on stop and destroy, so it runs only while the
     * screen is in the foreground.
     */
    private RepeatingTask lifecycleMonitor = new RepeatingTask(this);
    /**
     * Popups keyed by integer; they are all dismissed and the map is emptied on back, stop and
     * destroy.
     */
    protected Map<Integer, TimedPopup> openDialogs = new HashMap<Integer, TimedPopup>();

    /**
     * Chat history entries in the form "name;text", capped at 30 by showInfo and handed to the
     * quick chat popup.
     */
    private List<String> recentMessages = new ArrayList<String>();
    /**
     * Counter driven by setLevel and read by getStatus; as a byte, an increment past 127 wraps to
     * -128.
     */
    private byte heartbeatCount = 0;
    /**
     * Stays false until the first showData, and until then the back key takes a different path in
     * onBackPressed.
     */
    protected boolean stateReceived = false;
    /**
     * Last grid received by showGrid; null until then, and passed as-is to the rebuy picker.
     */
    private int[][] playerPositions;
    protected TableSettings tableState;

    protected Vibrator vibrator;

    /**
     * Computed once when the activity instance is constructed, so a later change of room kind is
     * not reflected here, unlike getLobbyActivityClass, which reads it on each call.
     */
    public SeatClass gameMode = StakeTable.typeOf(GameClient.getInstance().getRoomKind());
    ConfirmDialog waitingDialog;
    protected TableScene gameSession;
    protected org.anddev.andengine.d.c.b scene;

    /**
     * Returns this activity
     */
    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * Hide the loading indicator and switch to the matching room screen
     */
    @Override
    public final void openCurrentLocation() {
        // The destination class is chosen by AppUtils from the client's current type, room kind
        // and room id, then opened with the clear-top flag.
        hideLoading();
        Class<?> roomClass = AppUtils.getActivityClass(
                GameClient.getInstance().getType(), GameClient.getInstance().getRoomKind(),
                GameClient.getInstance().getRoomId());
        startActivityClearTop(roomClass);
    }

    /**
     * Retrieve main layout content
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The cast requires mainLayout to be a RelativeLayout; any other view type throws
        // ClassCastException, although the field is typed as ViewGroup.
        contentLayout = (RelativeLayout) findViewById(R.id.mainLayout);
    }

    /**
     * Caches the vibrator service and sets up the landscape camera in GameResources first, because
     * the options built next read GameResources.scaledWidth and GameResources.camera; the fixed
     * height is 480, which matches the scene sizing used in createCamera and showInfo.
     */
    @Override
    public org.anddev.andengine.c.a_2 l_() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        GameResources.setupCameraLandscape(this);
        org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(
                org.anddev.andengine.c.c.b.LANDSCAPE,
                new org.anddev.andengine.c.c.a.c(GameResources.scaledWidth, 480.0F), GameResources.camera).i();
        options.b().b();
        return new org.anddev.andengine.c.a_2(options);
    }

    @Override
    public final void F() {
        // Atlas creation needs this activity as a BaseGameActivity, so the cast holds only while
        // the class hierarchy extends it.
        GameResources.createEngineAtlases((BaseGameActivity) this);
    }

    protected static void loadSounds() {
        // Fetches entries 10 and 11 from GameResources.getCard in order and discards the results.
        int[] voices = { 10, 11 };
        for (int i = 0; i < voices.length; i++) {
            GameResources.getCard(voices[i]);
        }
    }

    /**
     * Table background sized to the screen width and a height of 480
     */
    protected org.anddev.andengine.d.e.b createCamera() {
        org.anddev.andengine.d.e.b camera = new org.anddev.andengine.d.e.b(0.0F, 0.0F, GameResources.getTable());
        camera.f(GameResources.scaledWidth, 480.0F);
        return camera;
    }

    /**
     * Builds a fresh scene on every call and keeps it in the scene field, attaching the
     * createCamera background and a GameTableUpdateHandler bound to this activity.
     */
    @Override
    public final org.anddev.andengine.d.c.b H() {
        scene = new org.anddev.andengine.d.c.b();
        scene.aa();
        scene.b((c_2) createCamera());
        scene.a(new GameTableUpdateHandler(this));
        return scene;
    }

    protected void initTableState() {
        // tableState gets whatever createGameListener returns, which is null unless a subclass
        // overrides it.
        tableState = new TableSettings(createGameListener());
    }

    protected TableType createGameListener() {
        return null;
    }

    public void onBeforeGame() {
    }

    public org.anddev.andengine.d.c.b createBackgroundScene() {
        return null;
    }

    @Override
    public void j_() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleMonitor.start();
    }

    @Override
    public void onStop() {
        // Dialogs are dismissed before the monitor stops and before the superclass call, while the
        // window still exists.
        dismissDialogs();
        lifecycleMonitor.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Repeats the onStop cleanup; because each dialog is checked with isShowing first, a
        // second pass dismisses nothing that is already closed.
        dismissDialogs();
        lifecycleMonitor.stop();
        // gameSession may never have been created. Its countdown stops before its action bar goes.
        if (gameSession != null) {
            gameSession.onTimerStop();
            gameSession.onHide();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Timed popups go first, then each held dialog if it is showing. Only waitingDialog is also
     * nulled, so onConfirm builds a new one next time, while the other fields keep their dismissed
     * instances until they are replaced.
     */
    private void dismissDialogs() {
        dismissOpenDialogs();
        if (gameDialog != null && gameDialog.isShowing()) {
            gameDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
        if (seatDialog != null && seatDialog.isShowing()) {
            seatDialog.dismiss();
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }

    protected String getPromptText() {
        return getResources().getString(R.string.leave_game_prompt);
    }

    /**
     * Example: player count 1 with turn state 0 gives true; player count 100 gives false whatever
     * the turn state; player count 1 with turn state 2 gives false.
     */
    protected boolean shouldConfirmLeave() {
        int pause = gameSession.getTurnState();
        return isNotLobbyState() && pause != 2;
    }

    final boolean isNotLobbyState() {
        int state = gameSession.getPlayerCount();
        // Any value other than 100 and 1 counts, including 9999, which onBackPressed filters out
        // separately.
        return state != 100 && state != 1;
    }

    private void dismissOpenDialogs() {
        // The loop only reads the map; clear runs after iteration ends, so the key set is never
        // modified while it is being iterated.
        if (openDialogs.size() > 0) {
            Set<Integer> keys = openDialogs.keySet();
            for (Integer key : keys) {
                TimedPopup dialog = openDialogs.get(key);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            openDialogs.clear();
        }
    }

    /**
     * Each press closes at most one dialog, checked in the order chat, options, menu, seat,
     * waiting. Open timed popups are always cleared first but do not count as a visible dialog.
     * Only when no held dialog was showing does the press act on the game.
     */
    @Override
    public void onBackPressed() {
        boolean visible = false;
        dismissOpenDialogs();
        if (chatDialog != null && chatDialog.isShowing()) {
            visible = true;
            chatDialog.dismiss();
        } else if (optionsDialog != null && optionsDialog.isShowing()) {
            visible = true;
            optionsDialog.dismiss();
        } else if (menuDialog != null && menuDialog.isShowing()) {
            visible = true;
            menuDialog.dismiss();
        } else if (seatDialog != null && seatDialog.isShowing()) {
            visible = true;
            seatDialog.dismiss();
        } else if (waitingDialog != null && waitingDialog.isShowing()) {
            visible = true;
            waitingDialog.dismiss();
            waitingDialog = null;
        }
        if (!visible) {
            if (!stateReceived) {
                // Before any table state has arrived, the press posts
                // GameTableDisableInputRunnable instead of running the leave logic.
                a(new GameTableDisableInputRunnable(this));
            } else {
                // A player count of 9999 makes the back key do nothing once state has arrived.
                if (gameSession.getPlayerCount() != 9999) {
                    // Computed before the dialog branch because GameTableSetFlagRunnable receives
                    // it as a parameter.
                    boolean changeRoom = isNotLobbyState();
                    if (shouldConfirmLeave()) {
                        String title = getPromptText();
                        // The confirmation is stored in seatDialog, so a following back press
                        // dismisses it through the seatDialog branch above.
                        seatDialog = new ChoiceDialog(this, title);
                        seatDialog.showAtCenter(contentLayout);
                        seatDialog.setListener(new GameTableConfirmListener(this));
                    } else {
                        a(new GameTableSetFlagRunnable(this, changeRoom));
                    }
                }
            }
        }
    }

    private void onTimeout(int millis) {
        // Duration in milliseconds: 2000 for a buzz in showInfo, 1000 in onExit.
        vibrator.vibrate(millis);
    }

    /**
     * Opens the quick chat popup
     */
    @Override
    public void onEnd() {
        byte type = GameClient.getInstance().getType();
        // The emoticon array goes to the smiley listener, and the popup receives the
        // recentMessages list that showInfo fills, together with the client type.
        String[] emoticons = getResources().getStringArray(R.array.emoticons);
        QuickChatPopup chatPopup =
                new QuickChatPopup(this, recentMessages, type);
        chatPopup.showAt(contentLayout);
        chatPopup.setSmileyListener(new GameTableChoiceListener(this, emoticons));
        chatPopup.setPhraseListener(new GameTableTextListener(this));
    }

    /**
     * Add more chips during game
     */
    public final void showRebuyDialog() {
        int status = gameSession.getPlayerCount();
        int phase = gameSession.getTurnState();
        // Acts only for player count 1 with turn state 0; any other combination leaves the screen
        // unchanged.
        if (status == 1 && phase == 0) {
            String prompt = getResources().getString(R.string.rebuy_prompt);
            StakeTable.entryCost(gameMode);
            // Saves the current table limit into the player count so that showTeam can restore the
            // limit after an amount is rejected.
            tableState.setPlayerCount(tableState.getTableLimit());
            confirmDialog =
                    new ValuePickerDialog(this, DialogType.Confirm, prompt, tableState.getTableLimit());
            confirmDialog.show();
            // Values are applied after show; if showGrid has not run yet, playerPositions is null
            // here.
            confirmDialog.setValues(playerPositions);
            confirmDialog.setResultListener(new AddMoneyConfirmListener(this));
        }
    }

    @Override
    public void clearView() {
        // A new settings dialog is created on every call, replacing the one held in menuDialog.
        menuDialog = new SettingsDialog(this, this);
        menuDialog.showAtCenter(contentLayout);
    }

    /**
     * Does nothing in random play
     */
    @Override
    public final void clearAll() {
        // In random play nothing opens, and optionsDialog keeps its previous value.
        if (gameMode != SeatClass.RANDOM) {
            optionsDialog = new ActionDialog(this);
            optionsDialog.showAtCenter(contentLayout);
        }
    }

    @Override
    public final void showLabel(String name) {
        // Opens a character dialog for the given name with friend set to true and the last flag
        // false, then sends the name with RequestBuilder.sendKey; no listener is attached, unlike
        // setOptions.
        chatDialog = new CharacterDialog(this, name, true, contentLayout,
                false);
        RequestBuilder.sendKey(name);
    }

    @Override
    public final void setOptions(int position, boolean enabled, boolean friend) {
        // Random play forces the flag to false; otherwise it copies enabled, so SOLO with enabled
        // true passes true.
        boolean disabled = gameMode == SeatClass.RANDOM ? false : enabled;
        // The position must map to a seat in gameSession, because its name is read immediately.
        String playerName = gameSession.getSeat(position).getName();
        chatDialog = new CharacterDialog(this, playerName, friend, contentLayout,
                disabled);
        RequestBuilder.sendKey(playerName);
        // The listener keeps both the name and the seat position so the delete action can target
        // that player.
        chatDialog.setListener(new GameTableDeleteConfirmListener(this, playerName, position));
    }

    protected final void addRebuyOption(ActionButton button) {
        button.setLabel(AppUtils.getStringRes(this, R.string.rebuy_option));
        button.setListener(new GameTableBuyClickListener(this));
    }

    protected final void addLeaveOption(ActionButton button) {
        button.setLabel(AppUtils.getStringRes(this, R.string.leave_room_option));
        button.setListener(new GameTableExitClickListener(this));
    }

    protected void showLeaveConfirm() {
        gameDialog =
                new GameSetupDialog(GameResources.activity, DialogType.Confirm,
                        tableState);
        gameDialog.show();
        ((GameSetupDialog) gameDialog).setResultListener(new GameTableItemSelectListener(this));
    }

    protected final void addStandUpOption(ActionButton button) {
        button.setLabel(AppUtils.getStringRes(this, R.string.stand_up_option));
        button.setListener(new GameTableNextClickListener(this));
    }

    protected final void addPauseOption(ActionButton button) {
        // Seats are locked when the pause option is installed, and addResumeOption unlocks them
        // again.
        gameSession.selectionListener.lockSeats();
        button.setLabel(AppUtils.getStringRes(this, R.string.game_pause_option));
        button.setListener(new GameTablePlayClickListener(this));
    }

    protected final void addResumeOption(ActionButton button) {
        gameSession.selectionListener.unlockSeats();
        button.setLabel(AppUtils.getStringRes(this, R.string.game_resume_option));
        button.setListener(new GameTableLeaveClickListener(this));
    }

    /**
     * Set seat options for table play
     */
    protected final void setupSeatActions() {
        // The primary button gets rebuy, button 3 gets leave and button 2 gets stand up before the
        // selection is set and the bar is refreshed.
        addRebuyOption(gameSession.selectionListener.primaryButton);
        addLeaveOption(gameSession.selectionListener.buttons[3]);
        addStandUpOption(gameSession.selectionListener.buttons[2]);
        gameSession.selectionListener.setSelection(0, 2);
        gameSession.selectionListener.refresh();
    }

    /**
     * Set solo play options
     */
    protected void setupSoloActions() {
        addRebuyOption(gameSession.selectionListener.primaryButton);
        // Solo play uses button 3 for stand up and has no leave option.
        addStandUpOption(gameSession.selectionListener.buttons[3]);
        gameSession.selectionListener.setSelection(0, 1);
        gameSession.selectionListener.refresh();
    }

    /**
     * Set random play options
     */
    protected final void setupRandomActions() {
        // Random play offers only rebuy on the primary button.
        addRebuyOption(gameSession.selectionListener.primaryButton);
        gameSession.selectionListener.setSelection(0, 0);
        gameSession.selectionListener.refresh();
    }

    @Override
    public void setSwitches(boolean send, boolean clientStatus) {
    }

    /**
     * Set the seat options according to the game state
     */
    @Override
    public void onReset() {
        int state = gameSession.getPlayerCount();
        int pause = gameSession.getTurnState();
        switch (state) {
            case 1:
                if (pause == 0) {
                    if (gameMode == SeatClass.SOLO) {
                        setupSoloActions();
                    } else if (gameMode == SeatClass.RANDOM) {
                        setupRandomActions();
                    } else {
                        setupSeatActions();
                    }
                } else if (pause == 1) {
                    gameSession.selectionListener.clearSelection();
                } else {
                    addPauseOption(gameSession.selectionListener.primaryButton);
                    gameSession.selectionListener.clearSelection();
                    gameSession.selectionListener.refresh();
                }
                break;
            case 100:
                addResumeOption(gameSession.selectionListener.buttons[0]);
                gameSession.selectionListener.setSelection(1, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showToast(String text) {
        // Runs MessageUtils on the calling thread, unlike showError, which posts its work to the
        // UI thread.
        MessageUtils.showMessage(this, text);
    }

    @Override
    public final void showError(String text) {
        runOnUiThread(new GameTableLoadDialogRunnable(this, text));
    }

    @Override
    public final void showProgress(int text) {
        MessageUtils.showResourceMessage(this, text);
    }

    /**
     * Update seat players
     */
    @Override
    public void showPlayers(int number,
            List<SeatPlayer> players) {
        hideLoading();
        // The table is reset before the money and players are applied, and the amount is also
        // recorded as the table limit, as setCount does.
        gameSession.resetTable();
        gameSession.updateMoney(number);
        gameSession.initPlayers(players);
        tableState.setTableLimit(number);
    }

    @Override
    public final void hideProgress() {
        // Posted to the UI thread so the callback can be invoked from a network thread.
        runOnUiThread(new GameTableReturnToLobbyRunnable(this));
    }

    @Override
    public final void showRoom(LeaveReason newTable) {
        updateRoom(newTable);
    }

    @Override
    public final void updateRoom(LeaveReason mode) {
        // showRoom and onPlay both end here; the reason reaches GameTableResultRunnable on the UI
        // thread.
        runOnUiThread(new GameTableResultRunnable(this, mode));
    }

    /**
     * Room list screen for the current kind of room
     */
    static Class<?> getLobbyActivityClass() {
        // Random rooms go back to RoomTypesActivity and every other seat class to
        // TableListActivity.
        return StakeTable.typeOf(GameClient.getInstance().getRoomKind()) == SeatClass.RANDOM ?
                RoomTypesActivity.class : TableListActivity.class;

    }

    @Override
    public final void setTimer(int time) {
        gameSession.onPlayerRemoved(time);
    }

    @Override
    public final void setCount(int number) {
        gameSession.updateMoney(number);
        tableState.setTableLimit(number);
    }

    @Override
    public final void setPosition(int index, int tag) {
        gameSession.onPlayerStateChanged(index, tag);
    }

    /**
     * Vibrates on "buzz", otherwise shows the chat message at the player's seat
     */
    @Override
    public final void showInfo(int tag, String select) {
        SharedPreferences sp =
                AppUtils.getPreferences(
                        this);
        // The match is exact and case-sensitive, and select must not be null; vibration defaults
        // to on when the preference is missing.
        if (select.equals("buzz")
                && sp.getBoolean("setvibrator", true) == true) {
            onTimeout(2000);
        } else {
            int[] size = AppUtils.getScreenSize(this);
            // Converts scene coordinates, which are scaledWidth by 480, to screen pixels; for
            // example, with scaledWidth 800 and a screen 1280 pixels wide, a seat at x 400 maps to
            // 640, and y 240 on a 720-pixel-high screen maps to 360.
            int leftPoint = (int) (gameSession.getSeat(tag).x * size[0] / GameResources.scaledWidth);
            float y = gameSession.getSeat(tag).y;
            int topPoint = (int) (size[1] * y / 480.0F);
            String[] regex = getResources().getStringArray(R.array.emoticons);
            int code = new SmileyParser(regex).findEmoticon(select);
            // findEmoticon returns -1 when there is no match, so only plain text is added to the
            // chat history.
            if (code == -1) {
                String name = gameSession.getSeat(tag).getName();
                // Removing the oldest entry before adding keeps the list at 30 entries or fewer.
                if (recentMessages.size() == 30) {
                    recentMessages.remove(0);
                }
                recentMessages.add(name + ";" + select);
            }
            // The runnable receives the emoticon code, which may be -1, along with the pixel
            // position, and draws at the seat on the UI thread.
            runOnUiThread(new GameTableDialogRunnable(this, tag, code, select, leftPoint, topPoint));
        }
    }

    @Override
    public final void showUser(SeatPlayer data) {
        gameSession.onPlayerLeave(data);
    }

    @Override
    public final void setLevel(byte level) {
        // -67 resets the counter
        if (-67 == level) {
            heartbeatCount = 0;
        } else if (SpecialBytes.isFlagged(level)) {
            heartbeatCount++;
        }
    }

    @Override
    public final byte getStatus() {
        return heartbeatCount;
    }

    @Override
    public final void dismissDialog() {
        // An empty message is sent before logout, then the login screen is opened with the
        // clear-top flag.
        GameClient.getInstance().send(new byte[0]);
        GameClient.getInstance().logout();
        startActivityClearTop(LoginActivity.class);
    }

    /**
     * Used for the room screen, the login screen and internally; this activity is not finished
     * explicitly, so it leaves the stack only if it sits above the target.
     */
    private void startActivityClearTop(Class<?> activityClass) {
        // Create a new Intent pointing at the activity class
        Intent intent = new Intent(GameTableActivity.this,
                activityClass);
        // The clear top flag finishes the activities
        // on top of the target
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void onPlay() {
        updateRoom(LeaveReason.TIME_OUT_KICK);
    }

    @Override
    public final void showList(List<SeatInfo> friends, FriendStatus action) {
        runOnUiThread(new GameTableFriendDialogRunnable(this, friends, action));
    }

    @Override
    public final void setSize(int index, int speed) {
        gameSession.updateLevel(index, speed);
    }

    @Override
    public final void setMuted(boolean enabled) {
        // Only two levels are used: disabled gives volume 0, enabled gives full volume.
        if (!enabled) {
            SoundBank.getInstance().setVolume(0f);
        } else {
            SoundBank.getInstance().setVolume(1f);
        }
    }

    public static void clearStaticData() {
    }

    @Override
    public final void setVibrate(boolean vibrate) {
        // A static field, so the setting applies to every OperatorDialog, not only to this table.
        OperatorDialog.vibrateEnabled = vibrate;
    }

    @Override
    public final void onExit() {
        SharedPreferences sp =
                AppUtils.getPreferences(this);
        // Vibrates only when the preference allows it and gameSession reports ready.
        if (sp.getBoolean("setvibrator", true) == true &&
                gameSession.isReady()) {
            onTimeout(1000);
        }
    }

    @Override
    public final void showTableState(byte level, int luck, int simultaneous, int pace, int group,
            int pause, List<Badge> badges) {
        // Requires chatDialog to have been created by showLabel or setOptions beforehand; the
        // stats go to the most recent one.
        chatDialog.updateStats(level, luck, simultaneous, pace, group, pause, badges);
    }

    @Override
    public final void setState(byte response) {
        String text = null;
        int messageID = -1;
        // Responses 0 to 5 each pick a message resource; response 6 needs none, because it shows
        // its amount at the seat instead of as a message.
        switch (response) {
            case 0:
                messageID = R.string.timeout_kick;
                break;
            case 1:
                messageID = R.string.disconnect_kick;
                break;
            case 2:
                messageID = R.string.permanent_kick;
                break;
            case 3:
                messageID = R.string.penalty_kick;
                break;
            case 4:
                messageID = R.string.unfinished_kick;
                break;
            case 5:
                messageID = R.string.bet_win;
                break;
        }
        int money = 100;
        // response 6 adds an amount based on the active player's chips
        if (response == 6) {
            // Integer division: with 42 chips, 42 / 5 = 8, plus 1 gives 9, so the amount is 90 and
            // "+90$" appears at the active player.
            int recalculated =
                    gameSession.getActivePlayer().chips / 5 + 1;
            money = recalculated * 10;
            gameSession.getActivePlayer().showMessage("+" + money + "$");
        } else {
            // Amounts: 0 gives 50, 1 and 4 keep 100, 2 gives 300, 3 gives 30, 5 gives 1000; for
            // example, response 2 formats the permanent kick message with 300.
            switch (response) {
                case 0:
                    money = 50;
                    break;
                case 1:
                case 4:
                    break;
                case 2:
                    money = 300;
                    break;
                case 3:
                    money = 30;
                    break;
                case 5:
                    money = 1000;
                    break;
                default:
                    money = 30;
                    break;
            }
            text = getResources().getString(messageID);
            MessageUtils.showMessage(this, String.format(text, money));
        }
        // Every response, including 6, ends by showing the amount against the current table id.
        String serverID = GameClient.getInstance().getSession().getTableId();
        showCount(serverID, money);
    }

    @Override
    public final void showData(MessageBody points) {
        // The flag is set only after onMessage returns, so an exception there leaves stateReceived
        // false.
        gameSession.onMessage(points);
        stateReceived = true;
    }

    @Override
    public final void showCount(String name, int size) {
        gameSession.showCount(name, size);
    }

    @Override
    public final void onStop2() {
        hideLoading();
        MessageUtils.showResourceMessage(this, R.string.connecting_message);
    }

    /**
     * Show money limit warning
     */
    @Override
    public final void showTeam(MoneyLimitError position, int number) {
        // Any error other than the two named ones uses the bet_full message.
        String text;
        switch (position) {
            case UnderMinimumMoney:
                text = getResources().getString(R.string.bet_small);
                break;
            case OverMaximumMoney:
                text = getResources().getString(R.string.bet_large);
                break;
            default:
                text = getResources().getString(R.string.bet_full);
                break;
        }
        MessageUtils.showMessage(this, String.format(text, number));
        // Restores the table limit from the value showRebuyDialog saved into the player count.
        tableState.setTableLimit(tableState.getPlayerCount());
    }

    @Override
    public final void setFlag(String name, boolean select) {
        // Requires a seat with that name to exist, because the flag is written to the result
        // directly.
        gameSession.findSeatByName(name).flagged = select;
        MessageUtils.showResourceMessage(this, R.string.leave_table_prompt);
    }

    @Override
    public final void showSystem(byte number, String title) {
        tableState.setCardsPerHand(number);
        tableState.setTitle(title);
    }

    @Override
    public final void onNext() {
        gameSession.onRoundEnd();
    }

    @Override
    public final boolean isActive() {
        // Reports network availability, not whether the activity is in the foreground.
        return AppUtils.isNetworkAvailable(this);
    }

    @Override
    public final void showHint(String hint) {
        gameSession.showChat(hint);
    }

    @Override
    public final void onPrevious() {
        // Restarts the monitor that onStop stopped.
        lifecycleMonitor.start();
    }

    @Override
    public final void showWarning(String message) {
        if (this instanceof GameTableActivity) {
            showError(message);
        }
    }

    @Override
    public final void showStatus(String status) {
        gameSession.showChat(status);
    }

    @Override
    public final void setIndex(int index) {
        gameSession.showTimer(index);
    }

    @Override
    public final void setValue(int index) {
        gameSession.showReward(index);
    }

    @Override
    public final void showGrid(int[][] mode) {
        // An existing picker is updated even if it has been dismissed, because only null is
        // checked.
        playerPositions = mode;
        if (confirmDialog != null) {
            confirmDialog.setValues(mode);
        }
    }

    @Override
    public final void onConfirm() {
        // When disconnected, only a message is shown and the waiting dialog is not created.
        if (!GameClient.getInstance().connected) {
            MessageUtils.showMessage(this,
                    getResources().getString(R.string.connection_lost_detect));
        } else {
            // The dialog is reused while it exists; dismissDialogs and onBackPressed null it after
            // closing it, so the next call builds a new one.
            if (waitingDialog == null) {
                waitingDialog =
                        new ConfirmDialog(this,
                                getResources().getString(R.string.waiting_seat_prompt));
            }
            waitingDialog.show();
        }
    }

    @Override
    public final void showResult(String lastRound, String reset, String lastGame, List<TelcoProvider> players, List<TelcoProvider> button,
            List<RechargeOption> teams) {
    }

    @Override
    public final void showTurn(int speed) {
    }

    @Override
    public final void setSoundEnabled(boolean intType) {
    }

    @Override
    public final void onGameStart() {
        hideLoading();
        runOnUiThread(new GameTableMessageRunnable(this));
    }

    @Override
    public final void showPlayer(ActivationResult result) {
        String messageText;
        // Any result without its own case keeps the card_not_exist message.
        int messageID = R.string.card_not_exist;
        switch (result) {
            case Used:
                messageID = R.string.card_used;
                break;
            case Expired:
                messageID = R.string.card_expired;
                break;
            case Locked:
                messageID = R.string.card_locked;
                break;
            case NotActivated:
                messageID = R.string.card_not_active;
                break;
            case WrongFormat:
                messageID = R.string.card_wrong_format;
                break;
            case Unavailable:
                messageID = R.string.card_not_available;
                break;
            default:
                break;
        }
        messageText = getResources().getString(messageID);
        // Loading is hidden on the calling thread, and the message is shown on the UI thread.
        hideLoading();
        runOnUiThread(new GameTableShowMessageRunnable(this, messageText));
    }

    @Override
    public final void updateMoney(int money) {
        hideLoading();
        // The amount is handed to GameTableCoinsRunnable on the UI thread.
        runOnUiThread(new GameTableCoinsRunnable(this, money));
    }

    @Override
    public final void showRound(int lastRound) {
        hideLoading();
        // The round value is handed to GameTableRefreshMessageRunnable on the UI thread after
        // loading is hidden.
        runOnUiThread(new GameTableRefreshMessageRunnable(this, lastRound));
    }

    /**
     * Each concrete table screen must say whether it uses a landscape layout.
     */
    protected abstract boolean isLandscapeLayout();
}
