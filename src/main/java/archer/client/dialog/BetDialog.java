/*
 * Full-screen betting dialog. Clicks on the list go to BetItemClickListener, which edits the
 * parallel selectedIndices and selectedCounts lists and rebuilds the summary through
 * buildSelectionText. Submit hands both lists to the BetSubmitListener, and clear empties them.
 * List positions are used directly as TileType ordinals, so the row order and the enum order must
 * agree. A countdown starts when the views are bound and is cancelled on dismiss. The back key is
 * ignored.
 */
package archer.client.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import archer.client.utils.AppUtils;
import archer.common.game.TileType;
import talmelin.gamehd.R;

public final class BetDialog extends BaseDialog implements View.OnClickListener {
    private Button submitButton;
    private Button clearButton;
    private ListView betList;
    private CountDownTimer countdownTimer;
    private BetSubmitListener submitListener;
    /**
     * Package-private so that BetItemClickListener and BetCountdownTimer can write to these views.
     */
    TextView selectionView;
    TextView countdownView;
    StringBuilder selectionBuilder;
    /**
     * Row labels. A row's position is what gets stored in selectedIndices and looked up in
     * TileType.values().
     */
    private String[] betNames = {
        "Xuông", "Chì", "Thông", "Tôm", "Lèo", "Bạch Thủ", "Bạch Định", "Tám Đỏ",
        "Bạch Thủ Chi", "Chíu", "Thiên Khai", "Bòn", "Thiên Ù", "Địa Ù", "Chíu Ù",
        "Ù Bòn", "Thập Thành", "Kính Tứ Chi", "Hoa Rơi Cửa Phật", "Cá Lội Sân Đình"
    };
    /**
     * Parallel to selectedCounts: slot i holds a chosen position, and the same slot in
     * selectedCounts holds its count. Each position appears at most once.
     */
    ArrayList<Integer> selectedIndices = new ArrayList<>();
    ArrayList<Integer> selectedCounts = new ArrayList<>();
    /**
     * Countdown length passed to BetCountdownTimer; 60000 ms gives a 60-second timer.
     */
    private int timeoutMillis = 60000;
    private AdapterView.OnItemClickListener itemClickListener = new BetItemClickListener(this);

    public BetDialog(Context context) {
        super(context, R.layout.dialog_bet);
    }

