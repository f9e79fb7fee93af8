/*
 * Builds a panel of 26 fixed smiley images split between two horizontal child layouts, alternating
 * left and right in insertion order, and gives each image a click listener carrying its smiley
 * number. Image size and spacing are scaled by the screen density read in init, and the listener
 * passed to setSelectionListener is held in a package-visible field.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import archer.client.utils.AppUtils;

import java.util.ArrayList;

public class SmileyWidget extends LinearLayout {

	private Context context;
	/**
	 * Smiley numbers in insertion order; its size after each add decides which column the new
	 * image joins.
	 */
	private ArrayList<Integer> smileyIds = new ArrayList<Integer>();
	private LinearLayout leftColumn;
	private LinearLayout rightColumn;
	private int hPadding;
	private int vPadding;
	private int itemSpacing;
	private int smileySpacing;
	private int imageSize;
	/**
	 * Pixels per dp from AppUtils, used to scale the sizes set in init.
	 */
	private float density;
	IndexSelectedListener selectionListener;

	public SmileyWidget(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SmileyWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Both columns are added to this view and imageSize is computed before any addSmiley call,
	 * since addSmiley places images in the columns and sizes them with imageSize.
	 */
	private void init() {
		setGravity(Gravity.CENTER_VERTICAL);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		leftColumn = new LinearLayout(context);
		leftColumn
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		leftColumn.setOrientation(LinearLayout.HORIZONTAL);
		leftColumn.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(leftColumn);
		rightColumn = new LinearLayout(context);
		rightColumn.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		rightColumn.setOrientation(LinearLayout.HORIZONTAL);
		rightColumn.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(rightColumn);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();

		density = AppUtils.getDensity(context);
		hPadding = vPadding = (int) (6 * density);
		itemSpacing = smileySpacing = (int) (6 * density);
		// 70 dp per image; e.g. density 2.0 gives 140 px squares.
		imageSize = (int) (70 * density);

		// smileys 1 -> 26 with their drawable resources
		addSmiley(1, 2130837641);
		addSmiley(2, 2130837652);
		addSmiley(3, 2130837660);
		addSmiley(4, 2130837661);
		addSmiley(5, 2130837662);
		addSmiley(6, 2130837663);
		addSmiley(7, 2130837664);
		addSmiley(8, 2130837665);
		addSmiley(9, 2130837666);
		addSmiley(10, 2130837642);
		addSmiley(11, 2130837643);
		addSmiley(12, 2130837644);
		addSmiley(13, 2130837645);
		addSmiley(14, 2130837646);
		addSmiley(15, 2130837647);
		addSmiley(16, 2130837648);
		addSmiley(17, 2130837649);
		addSmiley(18, 2130837650);
		addSmiley(19, 2130837651);
		addSmiley(20, 2130837653);
		addSmiley(21, 2130837654);
		addSmiley(22, 2130837655);
		addSmiley(23, 2130837656);
		addSmiley(24, 2130837657);
		addSmiley(25, 2130837658);
		addSmiley(26, 2130837659);

	}

	/**
	 * Records the number, builds a square ImageView of imageSize px with raw-pixel padding that is
	 * not scaled by density, and gives its listener this widget and the number.
	 */
	private void addSmiley(int smileyId, int resId) {
		smileyIds.add(smileyId);
		ImageView image = new ImageView(context);
		image.setLayoutParams(new LinearLayout.LayoutParams(imageSize,
				imageSize));
		image.setPadding(5, 5, 5, 3);
		image.setScaleType(ScaleType.FIT_XY);
		android.content.res.Resources res = context.getResources();
		int color = res.getColor(android.R.color.transparent);
		image.setBackgroundColor(color);
		image.setImageResource(resId);
		int numSmiley = smileyIds.size();
		// Odd counts go left and even counts right, so smileys 1, 3, …, 25 sit in leftColumn and
		// 2, 4, …, 26 in rightColumn, 13 each.
		if (numSmiley % 2 == 1) {
			leftColumn.addView(image);
		} else {
			rightColumn.addView(image);
		}
		image.setOnClickListener(new SmileyClickListener(this, smileyId));
	}

	/**
	 * Replaces any earlier listener; the field is package-private, so other classes in this
	 * package can read it.
	 */
	public final void setSelectionListener(IndexSelectedListener listener) {
		selectionListener = listener;
	}

}
