package archer.client.dialog;

import android.view.View;

import archer.client.utils.ServerConfig;

/**
 * Emotion click listeners
 * 
 * 
 */
final class EmoticonClickListener implements View.OnClickListener {
	/**
	 * Reference to EmotionPicker object
	 */
	final EmoticonPicker owner;

	/**
	 * Row position
	 */
	private final int row;

	/**
	 * Column position
	 */
	private final int col;

	/**
	 * Constructor
	 * 
	 * @param owner
	 * @param row
	 * @param col
	 */
	EmoticonClickListener(EmoticonPicker owner, int row, int col) {
		this.owner = owner;
		this.row = row;
		this.col = col;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the click does nothing and the picker stays open.
		if (owner.selectionListener != null) {
			// The listener receives the tier value rather than the position, and the picker closes
			// afterwards.
			owner.selectionListener.onClick(ServerConfig.bonusTiers[row][col]);

			owner.dismiss();
		}
	}

}
