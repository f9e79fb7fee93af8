package archer.client.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import talmelin.gamehd.R;

/**
 * Emotion picker UI container
 * 
 * 
 */
public final class EmoticonPicker extends PopupWindow {
	/**
	 * Layout resource ID
	 */
	private int layoutId;

	/**
	 * Localized context
	 */
	private Context context;

	/**
	 * Used for positioning
	 */
	private int measuredHeight;

	/**
	 * Used for positioning
	 */
	private int measuredWidth;

	/**
	 * Content view
	 */
	private ViewGroup contentView;

	/**
	 * Emoticon listener reference
	 */
	EmoticonSelectListener selectionListener;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public EmoticonPicker(Context context) {
		super(context);

		this.context = context;

		layoutId = R.layout.client_emotion_picker;

		initView();
	}

	/**
	 * Sets up UI components
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = (ViewGroup) inflater.inflate(layoutId, null);

		// Focusable and outside-touchable let a tap outside the popup dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);

		// Create layout for buttons
		int predefinedLen = ServerConfig.bonusTiers.length;

		// Density turns dp into pixels; at density 2 a button is 200x80 px with 20 px margins.
		float density = AppUtils.getDensity(context);

		// Populate layout with one row of buttons per ServerConfig.bonusTiers entry

		for (int i = 0; i < predefinedLen; i++) {
			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			ll.setLayoutParams(rowParams);

			// Populate buttons into
			for (int j = 0; j < predefinedLen; j++) {
				// Columns also run to bonusTiers.length, so the grid is square and every row must
				// hold at least that many entries.
				Button btn = new Button(context);
				LinearLayout.LayoutParams btnDim = new LinearLayout.LayoutParams((int) (100 * density), (int) (40 * density));

				btnDim.setMargins((int) (10 * density), (int) (10 * density), (int) (10 * density), (int) (10 * density));

				btn.setLayoutParams(btnDim);

				// The label shows the tier value; the click listener keeps the row and column and
				// reads the same cell when tapped.
				btn.setText(String.valueOf(ServerConfig.bonusTiers[i][j]));
				btn.setBackgroundResource(R.drawable.emoticon_button);

				// Click listener object
				btn.setOnClickListener(new EmoticonClickListener(this, i, j));

				ll.addView(btn);
			}

			contentView.addView(ll);
		}

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setContentView(contentView);

		// Store measured values for positioning
		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Measured once here, after the content is set, so showAt can center the popup.
		measuredHeight = contentView.getMeasuredHeight();

		if (measuredWidth == 0) {
			measuredWidth = contentView.getMeasuredWidth();
		}
	}

	/**
	 * Shows the picker at center
	 * 
	 * @param parent
	 */
	public void showAt(ViewGroup parent) {
		// Top-left corner is half the screen minus half the popup; a 1280 px wide screen and a 400
		// px popup give x = 440.
		showAtLocation(parent, Gravity.NO_GRAVITY, AppUtils.getScreenSize(context)[0] / 2 - measuredWidth / 2, AppUtils.getScreenSize(context)[1] / 2 - measuredHeight / 2);
	}

	/**
	 * @param selectionListener the selectionListener to set
	 */
	public void setSelectionListener(EmoticonSelectListener selectionListener) {
		this.selectionListener = selectionListener;
	}

}
