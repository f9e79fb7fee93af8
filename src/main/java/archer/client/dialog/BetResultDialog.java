/*
 * Read-only view of a placed bet slip. It shows single or combined type, the tickets through
 * BetSlipAdapter, the stake, the combined odds and a result line. Everything is filled in
 * bindViews from the values given to the constructor.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import archer.client.adapter.BetSlipAdapter;
import archer.client.match.Ticket;
import archer.client.utils.AppUtils;
import talmelin.gamehd.R;

public final class BetResultDialog extends BaseDialog {
    private BetSlipAdapter betAdapter;
    private int amount;
    private boolean isSingle;
    private int result;
    private List<Ticket> bets;
    private float odds;

    public BetResultDialog(Context context, int amount, boolean isSingle, int result,
            List<Ticket> bets) {
        super(context, R.layout.dialog_bet_result);
        this.amount = amount;
        this.isSingle = isSingle;
        this.result = result;
        this.bets = bets;
    }

    @Override
    protected final void bindViews() {
        TextView titleView = (TextView) findViewById(R.id.lbl_betdialog_type);
        TextView resultView = (TextView) findViewById(R.id.txt_result);
        TextView amountView = (TextView) findViewById(R.id.lbl_betdialog_amount);
        ListView betListView = (ListView) findViewById(R.id.lst_game_ticket);
        ImageView closeButton = (ImageView) findViewById(R.id.btn_dialog_close);
        TextView oddsView = (TextView) findViewById(R.id.lbl_betdialog_odds);

        closeButton.setOnClickListener(new BetResultDismissListener(this));
        titleView.setText(isSingle ? "Cược Đơn" : "Cược Xiên");
        betAdapter = new BetSlipAdapter(context, bets, true);
        betListView.setAdapter(betAdapter);
        // The stake is shown with thousands separators through AppUtils.formatWithCommas.
        amountView.setText(String.format("Tiền cược: %s$", AppUtils.formatWithCommas(amount)));

        // Combined odds are the product of every ticket's odds
        odds = 1.0F;
        for (Ticket ticket : bets) {
            float previous = this.odds;
            odds = ticket.getCounter().getOdds() * previous;
        }
        // Rounding mode 4 is BigDecimal's ROUND_HALF_UP, to two decimals. Example: 1.5 × 1.75 =
        // 2.625 rounds to 2.63.
        odds = new BigDecimal(odds).setScale(2, 4).floatValue();
        oddsView.setText(String.format("Tỉ lệ chung: %s", String.valueOf(odds)));

        // -1, 0 and -2 select fixed status texts. Any other value is treated as the winnings
        // amount and formatted with commas.
        if (result == -1) {
            resultView.setText("Chưa xử lý");
        } else if (result == 0) {
            resultView.setText("Thua");
        } else if (result == -2) {
            resultView.setText("Trận đấu bị hoãn - Đã trả lại tiền.");
        } else {
            resultView.setText(String.format("Thắng: %s$", AppUtils.formatWithCommas(result)));
        }
    }
}
