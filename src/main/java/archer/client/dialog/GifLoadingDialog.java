/*
 * Shows an animated GIF inside a timed popup; the GIF is picked by index from the smiley resource
 * list. The constructor stores the index and then builds the content. prepareContent inflates the
 * layout, loads the GIF and sizes the popup through onPositionChanged, and showAt restarts the
 * animation each time the popup appears.
 */
package archer.client.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hipmob.gifanimationdrawable.GifAnimationDrawable;

import talmelin.gamehd.R;

import java.io.IOException;

/**
 * Popup that plays an animated GIF
 */
public final class GifLoadingDialog extends TimedPopup {
	private ImageView gifView;
	private GifAnimationDrawable gif;
	private LayoutInflater inflater;
	private ViewGroup rootView;
	private int index;

	public GifLoadingDialog(Context context, int loadingIndex, int tickCount, int tickInterval) {
		super(context, tickCount, tickInterval);
		// index must be set before prepareContent, because prepareContent uses it to pick the raw
		// resource. An index outside the parser's resource array throws, and that exception is not
		// caught here.
		this.index = loadingIndex;
		this.context = context;
		prepareContent();
	}

	@Override
	protected final void prepareContent() {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootView = (ViewGroup) this.inflater.inflate(R.layout.loading_gif, null);
		this.gifView = (ImageView) rootView.findViewById(R.id.gif1);
		try {
			SmileyParser parser = new SmileyParser(context.getResources().getStringArray(R.array.smiley_names));
			// The GIF loops because of setOneShot(false). A missing resource or a read error is
			// only printed, which leaves the popup without content.
			this.gif = new GifAnimationDrawable(context.getResources().openRawResource(parser.getResourceIds()[index]));
			gif.setOneShot(false);
			this.gifView.setImageDrawable(gif);
			this.setContentView(rootView);

			computeAlignment();
			this.setBackgroundDrawable(new BitmapDrawable());

			onPositionChanged();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPositionChanged() {
		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentHeight = rootView.getMeasuredHeight();
		// Height is re-measured on every call. Width is taken from the measurement only while it
		// is still zero, so a width that is already set is kept.
		if (contentWidth == 0) {
			contentWidth = rootView.getMeasuredWidth();
		}

		this.setWidth(contentWidth);
		this.setHeight(contentHeight);
	}

	@Override
	public final void showAt(ViewGroup rootView) {
		super.showAt(rootView);
		GifAnimationDrawable gif = (GifAnimationDrawable) gifView.getDrawable();
		// Passing true for restart makes the animation start again from its first frame each time
		// the popup is shown.
		gif.setVisible(true, true);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
