/*
 * Lays the adapter's views out left to right and scrolls them sideways. Each onLayout pass takes
 * the scroll from currentX to nextX: it removes children pushed fully off either side, fills gaps
 * from the adapter, then shifts every child by the difference. Removed views go into a queue and
 * are handed back to the adapter as convert views. Flings run through a Scroller, and layout
 * passes keep being scheduled until it finishes. The right scroll limit is only known once the
 * last item has been measured.
 */
package archer.client.widget;

import java.util.LinkedList;
import java.util.Queue;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list of the adapter's views side by side, scrolled sideways by touch; a tap reports the item
 * (HorizontalListGestureListener), a data change lays it out again (HorizontalListDataObserver).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	protected ListAdapter adapter;
	/** The adapter position just left of the first child shown. */
	int leftViewIndex = -1;
	/**
	 * The adapter position to add next on the right, one past the last child shown.
	 */
	private int rightViewIndex = 0;
	/**
	 * currentX is the scroll offset of the last layout; nextX is the offset the next layout moves
	 * to.
	 */
	protected int currentX;
	protected int nextX;
	/**
	 * Stays at Integer.MAX_VALUE, so scrolling right has no limit, until the last item has been
	 * added.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * The left coordinate of the first child; zero or negative once children scroll off to the
	 * left.
	 */
	private int displayOffset = 0;
	protected Scroller scroller;
	private GestureDetector gesture;
	private final Queue<View> removedViews = new LinkedList<View>();
	OnItemSelectedListener itemSelectedListener;
	OnItemClickListener itemClickListener;
	OnItemLongClickListener itemLongClickListener;
	private boolean dataChanged = false;
	private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Resets all scroll state and makes a new scroller and gesture detector. It runs at
	 * construction, from reset, and when the data has changed.
	 */
	private synchronized void initView() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gesture = new GestureDetector(getContext(), new HorizontalListGestureListener(this));
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
		itemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	/** Called by the data observer under the list's lock. */
	void handleDataChanged() {
		dataChanged = true;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is dropped as a source so that its changes no longer mark this list
		// dirty.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(dataObserver);
		reset();
	}

	synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
	}

	private void addAndMeasureChild(final View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// After a data change every child is dropped and the list refills from position 0. nextX
		// gets the old offset, so this pass shifts the new children left by that much and the same
		// scroll position stays in view.
		if (dataChanged) {
			int oldCurrentX = currentX;
			initView();
			removeAllViewsInLayout();
			nextX = oldCurrentX;
			dataChanged = false;
		}
		// While a fling runs, its current position becomes the target of this pass.
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// The target is clamped to 0..maxX, and the fling stops at either edge.
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// Positive when scrolling back toward the start. Going from currentX 100 to nextX 130
		// gives -30, and every child moves 30 px left.
		int dx = currentX - nextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		// Each pass covers one step of a fling, so another pass is queued until the scroller
		// reports finished.
		if (!scroller.isFinished()) {
			post(new LayoutRequester(this));
		}
	}

	/**
	 * Both fills start from the edges of the current children, or from 0 when there are none.
	 */
	private void fillList(final int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, final int dx) {
		// Items are added while the shifted right edge is still inside the view.
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				// This is the scroll that puts the last item's right edge on the view's right
				// edge. With currentX 0, edge 900 and width 480 it gives 420; content narrower
				// than the view gives 0.
				maxX = currentX + rightEdge - getWidth();
			}
			if (maxX < 0) {
				maxX = 0;
			}
			rightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, final int dx) {
		while (leftEdge + dx > 0 && leftViewIndex >= 0) {
			View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftViewIndex--;
			// Each item added on the left moves the first child's start further left by its width.
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(final int dx) {
		View child = getChildAt(0);
		// A child whose shifted right edge is at or past 0 is off screen. displayOffset grows by
		// its width so the children that stay keep their place.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViews.offer(child);
			removeViewInLayout(child);
			// Stepping back lets the removed item be fetched again when it scrolls back into view.
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(final int dx) {
		if (getChildCount() > 0) {
			// Children are laid out one after another from displayOffset. Each next one starts
			// after the previous width plus its right padding.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth + child.getPaddingRight();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children and the gesture detector both see every event; the event counts as handled if
		// either one handled it.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gesture.onTouchEvent(ev);
		return handled;
	}

	boolean handleFling(float velocityX) {
		synchronized (this) {
			// The velocity is negated, so a leftward swipe increases the scroll x. The fling is
			// bounded to 0..maxX and is locked against onLayout.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	boolean handleDown() {
		// A touch down stops any running fling so the list holds where the finger lands.
		scroller.forceFinished(true);
		return true;
	}
}
