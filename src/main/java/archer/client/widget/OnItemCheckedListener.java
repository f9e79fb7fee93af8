/*
 * Callback that reports a grid cell's row, its column and its new checked state.
 */
package archer.client.widget;

public interface OnItemCheckedListener {
	public void onItemChecked(int row, int col, boolean isChecked);
}
