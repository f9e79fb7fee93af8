/*
 * A popup placed relative to an anchor point and dismissed by a DismissTimer after 4 seconds.
 * computeAlignment compares the doubled anchor coordinates with the display size to pick a side.
 * showAt turns that choice and the content size into a top-left offset, shows the popup and starts
 * the timer. computeAlignment must run before showAt, because a null hAlign makes the switch
 * throw.
 */
package archer.client.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/*
 * A popup that dismisses itself after some time.
 */
public class TimedPopup extends PopupWindow {
	protected Context context;
	protected int anchorX;
	protected int anchorY;

	protected int contentHeight;
	/**
	 * Read as they are by showAt; they stay 0 unless a subclass sets them.
	 */
	protected int contentWidth;

	protected HorizontalAlign hAlign;
	protected VerticalAlign vAlign;

	private CountDownTimer dismissTimer;

	private final int timeout = 4000;
	private final int tickInterval = 100;

	public TimedPopup(Context context, int x, int y) {
		super(context);

		this.context = context;
		this.anchorX = x;
		this.anchorY = y;

		setOutsideTouchable(true);
	}

	protected void prepareContent() {}

	protected final void computeAlignment() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		// The centre band is 5 px wide: at width 1080, anchor 500 gives LEFT, 540 gives CENTER
		// (1085 and 1075 both fail), and 600 gives RIGHT.
		if (2 * anchorX + 5 < width) {
			hAlign = HorizontalAlign.LEFT;
		} else if (2 * anchorX - 5 > width) {
			hAlign = HorizontalAlign.RIGHT;
		} else {
			hAlign = HorizontalAlign.CENTER;
		}

		// Anchors in the upper half get TOP; an anchor exactly at the middle gets BOTTOM.
		if (2 * anchorY < height) {
			vAlign = VerticalAlign.TOP;
		} else {
			vAlign = VerticalAlign.BOTTOM;
		}
	}

	protected void onPositionChanged() {}

	public void showAt(ViewGroup panel) {
		int dx = 0;
		int dy = 0;

		switch (hAlign) {
			case LEFT:
				// The popup starts at the anchor and is centred on it vertically; RIGHT ends at
				// the anchor instead.
				dx = anchorX;
				dy = anchorY - contentHeight / 2;
				break;

			case RIGHT:
				dx = anchorX - contentWidth;
				dy = anchorY - contentHeight / 2;
				break;

			case CENTER:
				dx = anchorX - contentWidth / 2;
				// vAlign matters only here: BOTTOM puts the bottom edge on the anchor and TOP puts
				// the top edge on it.
				dy = (vAlign == VerticalAlign.BOTTOM) ? anchorY - contentHeight : anchorY;
				break;
		}

		showAtLocation(panel, Gravity.NO_GRAVITY, dx, dy);

		dismissTimer = new DismissTimer(this);
		dismissTimer.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The timer is null when dismiss comes before any showAt; cancelling it stops a later
		// second dismiss from the timer.
		if (dismissTimer != null) {
			dismissTimer.cancel();
		}
	}
}