    @Override
    public final void show() {
        // Copies the current window attributes and overrides only width and height with the screen
        // size.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = AppUtils.getScreenSize(context)[0];
        params.height = AppUtils.getScreenSize(context)[1];
        // The sized attributes and the transparent background (ColorDrawable with color 0) are
        // applied after super.show().
        super.show();
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_place_bet:
                // setSubmitListener must have been called first. The listener receives the
                // dialog's own lists, which later clicks keep changing.
                submitListener.onSubmit(selectedIndices, selectedCounts);
                break;
            case R.id.btn_clear_bet:
                // The builder, the text and both lists are reset together so the lists stay
                // parallel.
                selectionBuilder = new StringBuilder();
                selectionView.setText("");
                selectedIndices.clear();
                selectedCounts.clear();
                break;
        }
    }

    /**
     * An empty selection gives an empty builder, and a single entry gives just its formatBetLabel
     * text. With several entries the result is, in order and comma-joined: the fixed words for
     * positions 2, 1 and 0, then the buildComboLabel part, then the buildCountLabels part.
     * Example: positions [0, 2] give "Thông,Xuông" plus whatever the helpers add. Kinds outside
     * positions 0–2 and outside both helpers' switches do not appear in a multi-entry summary.
     */
    public static StringBuilder buildSelectionText(ArrayList<Integer> indices,
            ArrayList<Integer> counts) {
        StringBuilder builder = new StringBuilder();
        if (indices.size() == 0) {
            return builder;
        }

        if (indices.size() == 1) {
            builder.append(formatBetLabel(indices.get(0), counts.get(0)));
            return builder.charAt(0) == ',' ? builder.replace(0, 0, "") : builder;
        }

        StringBuilder prefixBuilder = new StringBuilder();
        int indexOf = indices.indexOf(2);
        if (indexOf != -1) {
            prefixBuilder.append("Thông");
        }
        if (indices.indexOf(1) != -1) {
            // A comma is needed only if Thông was already written.
            prefixBuilder.append(indexOf != -1 ? ",Chì" : "Chì");
        }
        if (indices.indexOf(0) != -1) {
            prefixBuilder.append(prefixBuilder.length() > 0 ? ",Xuông" : "Xuông");
        }

        String prefix = prefixBuilder.toString();
        String comboLabel = buildComboLabel(indices);
        String countText = buildCountLabels(indices, counts);

        if (prefix.length() > 0) {
            builder.append(prefix);
        }
        // comboLabel starts with a comma unless it opens with the merged Địa Chíu Ù label. With a
        // prefix, exactly one separating comma is ensured; without one, a leading comma is
        // dropped.
        if (comboLabel.length() > 0) {
            if (prefix.length() > 0) {
                if (comboLabel.charAt(0) == ',') {
                    builder.append(comboLabel);
                } else {
                    builder.append(",").append(comboLabel);
                }
            } else if (comboLabel.charAt(0) == ',') {
                builder.append(comboLabel.substring(1));
            } else {
                builder.append(comboLabel);
            }
        }
        if (countText.length() > 0) {
            // A comma is inserted only if something was already written, so the text never starts
            // with a separator from this step.
            if (builder.length() != 0) {
                builder.append(",").append(countText);
            } else {
                builder.append(countText);
            }
        }

        return builder.charAt(0) == ',' ? builder.replace(0, 0, "") : builder;
    }

    /**
     * For the six counted kinds, the TileType's toString() acts as a format template. Its argument
     * is "Có" when the count is 1 and the number otherwise, so a count of 3 fills in "3". Every
     * other kind is shown by its plain toString().
     */
    private static String formatBetLabel(int betIndex, int count) {
        String label;
        switch (TileType.values()[betIndex]) {
            case ThienKhai:
            case Chiu:
            case Tom:
            case Leo:
            case Bon:
            case TamDo:
                label = String.format(TileType.values()[betIndex].toString(),
                        count == 1 ? "Có" : String.valueOf(count));
                break;
            default:
                label = TileType.values()[betIndex].toString();
                break;
        }
        return label;
    }

    /**
     * Every label here is prefixed with a comma. When positions 13 and 14 are both selected, they
     * are replaced by one merged label written first without a comma. The list slots they occupy
     * are skipped in the loop.
     */
    private static String buildComboLabel(ArrayList<Integer> indices) {
        StringBuilder builder = new StringBuilder();
        int diaUIndex = indices.indexOf(13);
        int chiuUIndex = indices.indexOf(14);
        boolean skipMode = false;

        // Both selected: shown as one combined label instead of two
        if (diaUIndex != -1 && chiuUIndex != -1) {
            builder.append("Địa Chíu Ù");
            skipMode = true;
        }

        for (int index = 0; index < indices.size(); index++) {
            // diaUIndex and chiuUIndex are slots in the list, not positions, so they are compared
            // with the loop counter.
            if (!skipMode || (index != chiuUIndex && index != diaUIndex)) {
                int intValue = indices.get(index);
                switch (TileType.values()[intValue]) {
                    case BachThu:
                    case BachThuChi:
                    case ThienU:
                    case UBon:
                    case ThapThanh:
                    case HoaRoiCuaPhat:
                    case CaLoiSanDinh:
                        builder.append("," + formatBetLabel(intValue, 1));
                        break;
                    case DiaU:
                    case ChiuU:
                        if (!skipMode) {
                            builder.append("," + formatBetLabel(intValue, 1));
                        }
                        break;
                }
            }
        }
        return builder.toString();
    }

    /**
     * Counted kinds are formatted with their count ("Có" for 1), and TamDo, BachDinh and KinhTuChi
     * are written plain. Each label gets a trailing comma, and the last one is trimmed, so "A,B,"
     * becomes "A,B". Other kinds are skipped.
     */
    private static String buildCountLabels(ArrayList<Integer> indices, ArrayList<Integer> counts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < indices.size(); i++) {
            int intValue = indices.get(i);
            int intValue1 = counts.get(i);
            switch (TileType.values()[intValue]) {
                case ThienKhai:
                case Chiu:
                case Tom:
                case Leo:
                case Bon:
                    builder.append(
                            String.format(TileType.values()[intValue].toString(),
                                    intValue1 == 1 ? "Có" : String.valueOf(intValue1)))
                            .append(",");
                    break;
                case TamDo:
                case BachDinh:
                case KinhTuChi:
                    builder.append(TileType.values()[intValue].toString()).append(",");
                    break;
            }
        }
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }

    public final void setSubmitListener(BetSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected final void bindViews() {
        betList = (ListView) findViewById(R.id.lst_bet);
        selectionView = (TextView) findViewById(R.id.txt_bet);
        // Lets a long selection summary scroll inside its TextView.
        selectionView.setMovementMethod(ScrollingMovementMethod.getInstance());
        countdownView = (TextView) findViewById(R.id.txt_timeout);
        selectionBuilder = new StringBuilder();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dialog_gamesplitbox,
                betNames);
        betList.setAdapter(adapter);
        betList.setOnItemClickListener(itemClickListener);
        submitButton = (Button) findViewById(R.id.btn_place_bet);
        clearButton = (Button) findViewById(R.id.btn_clear_bet);
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        countdownView.setText(String.valueOf(timeoutMillis));
        // The countdown begins when the views are bound, not when show() is called.
        countdownTimer = new BetCountdownTimer(this, timeoutMillis);
        countdownTimer.start();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The null check covers a dismiss that happens before bindViews has created the timer.
        // Cancelling stops further writes to countdownView.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Empty on purpose in effect: the back key does not close this dialog.
     */
    @Override
    public final void onBackPressed() {
    }
}
