/*
 * Runs the recharge screen, which lists ways to add money: an invite screen, carrier purchases,
 * SMS and card options, and in-app billing products. On first resume a loading task runs, and the
 * network handler later calls showResult with the server's payment data. showResult rebuilds the
 * option list, decides which rows are visible and attaches the adapter on the UI thread. A click
 * is dispatched on the option's id, not its row position, to a confirm dialog, an SMS dialog,
 * another activity or a billing purchase. Later server callbacks hide the loading indicator and
 * post their UI work through runOnUiThread.
 */
package talmelin.gamehd;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import archer.client.adapter.NotificationAdapter;
import archer.client.dialog.DialogType;
import archer.client.dialog.MessageDialog;
import archer.client.dialog.OperatorDialog;
import archer.client.dialog.SmsInviteDialog;
import archer.client.handler.BaseHandler;
import archer.client.handler.ResultHandler;
import archer.client.store.billing.BillingClient;
import archer.client.store.billing.ErrorCallback;
import archer.client.store.billing.Inventory;
import archer.client.store.billing.InventoryListener;
import archer.client.store.billing.Purchase;
import archer.client.store.billing.PurchaseCallback;
import archer.client.listeners.GameEventListener;
import archer.client.utils.AppUtils;
import archer.client.utils.RechargeOption;
import archer.client.utils.ServerConfig;
import archer.client.utils.SmsMessage;
import archer.common.ActivationResult;
import archer.common.game.LevelAmounts;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.Message2;

