/*
 * A PopupWindow base. inflateContent inflates the layout, lets the subclass fill it in initViews,
 * sets it as the content and measures it to record its size. showAtCenter then uses that size to
 * centre the popup on the screen. inflateContent must run before showAtCenter; otherwise both
 * sizes are 0 and the popup's corner lands at the screen centre.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import archer.client.utils.AppUtils;

/*
 * A simple base popup window that we can inherit from.
 */
public abstract class BasePopup extends PopupWindow {
	ViewGroup contentView;
	public Context context;
	private int layoutResId, contentHeight, contentWidth;

	public BasePopup(Context context, int contentResId) {
		super(context);
		this.context = context;
		this.layoutResId = contentResId;

		setOutsideTouchable(true);
	}

	protected final void inflateContent() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = (ViewGroup) inflater.inflate(layoutResId, null);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		initViews();
		setContentView(contentView);

		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentHeight = contentView.getMeasuredHeight();
		// Only the first nonzero measured width is kept across repeated inflations, since nothing
		// else sets this private field.
		if (contentWidth == 0) {
			contentWidth = contentView.getMeasuredWidth();
		}
	}

	public final void showAtCenter(ViewGroup panel) {
		// For example, a 1080 by 1920 screen with 400 by 300 content puts the popup at 340, 810.
		showAtLocation(panel, Gravity.NO_GRAVITY, AppUtils.getScreenSize(context)[0] / 2 - contentWidth / 2,
				AppUtils.getScreenSize(context)[1] / 2 - contentHeight / 2);
	}

	protected abstract void initViews();
}
