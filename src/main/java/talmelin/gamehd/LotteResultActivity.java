/*
 * Shows one day's lottery draw. The first request goes out on first resume, and further requests
 * go through loadResultsForDate, all under runWithLoading. Results arrive through the
 * LotteryListener callback showLotteryResult, served by the LotteResultHandler from
 * createNetworkHandler. That callback posts LotteResultShowTask to the UI thread. showResult then
 * fills each prize row and a table of ending digits grouped by the tens digit 0 to 9. selectedDate
 * is shared state: it starts at the current time and is replaced by each shown result's date.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.listeners.LotteryListener;
import archer.client.handler.BaseHandler;
import archer.client.handler.LotteResultHandler;
import archer.client.utils.MessageUtils;
import archer.common.lotte.ILotteResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class LotteResultActivity extends BaseActivity implements LotteryListener {
    
    private TextView resultText;
    private Button previousDayButton;
    private Button nextDayButton;
    private ImageView previousDateArrow;
    private ImageView nextDateArrow;
    /**
     * Starts at the activity's creation time; showResult replaces it with each result's date.
     */
    Date selectedDate = Calendar.getInstance().getTime();
    DatePickerDialog.OnDateSetListener dateSetListener = new LotteResultDateSetListener(this);

    @Override
    protected final boolean useNetworkCheck() {
        // Returning true turns on BaseActivity's network check for this screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_result_detail);
        String content = getString(R.string.hint_lottery_loading);
        // The loading stub stays up until results arrive.
        showStubPanel(content, false);
        
        resultText = (TextView) findViewById(R.id.resultText);
        previousDayButton = (Button) findViewById(R.id.previousDayButton);
        previousDateArrow = (ImageView) findViewById(R.id.previousDateArrow);
        nextDateArrow = (ImageView) findViewById(R.id.nextDateArrow);
        previousDateArrow.setOnClickListener(new LotteResultPickDateListener(this));
        nextDateArrow.setOnClickListener(new LotteResultTodayListener(this));
        previousDayButton.setOnClickListener(new LotteResultPreviousListener(this));
        nextDayButton = (Button) findViewById(R.id.nextDayButton);
        nextDayButton.setOnClickListener(new LotteResultNextListener(this));
        showDate(selectedDate);
    }

    @Override
    protected final void onFirstResume() {
        super.onFirstResume();
        // The first request waits for the first resume rather than onCreate and runs under the
        // loading dialog.
        runWithLoading(new LotteResultRequestTask(this));
    }

    /**
     * Calendar months are zero-based, hence month + 1, and nothing is zero-padded: day 5 with
     * month index 2 renders as 5-3-<year>.
     */
    final void showDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.valueOf(day)).append("-");
        buffer.append(String.valueOf(month + 1)).append("-");
        buffer.append(String.valueOf(year));
        resultText.setText(buffer.toString());
    }

    // Builds the picked date with the current time of day
    static Date createDate(int dayOfMonth, int month, int year) {
        Calendar now = Calendar.getInstance();
        // The Date constructor takes the year minus 1900 and a zero-based month, the same month
        // base DatePickerDialog uses. Seconds are left at zero.
        return new Date(year - 1900, month, dayOfMonth, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }
    
    public final void loadResultsForDate(Date date) {
        runWithLoading(new LotteDrawTimeTask(this, date));
    }

    @Override
    public final void showLotteryResult(ILotteResult result) {
        hideLoading();
        // A null result shows a failure message and leaves the current display unchanged.
        if (result == null) {
            MessageUtils.showResourceMessage(this, R.string.msg_load_lottery_draw_failed);
            return;
        }

        runOnUiThread(new LotteResultShowTask(this, result));
    }

    final void showResult(ILotteResult result) {
        if (result != null) {
            selectedDate = result.getDate();
            showDate(selectedDate);
            setPrizeText(findViewById(2131558827), result.getSpecialPrize());
            setPrizeText(findViewById(2131558828), result.getFirstPrize());
            setPrizeText(findViewById(2131558829), result.getSecondPrizes());
            setPrizeText(findViewById(2131558830), result.getThirdPrizes());
            setPrizeText(findViewById(2131558831), result.getFourthPrizes());
            setPrizeText(findViewById(2131558832), result.getFifthPrizes());
            setPrizeText(findViewById(2131558833), result.getSixthPrizes());
            setPrizeText(findViewById(2131558834), result.getSeventhPrizes());
            fillDigitsForPosition(0, (TextView) findViewById(2131558837), result);
            fillDigitsForPosition(1, (TextView) findViewById(2131558839), result);
            fillDigitsForPosition(2, (TextView) findViewById(2131558841), result);
            fillDigitsForPosition(3, (TextView) findViewById(2131558843), result);
            fillDigitsForPosition(4, (TextView) findViewById(2131558845), result);
            fillDigitsForPosition(5, (TextView) findViewById(2131558838), result);
            fillDigitsForPosition(6, (TextView) findViewById(2131558840), result);
            fillDigitsForPosition(7, (TextView) findViewById(2131558842), result);
            fillDigitsForPosition(8, (TextView) findViewById(2131558844), result);
            fillDigitsForPosition(9, (TextView) findViewById(2131558846), result);
            View eighthPrizeRow = findViewById(2131558835);
            // The eighth-prize row is hidden when its array is null or empty. Eighth prizes are
            // never counted in the digit rows.
            if (result.getEighthPrizes() != null && result.getEighthPrizes().length > 0) {
                eighthPrizeRow.setVisibility(View.VISIBLE);
                setPrizeText(findViewById(2131558836), result.getEighthPrizes());
            } else {
                eighthPrizeRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For one tens digit, collects the units digit of every prize number (eighth excluded) whose
     * last two digits start with it, then sorts and comma-joins them. For example, position 3 with
     * endings 37, 31 and 37 gives 1,7,7: duplicates stay, and no match gives empty text.
     */
    private static void fillDigitsForPosition(int position, TextView digitsTextView,
            ILotteResult result) {
        ArrayList array = new ArrayList();
        StringBuilder digitsStringBuffer = new StringBuilder();

        collectLastDigits(array, position, result.getSpecialPrize());
        collectLastDigits(array, position, result.getFirstPrize());
        collectLastDigits(array, position, result.getSecondPrizes());
        collectLastDigits(array, position, result.getThirdPrizes());
        collectLastDigits(array, position, result.getFourthPrizes());
        collectLastDigits(array, position, result.getFifthPrizes());
        collectLastDigits(array, position, result.getSixthPrizes());
        collectLastDigits(array, position, result.getSeventhPrizes());

        Collections.sort(array);

        int a = 0;
        for(Integer i: (ArrayList<Integer>) array) {
            String str = String.valueOf(i);
            digitsStringBuffer.append(str);
            // The counter a tracks entries written, so a comma follows every entry except the
            // last; a single entry gets none.
            if(array.size() > 1) {
                a++;
                if(a < array.size())
                    digitsStringBuffer.append(",");
            }
        }
        digitsTextView.setText(digitsStringBuffer.toString());
    }

    /**
     * Skips entries that are null, shorter than two characters, or whose last two characters are
     * not both digits. For example, 12345 ends in 45, so position 4 receives 5.
     */
    private static void collectLastDigits(ArrayList array, int position, String... prizeNumberArray) {
        if (prizeNumberArray == null || prizeNumberArray.length == 0)
            return;
        for (String each : prizeNumberArray) {
            String tempEach = each;
            if (tempEach == null)
                continue;
            int length = tempEach.length();
            if (length < 2)
                continue;
            tempEach = tempEach.substring(length - 2);
            if (!tempEach.matches("\\d\\d"))
                continue;
            int digit = Integer.parseInt(String.valueOf(tempEach.charAt(0)));
            if (digit == position)
                array.add(Integer.parseInt(String.valueOf(tempEach.charAt(1))));
        }
    }

    /**
     * Joins the non-null numbers with dashes, so {"12","34"} gives 12-34. A null or empty array
     * sets the text to null.
     */
    private static void setPrizeText(View prizeTextView, String... prizeNumberArray) {
        TextView textView = (TextView) prizeTextView;
        if (prizeTextView == null)
            return;
        String value = null;
        if (prizeNumberArray != null && prizeNumberArray.length != 0) {
            if (prizeNumberArray != null) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < prizeNumberArray.length; i++) {
                    String number = prizeNumberArray[i];
                    if (number != null) {
                        buffer.append(number);
                        if (i == prizeNumberArray.length - 1)
                            break;
                        buffer.append("-");
                    }
                }
                value = buffer.toString();
            }
        }
        textView.setText(value);
    }

    @Override
    protected final Class<?> getBackTarget() {
        // Back from this screen goes to MainActivity.
        return MainActivity.class;
    }

    @Override
    protected final BaseHandler createNetworkHandler() {
        return new LotteResultHandler(this);
    }
}
