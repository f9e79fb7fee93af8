/*
 * Shows a title and a spinner, both configured from XML attributes in the CuocGaChan styleable.
 * The constructor inflates lyt_chan_cuoc_ga into this view and then walks only the attributes that
 * are actually set. It fills the title from index 0 and the spinner entries from index 1. Callers
 * read and change the choice through the spinner position.
 */
package archer.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tienlen.songbai2015.R;

import java.util.ArrayList;
import java.util.List;

public class ChanCuocGa extends RelativeLayout {

    //================================================ Vars =============================================//
    private Context context;
    private Spinner spinner;

    //================================================ Constructor ======================================//
    public ChanCuocGa(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.lyt_chan_cuoc_ga, this, true);

        TextView tvTitle = (TextView) root.findViewById(R.id.lyt_chan_cuoc_ga_tv_title);
        spinner = (Spinner) root.findViewById(R.id.lyt_chan_cuoc_ga_spn_gas);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CuocGaChan);
        int count = arr.getIndexCount();

        // getIndexCount counts only the attributes present in the XML, so an unset title or entry
        // list leaves that view as the inflated layout has it.
        for (int i = 0; i < count; i++) {
            int index = arr.getIndex(i);

            switch (index) {
                // title attribute
                case 0: {
                    tvTitle.setText(arr.getString(index));
                    break;
                }

                // comma-separated spinner entries
                case 1: {
                    String content = arr.getString(index);
                    fillSpinner(content, spinner);
                    break;
                }
            }
        }

        // Recycled after the last read, because the TypedArray must not be used once it is
        // returned.
        arr.recycle();
    }

    private void fillSpinner(String content, Spinner spinner) {
        // String.split drops trailing empty strings and keeps spaces: "A,B," gives two entries,
        // and "A, B" gives "A" and " B".
        String[] gas = content.split(",");
        List<String> data = new ArrayList<>();

        for (String ga : gas) {
            data.add(ga);
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, data);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    //================================================ Get - Set ========================================//
    public final int getSelectedIndex() {
        // Returns the position in the comma-separated list, or -1 (AdapterView.INVALID_POSITION)
        // when the spinner has nothing selected.
        return spinner.getSelectedItemPosition();
    }

    public final void setSelectedIndex(int index){
        spinner.setSelection(index);
    }

}