public class AddMoneyActivity extends BaseActivity implements
AdapterView.OnItemClickListener, GameEventListener {
    ListView itemList;
    private String serverUrl;
    private String packageKey;
    private String userId;
    private int selectedIndex = 0;
    /**
     * Full option list rebuilt by showResult. onItemClick reads it with the clicked row id as the
     * index, so that id must be a position in this list, not in visibleIndexes.
     */
    private List<RechargeOption> products;
    /**
     * Carrier providers from the server. They supply the names in the SMS confirm text, and an
     * empty list sends SMS options straight to the card dialog instead.
     */
    private List<archer.common.game.TelcoProvider> paymentTypes;
    /**
     * Providers already bought; picking one of these carriers shows its error instead of a confirm
     * dialog.
     */
    private List<archer.common.game.TelcoProvider> purchasedTypes;
    private MessageDialog smsDialog = null;
    BillingClient billingClient;
    private OperatorDialog confirmDialog = null;
    private SmsInviteDialog cardDialog = null;
    /**
     * Copied from the client's paymentEnabled in onCreate. It gates insertion of virtual items and
     * the visibility of ids 1 to 5.
     */
    boolean bonusEnabled;
    /**
     * Cleared by disablePurchase and set by setSoundEnabled; purchaseProduct refuses to start
     * billing while it is false.
     */
    boolean purchaseEnabled = true;
    Purchase pendingPurchase = null;
    /**
     * Result of AppUtils.getMd5, set only when in-app billing is on. While it is null,
     * purchaseProduct shows purchase_code_error.
     */
    String userCode = null;
    /**
     * Each callback is built with this activity; cardCallback is the one handed to
     * billingClient.purchase.
     */
    PurchaseCallback paymentCallback = new AddMoneyPurchaseListener(this);
    ErrorCallback cardCallback = new AddMoneyErrorListener(this);
    InventoryListener billingListener = new AddMoneyInventoryListener(this);

    /**
     * Ascending positions in products that the adapter shows, filled by showResult.
     */
    private List<Integer> visibleIndexes;

    /**
     * Once this runs, every purchaseProduct call shows purchase_closed until setSoundEnabled(true)
     * sets the flag again.
     */
    static void disablePurchase(AddMoneyActivity activity) {
        activity.purchaseEnabled = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_charge);
        String title = AppUtils.getStringRes(this, R.string.hint_select_card_type );
        byte level = GameClient.getInstance().getLevel();
        // The bonus percentage depends on the player's level; a bonus of 10 gives a title suffix
        // of " (+10%)", and a bonus of 0 adds nothing.
        int bonus = LevelAmounts.getAmountForLevel(level);
        if(bonus > 0) {
            title += " (+" + String.valueOf(bonus) + "%)";
        }
        // Read only here, so showResult uses the value current when the screen was created.
        this.bonusEnabled = GameClient.getInstance().paymentEnabled;
        this.showStubPanel(title, false);
        itemList = (ListView)this.findViewById(R.id.item_list);
        itemList.setOnItemClickListener(this);
        // Without in-app billing both billingClient and userCode stay null, and onDestroy checks
        // for that null.
        if(ServerConfig.enableGoogleIap) {
            this.userCode = AppUtils.getMd5(this);
            this.billingClient = new BillingClient(this, userCode);
            this.billingClient.setListener(new AddMoneyBillingListener(this));
        }
    }

    // Sends the purchase data and signature together with the package name to the server.
    protected final void sendPurchase(Purchase purchase) {
        String data = purchase.getData();
        String signature = purchase.getSignature();
        String packageName = getPackageName();
        // Signature is written before data, the reverse of the order they are read above.
        // Reordering these writes changes the layout of the command -9 message.
        MessageBuilder<Message2> params = new MessageBody();
        params.writeString("android_ggiap");
        params.writeString(signature);
        params.writeString(data);
        params.writeString(packageName);
        Command message = CommandFactory.create(params, -9);
        GameClient.getInstance().send(message);
    }

    /**
     * The user code is the in-app billing key, made in onCreate only when in-app billing is on;
     * without it there is nothing to ask the server, so no -10 goes out.
     */
    static void requestUserCode(AddMoneyActivity activity) {
    }

    /**
     * The option load runs under the loading indicator on the first resume only, not on every
     * resume.
     */
    @Override
    protected final  void onFirstResume() {
        super.onFirstResume();
        runWithLoading(new AddMoneyTask(this));
    }

    /**
     * Replies for this screen go through a ResultHandler bound to this activity.
     */
    @Override
    protected final BaseHandler createNetworkHandler() {
        return new ResultHandler(this);
    }

    /**
     * The dialog is kept in confirmDialog so dismissDialogs can close it on stop or destroy.
     */
    private void confirmPurchase(archer.common.game.TelcoProvider payType) {
        String message = getResources().getString(R.string.confirm_purchase);
        this.confirmDialog = new OperatorDialog(this,
                R.layout.dialog_operator_confirm,
                DialogType.Confirm, message, payType);
        this.confirmDialog.show();
    }

    /**
     * Builds the carrier label first, then picks an action from the clicked option's id.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        List<archer.common.game.TelcoProvider> providers = this.paymentTypes;
        String paymentTypeLabel = null;
        // Each known provider adds ", name", and substring(2) drops the first separator: [VMS,
        // VTE] gives ", Mobi phone, Vietel" and then "Mobi phone, Vietel". An empty list leaves
        // the label null.
        if(providers.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for(archer.common.game.TelcoProvider provider : providers) {
                switch(provider) {
                    case VMS:
                        builder.append(", Mobi phone");
                        break;
                    case VNP:
                        builder.append(", Vina phone");
                        break;
                    case VTE:
                        builder.append(", Vietel");
                        break;
                }
            }
            paymentTypeLabel = builder.toString().substring(2);
        }
        // Built on every click but read only by the SMS branches; the label fills both format
        // slots.
        String confirmText = String.format(this.getResources()
                .getString(R.string.confirm_order_text), paymentTypeLabel, paymentTypeLabel);
        RechargeOption option = this.products.get((int)arg3);
        switch(option.getId()) {
            case 0:
                this.startActivity(new Intent(this, FaceBookInviteActivity.class));
                break;
            // Ids 1, 2 and 3 map to VMS, VNP and VTE, each with its own already-purchased message.
            case 1:
                if(this.purchasedTypes.contains(archer.common.game.TelcoProvider.VMS)) {
                    String errorMsg = getResources().getString(R.string.mobi_already_purchased);
                    this.showError(errorMsg);
                } else {
                    this.confirmPurchase(archer.common.game.TelcoProvider.VMS);
                }
                break;
            case 2:
                if(this.purchasedTypes.contains(archer.common.game.TelcoProvider.VNP)) {
                    String errorMsg = getResources().getString(R.string.vina_already_purchased);
                    this.showError(errorMsg);
                } else {
                    this.confirmPurchase(archer.common.game.TelcoProvider.VNP);
                }
                break;
            case 3:
                if(this.purchasedTypes.contains(archer.common.game.TelcoProvider.VTE)) {
                    String errorMsg = getResources().getString(R.string.tele_already_purchased);
                    this.showError(errorMsg);
                } else {
                    this.confirmPurchase(archer.common.game.TelcoProvider.VTE);
                }
                break;
            case 4:
            // Ids 4 and 5 are cast to SmsMessage. With no carrier types the card dialog opens
            // directly; otherwise the result listener is set on the confirm dialog after it is
            // shown.
            case 5: {
                SmsMessage client = (SmsMessage)option;
                if(this.paymentTypes.size() == 0) {
                    this.showCardConfirm(client.getAddress(), client.getBody());
                } else {
                    this.smsDialog = new MessageDialog(this,
                            R.layout.dialog_recharge_confirm,
                            DialogType.Confirm, confirmText);
                    this.smsDialog.show();
                    this.smsDialog.setResultListener(new AddMoneyConfirmListener2(this, client));
                }
                break;
            }
            // Google Play products
            case 6:
                // Ids 6 to 10 map one to one onto the five product codes that findOwnedPurchase
                // also checks.
                this.purchaseProduct("bkgame_1usd");
                break;
            case 7:
                this.purchaseProduct("bkgame_5usd");
                break;
            case 8:
                this.purchaseProduct("bkgame_20usd");
                break;
            case 9:
                this.purchaseProduct("bkgame_50usd");
                break;
            case 10:
                this.purchaseProduct("bkgame_100usd");
                break;
            default:
                // Options with other ids act only if their type is Sms, and then use
                // AddMoneyConfirmAltListener instead; other types do nothing on click.
                if(option.getType() == archer.client.utils.RechargeType.Sms) {
                    SmsMessage client = (SmsMessage)option;
                    if(this.paymentTypes.size() == 0) {
                        this.showCardConfirm(client.getAddress(), client.getBody());
                    } else {
                        this.smsDialog = new MessageDialog(this,
                                R.layout.dialog_recharge_confirm,
                                DialogType.Confirm, confirmText);
                        this.smsDialog.show();
                        this.smsDialog.setResultListener(new AddMoneyConfirmAltListener(this, client));
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order: a missing billing key first, then the closed flag, and only then is the
     * billing flow started.
     */
    private void purchaseProduct(String itemCode) {
        if(this.userCode == null) {
            String errorMsg = getResources().getString(R.string.purchase_code_error);
            this.showError(errorMsg);
        } else if(!this.purchaseEnabled) {
            String errorMsg = getResources().getString(R.string.purchase_closed);
            this.showError(errorMsg);
        } else {
            // This local shadows the userCode field: billing gets the player's code, while the
            // field only serves as the null check above.
            String userCode = GameClient.getInstance().getPlayer().getCode();
            this.billingClient.purchase(this, itemCode, this.cardCallback, userCode);
        }
    }

    /**
     * Kept in cardDialog so dismissDialogs can close it.
     */
    final void showCardConfirm(String address, String body) {
        String text = this.getResources().getString(R.string.confirm_sms_title1);
        this.cardDialog = new SmsInviteDialog(this, DialogType.Confirm,
                text, address, body);
        this.cardDialog.show();
    }

    @Override
    public final void showResult(String serverUrl, String packageKey, String userId,
                                 List<archer.common.game.TelcoProvider> paymentTypes,
                                 List<archer.common.game.TelcoProvider> purchasedTypes,
                                 List<RechargeOption> virtualItems) {
        this.serverUrl = serverUrl;
        this.packageKey = packageKey;
        this.userId = userId;
        this.paymentTypes = paymentTypes;
        this.purchasedTypes = purchasedTypes;
        // The list is rebuilt from the server values on every call.
        this.products = RechargeOption.buildOptions(this.packageKey, this.serverUrl, userId);
        if(this.bonusEnabled == true) {
            // Virtual items go in from position 4 in order. Two items land at 4 and 5 and push the
            // built-in entries from position 4 onward down by two. The list needs at least four
            // built entries here, or add throws.
            int i = 4;
            for(RechargeOption item : virtualItems) {
                this.products.add(i, item);
                i++;
            }
        }
        // True whenever the server sent any virtual items, even if they were not inserted because
        // bonusEnabled is false. It hides ids 4 and 5.
        final boolean withInvite = (virtualItems.size() > 0);
        this.visibleIndexes = new ArrayList<Integer>();
        boolean withBuy = ServerConfig.enableGoogleIap;
        int size = this.products.size();
        // Visibility per id: 0 always; 1 to 3 with bonusEnabled; 4 and 5 with bonusEnabled and no
        // virtual items; 6 to 10 only with in-app billing; any other id always. Example: bonus on,
        // one virtual item and billing off shows ids 0 to 3 and the virtual item.
        for(int i = 0; i < size; i++) {
            final RechargeOption item = products.get(i);
            switch(item.getId()) {
                case 0:
                    this.visibleIndexes.add(i);
                    break;
                case 1:
                case 2:
                case 3:
                    if(bonusEnabled) {
                        this.visibleIndexes.add(i);
                    }
                    break;
                case 4:
                case 5:
                    if(bonusEnabled && !withInvite) {
                        this.visibleIndexes.add(i);
                    }
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    if(withBuy) {
                        this.visibleIndexes.add(i);
                    }
                    break;
                default:
                    this.visibleIndexes.add(i);
                    break;
            }
        }
        int amount = ServerConfig.fbIvfBonus * 20;
        String inviteMsg = getResources().getString(R.string.ivf_invite_bonus_text_x);
        inviteMsg = String.format(inviteMsg,amount);
        List<Integer> indexes = this.visibleIndexes;
        List<RechargeOption> currentOptions = this.products;
        // The adapter is made here but attached through runOnUiThread, since views may only be
        // changed on the UI thread.
        final NotificationAdapter adapter = new NotificationAdapter(
                this,
                indexes, currentOptions);
        this.runOnUiThread(new AddMoneyAdapterTask(this, adapter));
    }

    @Override
    public final void onGameStart() {
        this.hideLoading();
        this.runOnUiThread(new AddMoneyMessageTask(this));
    }

    /**
     * Maps each activation result to a message; any value not listed falls to
     * card_activation_failed.
     */
    @Override
    public final void showPlayer(ActivationResult result) {
        int resourceId = 0;
        switch(result) {
            case Used:
                resourceId = R.string.active_success;
                break;
            case Expired:
                resourceId = R.string.expired_card;
                break;
            case Locked:
                resourceId = R.string.locked_card;
                break;
            case NotActivated:
                resourceId = R.string.not_activated_card;
                break;
            case WrongFormat:
                resourceId = R.string.wrong_card_format;
                break;
            case Unavailable:
                resourceId = R.string.invalid_card;
                break;
            default:
                resourceId = R.string.card_activation_failed;
                break;
        }
        String message = this.getResources().getString(resourceId);
        this.hideLoading();
        this.runOnUiThread(new AddMoneyErrorTask(this, message));
    }

    @Override
    public final void updateMoney(int money) {
        // The new coin total is stored on the client before the UI task is posted.
        GameClient.getInstance().setCoins(money);
        this.hideLoading();
        runOnUiThread(new AddMoneyMessageRunnable(this, money));
    }

    /**
     * Open dialogs are closed on stop so none stays attached to a window that is going away.
     */
    @Override
    protected void onStop() {
        this.dismissDialogs();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.dismissDialogs();
        if(this.billingClient != null) {
            this.billingClient.close();
        }
        this.billingClient = null;
        super.onDestroy();
    }

    /**
     * Each dialog may never have been made, so each is checked for null and for being shown.
     */
    private void dismissDialogs() {
        if(this.smsDialog != null && this.smsDialog.isShowing()) {
            this.smsDialog.dismiss();
        }
        if(this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
        if(this.cardDialog != null && this.cardDialog.isShowing()) {
            this.cardDialog.dismiss();
        }
    }

    /**
     * The billing client sees each result first; only results it does not handle reach the parent
     * class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(!this.billingClient.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The OK button has no listener, so pressing it only closes the dialog.
     */
    final void showMessage(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text);
        builder.setNeutralButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    /**
     * A negative result posts the error task, zero posts the refresh task, and a positive result
     * is stored as the new coin total before being shown.
     */
    @Override
    public final void showTurn(int result) {
        if(result < 0) {
            runOnUiThread(new AddMoneyErrorRunnable(this));
        } else if(result == 0) {
            this.runOnUiThread(new AddMoneyRefreshRunnable(this));
        } else {
            GameClient.getInstance().setCoins(result);
            this.runOnUiThread(new AddMoneyResultRunnable(this, result));
        }
    }

    // Returns the first owned product, checked from the smallest to the largest.
    static Purchase findOwnedPurchase(Inventory inventory) {
        // Each code is looked up twice, once to test and once to return, so both calls must agree;
        // with none owned the result is null.
        return inventory.getPurchase("bkgame_1usd") != null ? inventory.getPurchase("bkgame_1usd")
                : inventory.getPurchase("bkgame_5usd") != null ? inventory.getPurchase("bkgame_5usd")
                : inventory.getPurchase("bkgame_20usd") != null ? inventory.getPurchase("bkgame_20usd")
                : inventory.getPurchase("bkgame_50usd") != null ? inventory.getPurchase("bkgame_50usd")
                : inventory.getPurchase("bkgame_100usd") != null ? inventory.getPurchase("bkgame_100usd") : null;
    }

    /**
     * Sets purchaseEnabled from the argument; passing true reopens purchasing after
     * disablePurchase.
     */
    @Override
    public final void setSoundEnabled(boolean enabled) {
        this.purchaseEnabled = enabled;
    }

    @Override
    public final void showRound(int round) {
        // The number received fills the format slot of the wrong_referral_code message shown as an
        // error.
        this.hideLoading();
        String msg1Format = getResources().getString(R.string.wrong_referral_code);
        String message = String.format(msg1Format, round);
        this.showError(message);
    }
}
