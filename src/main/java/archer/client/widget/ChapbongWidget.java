/*
 * Builds a two-row grid of 15 cells per row, with row 0 in lyt_chap_bong_chu_nha and row 1 in
 * lyt_chap_bong_khach. Each cell maps to a BetOutcome ordinal: row 0 counts up from
 * ChuNhaCuaTren3p5, and row 1 counts down from KhachCuaDuoi3p5. getOdds and bindOdds share this
 * arithmetic, so an incoming wager lands on the cell created for its ordinal. onItemClick keeps at
 * most one cell highlighted across both rows, and hideUnitRows hides cells whose odds are exactly
 * 1.0.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import archer.common.model.BetOutcome;
import archer.common.model.Wager;

import com.tienlen.songbai2015.R;

import java.util.List;

public class ChapbongWidget extends BaseFootballWidget {

    //================================================ Vars ================================================//
    private LinearLayout negativeRow;
    private LinearLayout positiveRow;

    /**
     * Entry i labels column i of row 0. The array has 15 entries, the same number of outcomes the
     * row-0 branch of bindOdds lists.
     */
    private String[] negativeLabels = {"-3.5", "-3", "-2.5", "-2", "-1.5", "-1", "-0.5", "0", "+0.5",
                                       "+1",   "+1.5", "+2", "+2.5", "+3", "+3.5"
                                       };

    private String[] positiveLabels = {"+3.5", "+3", "+2.5", "+2", "+1.5", "+1", "+0.5", "0", "-0.5",
                                       "-1", "-1.5", "-2", "-2.5", "-3", "-3.5"
                                      };

    //================================================ Constructor =========================================//
    public ChapbongWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        negativeRow = (LinearLayout) findViewById(R.id.lyt_chap_bong_chu_nha);
        positiveRow = (LinearLayout) findViewById(R.id.lyt_chap_bong_khach);

        // Runs after the label arrays are initialized, which is why cells are added here rather
        // than in the superclass constructor.
        addWidgets(negativeLabels.length, 0, negativeRow);
        addWidgets(positiveLabels.length, 1, positiveRow);
    }

    //=================================================== Works ============================================//
    @Override
    protected final String getLabel(int row, int idx){
        switch (row){
            case 0:{
                // For example, row 0 with idx 0 gives "1(-3.5)", and row 1 with idx 0 gives
                // "2(+3.5)".
                return String.format("1(%s)", negativeLabels[idx]);
            }

            case 1:{
                return String.format("2(%s)", positiveLabels[idx]);
            }

            default:{
                return "";
            }
        }
    }

    @Override
    protected final void onItemClick(int row, int index, View v){
        // Clicking the selected cell again clears the selection and returns without highlighting
        // anything.
        if (selectedRow == row){
            if (selectedIndex == index){
                setItemState((KeoItemWidget)v, 0);
                selectedIndex = -1;
                selectedRow = -1;
                activeItem = null;
                return;
            }

            else if (selectedIndex != -1){
                // toggle off
                LinearLayout lyt = row == 0? negativeRow : positiveRow;
                // Same row, different cell: the old cell in this row is unhighlighted before the
                // new one is highlighted below.
                restoreSelection(lyt);
            }
        }

        else if (selectedIndex != -1){
            // Different row: the old selection lives in the other row, so that row is the one
            // passed to restoreSelection.
            LinearLayout lyt = row == 0? positiveRow : negativeRow;
            restoreSelection(lyt);
        }

        // Reached on every click except a repeat click on the selected cell; selectedItem is not
        // updated on this path.
        setItemState((KeoItemWidget) v, 1);
        selectedRow = row;
        selectedIndex = index;
    }

    public final void bindOdds(List<Wager> odds){
        int lines;
        for (Wager wager : odds){
            lines = wager.getLines();
            // lines is used as a BetOutcome ordinal. values()[lines] throws
            // ArrayIndexOutOfBoundsException if lines is negative or past the last constant, and
            // outcomes in neither list fall through without binding.
            switch (BetOutcome.values()[lines]){

                case ChuNhaCuaTren3p5:
                case ChuNhaCuaTren3p0:
                case ChuNhaCuaTren2p5:
                case ChuNhaCuaTren2p0:
                case ChuNhaCuaTren1p5:
                case ChuNhaCuaTren1p0:
                case ChuNhaCuaTren0p5:
                case ChuNhaCuaTren0p0:
                case ChuNhaCuaDuoi0p5:
                case ChuNhaCuaDuoi1p0:
                case ChuNhaCuaDuoi1p5:
                case ChuNhaCuaDuoi2p0:
                case ChuNhaCuaDuoi2p5:
                case ChuNhaCuaDuoi3p0:
                case ChuNhaCuaDuoi3p5:{
                    // The row-0 column is the ordinal minus ChuNhaCuaTren3p5's ordinal, so an
                    // outcome two past ChuNhaCuaTren3p5 goes to column 2.
                    bindItem(negativeRow, lines - BetOutcome.ChuNhaCuaTren3p5.ordinal(), wager);
                }break;

                case KhachCuaTren3p5:
                case KhachCuaTren3p0:
                case KhachCuaTren2p5:
                case KhachCuaTren2p0:
                case KhachCuaTren1p5:
                case KhachCuaTren1p0:
                case KhachCuaTren0p5:
                case KhachCuaTren0p0:
                case KhachCuaDuoi0p5:
                case KhachCuaDuoi1p0:
                case KhachCuaDuoi1p5:
                case KhachCuaDuoi2p0:
                case KhachCuaDuoi2p5:
                case KhachCuaDuoi3p0:
                case KhachCuaDuoi3p5:{
                    // Row 1 runs in reverse: the column is KhachCuaDuoi3p5's ordinal minus lines,
                    // so KhachCuaDuoi3p5 itself lands in column 0, matching getOdds for row 1.
                    bindItem(positiveRow, BetOutcome.KhachCuaDuoi3p5.ordinal() - lines, wager);
                }break;
            }
        }

    }

    //================================================= get - set ==========================================//
    @Override
    protected final String getTitle(){
        return "Chấp bóng";
    }

    @Override
    protected final int getLayoutId(){
        return R.layout.rooted_lyt_chap_bong;
    }

    @Override
    protected final Wager getOdds(int row, int index){
        // Any row other than 0 or 1 yields ordinal 0.
        int idx = 0;
        switch (row){
            case 0:{
                idx = BetOutcome.ChuNhaCuaTren3p5.ordinal() + index;
            }break;

            case 1:{
                idx = BetOutcome.KhachCuaDuoi3p5.ordinal() - index;
            }break;
        }

        // Every cell starts with odds 1.0f, the value hideUnitItems hides.
        return new Wager(1.0f, idx);
    }

    @Override
    protected final KeoItemWidget getItem(int row, int index){
        // getChildAt returns null for a column out of range, and a row other than 0 or 1 also
        // returns null, so select does nothing and deselect returns null.
        switch (row){
            case 0:{
                return (KeoItemWidget) negativeRow.getChildAt(index);
            }

            case 1:{

                return (KeoItemWidget) positiveRow.getChildAt(index);
            }
        }

        return null;
    }

    public final void hideUnitRows(){
        // Meant to be called after bindOdds: in both rows, it hides every cell whose wager odds
        // are exactly 1.0f.
        hideUnitItems(negativeRow);
        hideUnitItems(positiveRow);
    }
}
