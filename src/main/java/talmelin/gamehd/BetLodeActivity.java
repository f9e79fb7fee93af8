/*
 * Grid screen for two-digit style bets: selected numbers live in the static list selectedNumbers,
 * and updateSelectedText shows them in the static resultView. validateSelection checks the count,
 * the money and the exact sizes required by Xien bets, sets errorMessage and copies the list into
 * selectedNumberArray, then showBetDialog opens an AmountDialog sized by bet type.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.game.net.client.GameClient;

import java.util.ArrayList;

import archer.client.adapter.NumberGridAdapter;
import archer.client.dialog.AmountDialog;
import archer.common.BetType;

public class BetLodeActivity extends BaseActivity {
    private GridView gridView;
    private Button submitButton;
    int selectedCount;
    String[] selectedNumberArray;
    /**
     * Static, so it points at the view of the most recently created instance, and
     * updateSelectedText writes there.
     */
    private static TextView resultView;
    BetType lodeType;
    /**
     * Static and shared by every instance; this class never clears it, so selections persist
     * across instances of the screen.
     */
    public static ArrayList<String> selectedNumbers = new ArrayList<String>();
    private AmountDialog betDialog;
    private int maxBetMoney = 0;
    String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bet_lode_layout);
        int lodeInt = getIntent().getExtras().getInt("lodeType");
        maxBetMoney = getIntent().getExtras().getInt("maxBetMoney");
        lodeType = BetType.values()[lodeInt];
        showStubPanel(String.format("Đặt cược (Loa\u0323i: %s)", lodeType.toString()), true);
        this.gridView = (GridView) findViewById(R.id.gridView1);
        this.submitButton = (Button) findViewById(R.id.buttonSubmit);
        resultView = (TextView) findViewById(R.id.textViewResult);
        resultView.setText("Bạn chưa chọn số nào");
        // Only DeDau and DeCuoi switch to five columns; other types keep the layout's column
        // count.
        if (this.lodeType == BetType.DeDau || this.lodeType == BetType.DeCuoi)
            this.gridView.setNumColumns(5);
        NumberGridAdapter adapter = new NumberGridAdapter(this, this.lodeType);
        this.gridView.setAdapter(adapter);
        this.submitButton.setOnClickListener(new BetLodeClickListener(this));
    }

    protected final boolean validateSelection() {
        boolean result = true;
        this.errorMessage = null;
        // Checks run in order: empty, more than 10, money below 500, then the per-number money
        // limit, which Xien types skip, and finally the exact count for Xien types.
        if (selectedNumbers.size() == 0) {
            result = false;
            this.errorMessage = "Bạn chưa chọn số nào.Mời bạn chọn lại!";
        } else if (selectedNumbers.size() > 10) {
            result = false;
            this.errorMessage = String.format("Bạn chỉ được chọn tối đa %d con cho 1 lượt đặt!", 10);
        } else {
            int userMoney = GameClient.getInstance().getPlayer().getMoney();
            if (userMoney < 500) {
                result = false;
                this.errorMessage = String.format("Bạn phải có tối thiểu %d$ để đặt cược!", 500);
            } else {
                // With 1500 money canBet is 3: a Lo bet with four numbers fails, while a Xien4 bet
                // with four numbers passes this stage.
                int canBet = userMoney / 500;
                // Xien bets skip the per-number money check
                if (canBet >= selectedNumbers.size() || this.lodeType == BetType.Xien2 ||
                                                        this.lodeType == BetType.Xien3 ||
                                                        this.lodeType == BetType.Xien4) {
                    // Non-Xien types match no case and go straight to the copy below.
                    switch (this.lodeType) {
                        case Xien2:
                            if (selectedNumbers.size() != 2) {
                                result = false;
                                this.errorMessage = "Bạn đánh Lô Xiên 2. Bạn phải chọn 2 con.";
                                // These early returns leave selectedNumberArray as it was before
                                // the call.
                                return result;
                            }
                            break;
                        case Xien3:
                            if (selectedNumbers.size() != 3) {
                                result = false;
                                this.errorMessage = "Bạn đánh Lô Xiên 3. Bạn phải chọn 3 con.";
                                return result;
                            }
                            break;
                        case Xien4:
                            if (selectedNumbers.size() != 4) {
                                result = false;
                                this.errorMessage = "Bạn đánh Lô Xiên 4. Bạn phải chọn 4 con.";
                                return result;
                            }
                            break;
                    }
                    // A successful check copies the list into selectedNumberArray in selection
                    // order.
                    this.selectedNumberArray = new String[selectedNumbers.size()];
                    for (int i = 0; i < selectedNumbers.size(); i++) {
                        this.selectedNumberArray[i] = selectedNumbers.get(i);
                    }
                } else {
                    result = false;
                    this.errorMessage = String.format("Bạn chỉ có thể đặt tối đa %d con với số tiền hiện có.\n Mời bạn đặt lại!", canBet);
                }
            }
        }
        return result;
    }

    protected final void showBetDialog() {
        int previewNumberCount;
        switch (this.lodeType) {
            case Xien2:
            case Xien3:
            case Xien4:
                // a Xien combination is placed as a single bet
                previewNumberCount = 1;
                break;
            case De:
            case De3Cang:
            case DeDau:
            case DeCuoi:
            case Lo3Cang:
            case Lo:
            default:
                // Every non-Xien type uses the list size, so for example three Lo numbers give a
                // count of 3.
                previewNumberCount = selectedNumbers.size();
                break;
        }
        this.betDialog = new AmountDialog(this, previewNumberCount, maxBetMoney);
        this.betDialog.setListener(new BetLodeAmountListener(this));
        this.betDialog.show();
    }

    public static void updateSelectedText() {
        // With up to 10 numbers they are joined with "-", so [12, 34] displays as "Bạn chọn các số
        // : 12-34".
        if (selectedNumbers.size() != 0) {
            StringBuilder res = new StringBuilder();
            for (int i = 0; i < selectedNumbers.size(); i++) {
                // Once the list holds more than 10 numbers, the first iteration takes this branch
                // and breaks, keeping the current text.
                if (selectedNumbers.size() <= 10) {
                    res.append(selectedNumbers.get(i));
                    if (i < selectedNumbers.size() - 1)
                        res.append("-");
                } else {
                    String res2 = resultView.getText().toString();
                    // The "(" check adds the limit note only once, so extra selections beyond 10
                    // do not append it again.
                    if (res2.contains("("))
                        res.append(res2);
                    else
                        res.append(res2).append("(Tối đa đặt 10 số 1 lần)");
                    break;
                }
            }
            // Above 10 numbers the text is set without the "Bạn chọn các số" prefix.
            if (selectedNumbers.size() > 10)
                resultView.setText(res.toString());
            else
                resultView.setText("Bạn chọn các số : " + res.toString());
        } else {
            resultView.setText("Bạn chưa chọn số nào");
        }
    }

    @Override
    protected final String getWebUrl() {
        // Both bet screens return the same guide page instead of the per-game rules URL.
        return WebViewActivity.GUIDE_URL + "luatchoi/chonso.html";
    }
}
