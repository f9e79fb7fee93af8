/*
 * Lays out menu items built in code into two child layouts, alternating between them as items are
 * added, and reports icon taps by item code through the IndexCallback set with setItemListener.
 * The attribute-set constructor sizes the margins and square icons from screen height and density.
 * Each item is an icon above a label, and item 9 also carries a hidden badge button that
 * getBadgeButton exposes to its owner.
 */
package archer.client.fragments;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import archer.client.utils.AppUtils;

import java.util.ArrayList;

public class MyHorizontalLayout extends LinearLayout {
    /**
     * Codes in insertion order; the list size after each add decides which child layout receives
     * the item.
     */
    private ArrayList<Integer> itemIds = new ArrayList<Integer>();
    private Context context;
    private LinearLayout leftColumn;
    private LinearLayout rightColumn;
    IndexCallback itemListener;
    private Button badgeButton;
    private int marginRight, marginLeft, marginTop, marginBottom, iconSize;
    /**
     * Pixels per dp, used to scale the margins, the icon size and the badge.
     */
    private float density;

    public MyHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initColumns();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        density = AppUtils.getDensity(this.context);
        this.marginRight = (int) (6 * density);
        this.marginLeft = this.marginRight;
        this.marginBottom = (int) (6 * density);
        this.marginTop = this.marginBottom;
        // Example: with density 2 and a height of 720 pixels, the margins are 12 and iconSize =
        // (720 - 160 - 4 * 12 - 56) / 2 - 20 = 208 pixels.
        this.iconSize = (height - (int) (80 * density) - this.marginTop * 4 - (int) (28 * density)) / 2 - (int) (10 * density);
    }

    public MyHorizontalLayout(Context context) {
        super(context);
        this.context = context;
        initColumns();
    }

    private void initColumns() {
        // Both children are built here for either constructor, so addItem can always place items
        // into them.
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.leftColumn = new LinearLayout(this.context);
        this.leftColumn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        this.leftColumn.setOrientation(LinearLayout.HORIZONTAL);
        this.leftColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(this.leftColumn);
        this.rightColumn = new LinearLayout(this.context);
        this.rightColumn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        this.rightColumn.setOrientation(LinearLayout.HORIZONTAL);
        this.rightColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(this.rightColumn);
    }

    public final void addItem(int textResId, int itemId, int normalIconId, int clickedIconId) {
        // Recorded first, so the parity test below counts this item too.
        itemIds.add(itemId);

        LinearLayout menuItem = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
        menuItem.setLayoutParams(layoutParams);
        menuItem.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = null;
        // item 9 gets a badge button over its icon
        if (itemId != 9) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(iconSize, iconSize));
            imageView.setPadding(5, 5, 5, 3);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(createIconDrawable(normalIconId, clickedIconId));
            menuItem.addView(imageView);
        } else {
            // The icon and badge share a RelativeLayout so the badge can align to the icon's right
            // edge; that rule needs the icon to have an id, here 1.
            RelativeLayout rootLayout = new RelativeLayout(this.context);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            imageView = new ImageView(this.context);
            imageView.setId(1);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
            imageView.setPadding(5, 5, 5, 3);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(createIconDrawable(normalIconId, clickedIconId));
            rootLayout.addView(imageView);

            // Each item-9 add replaces badgeButton, so getBadgeButton returns the latest one, and
            // it stays null if item 9 is never added.
            badgeButton = new Button(this.context);
            badgeButton.setPadding(1, 1, 1, 1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (24 * density), (int) (24 * density));
            params.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
            badgeButton.setLayoutParams(params);
            badgeButton.setGravity(Gravity.CENTER);

            badgeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            badgeButton.setTextColor(this.context.getResources().getColor(2131230766));
            badgeButton.setBackgroundResource(2130837761);
            // Stays hidden until setBadgeCount receives a positive count.
            badgeButton.setVisibility(View.INVISIBLE);

            rootLayout.addView(badgeButton);

            menuItem.addView(rootLayout);
        }

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(textResId);
        textView.setTextAppearance(context, 2131099683);
        menuItem.addView(textView);
        // Odd counts go to the first child and even counts to the second, so items 1, 3 and 5 land
        // in the first and items 2, 4 and 6 in the second.
        if (itemIds.size() % 2 == 1) {
            leftColumn.addView(menuItem);
        } else {
            rightColumn.addView(menuItem);
        }
        // Only the icon is clickable, and its listener carries this item's code.
        imageView.setOnClickListener(new MyHorizontalLayoutClickListener(MyHorizontalLayout.this, itemId));
    }

    private StateListDrawable createIconDrawable(int rid, int checkedId) {
        StateListDrawable iconDrawable = new StateListDrawable();
        // The pressed state must be added before the empty state set, because the drawable uses
        // the first matching entry and an empty set matches every state; -1 skips the pressed
        // image.
        if (checkedId != -1) {
            iconDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(checkedId));
        }
        iconDrawable.addState(new int[]{}, getResources().getDrawable(rid));
        return iconDrawable;
    }

    public final void setItemListener(IndexCallback listener) {
        itemListener = listener;
    }

    public final Button getBadgeButton() {
        return this.badgeButton;
    }
}
