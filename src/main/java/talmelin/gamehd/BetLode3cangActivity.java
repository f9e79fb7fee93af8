/*
 * Screen for three-digit number bets: the user types numbers separated by commas, validateInput
 * parses them into selectedNumbers, validateBet checks the count and the player's money and sets
 * errorMessage, and showBetDialog opens an AmountDialog for the amount. validateInput must succeed
 * before validateBet or showBetDialog, because selectedNumbers stays null until then.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import org.game.net.client.GameClient;

import archer.client.dialog.AmountDialog;
import archer.client.handler.BaseHandler;
import archer.common.BetType;

public class BetLode3cangActivity extends BaseActivity {

    private EditText inputField;
    private Button submitButton;
    String[] selectedNumbers;
    private AmountDialog betDialog;
    BetType lodeType;
    int betLimit;
    private int maxBetMoney = 0;
    String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bet_lode_3cang_layout);
        showStubPanel("Lô/Đề 3 càng", true);
        // The intent must carry extras; lodeType is an ordinal into BetType.values(), so an
        // out-of-range value throws, and a missing maxBetMoney reads as 0.
        int lodeInt = getIntent().getExtras().getInt("lodeType");
        maxBetMoney = getIntent().getExtras().getInt("maxBetMoney");
        lodeType = BetType.values()[lodeInt];
        this.inputField = (EditText) findViewById(R.id.editText1);
        this.submitButton = (Button) findViewById(R.id.buttonSubmit);
        this.submitButton.setOnClickListener(new BetLode3cangClickListener(this));
    }

    protected final boolean validateInput() {
        boolean result;
        String input = this.inputField.getText().toString();
        // split drops trailing empty parts: "123," gives ["123"], "," gives an empty array that
        // passes here and is rejected by validateBet, and an empty input gives [""], which fails
        // the pattern.
        String temp[] = input.split(",");
        result = true;
        for (int i = 0; i < temp.length; i++) {
            temp[i] = temp[i].trim();
            // Each trimmed part must be exactly three digits, so "123, 45" fails on "45"; on
            // failure selectedNumbers keeps its earlier value.
            if (!temp[i].matches("\\d\\d\\d")) {
                result = false;
                break;
            }
        }
        if (result) {
            selectedNumbers = temp;
        }
        return result;
    }

    protected final boolean validateBet() {
        boolean result = true;
        // errorMessage is cleared at the start, so it is non-null only after a failed check.
        this.errorMessage = null;
        if (this.selectedNumbers.length == 0) {
            result = false;
            this.errorMessage = "Bạn chưa chọn số nào hoặc chọn sai.Mời bạn chọn lại!";
        } else if (selectedNumbers.length > 10) {
            result = false;
            this.errorMessage = String.format("Bạn chỉ được chọn tối đa %d con cho 1 lượt đặt!", 10);
        } else {
            int userMoney = GameClient.getInstance().getPlayer().getMoney();
            if (userMoney < 500) {
                result = false;
                this.errorMessage = String.format("Bạn phải có tối thiểu %d$ để đặt cược!", 500);
            } else {
                // The count is limited to money / 500; for example, 1200 gives canBet 2, so
                // selecting three numbers fails.
                int canBet = userMoney / 500;
                if (canBet < selectedNumbers.length) {
                    result = false;
                    this.errorMessage = String.format("Bạn chỉ có thể đặt tối đa %d con với số tiền hiện có.\n Mời bạn đặt lại!", canBet);
                }
            }
        }
        return result;
    }

    protected final void showBetDialog() {
        int total = selectedNumbers.length;
        // The dialog receives the number count and the maxBetMoney read from the intent.
        this.betDialog = new AmountDialog(this, total, maxBetMoney);
        this.betDialog.setListener(new Bet3cangAmountListener(this));
        this.betDialog.show();
    }

    @Override
    protected final BaseHandler createNetworkHandler() {
        return new BaseHandler(this);
    }

    @Override
    protected final String getWebUrl() {
        return WebViewActivity.GUIDE_URL + "luatchoi/chonso.html";
    }
}
