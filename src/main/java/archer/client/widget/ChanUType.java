/*
 * Pairs a title, taken from the first ChanLoaiU attribute, with a checkbox, and exposes the
 * checkbox state through isChecked and setChecked.
 */
package archer.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tienlen.songbai2015.R;

public class ChanUType extends RelativeLayout {

    //================================================ Vars =============================================//
    private CheckBox ckBox;

    //================================================ Constructor ======================================//
    public ChanUType(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.lyt_chan_u_type, this, true);

        TextView tvTitle = (TextView) root.findViewById(R.id.lyt_chan_u_type_tv_title);
        ckBox = (CheckBox) root.findViewById(R.id.lyt_chan_u_type_ck_checked);

        // Reads index 0 of the ChanLoaiU styleable directly instead of walking getIndexCount, so
        // if that attribute is unset, getString gives null.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ChanLoaiU);

        // title attribute
        tvTitle.setText(arr.getString(0));
        arr.recycle();
    }

    //================================================ get - set ==================================//
    public final boolean isChecked(){
        // Delegates to the inflated CheckBox, so the result is whatever the user last toggled or
        // setChecked last set.
        return ckBox.isChecked();
    }

    public final void setChecked(boolean isChecked){
        ckBox.setChecked(isChecked);
    }
}
