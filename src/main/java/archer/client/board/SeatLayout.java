package archer.client.board;

/**
 * Places a row of items on a grid: subclasses give the x of an item's column and the y of its row.
 */
public abstract class SeatLayout {

	protected float originX;
	protected float originY;
	protected int itemWidth;
	protected int itemHeight;
	protected float columnSpacing;
	protected float rowSpacing;
	protected boolean centered;
	protected int itemCount;

	protected abstract float columnX(int index);

	protected abstract float rowY(int index);

	public int size() {
		return itemCount;
	}
}
