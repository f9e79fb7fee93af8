/*
 * Shows a GIF in a timed popup through a movie view, picked by index from the smiley resource
 * list. The popup has a fixed size and a transparent background.
 */
package archer.client.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import archer.client.widget.GifMovieView;
import talmelin.gamehd.R;

/**
 * Popup that plays an animated GIF as a movie view
 */
public final class GifMovieDialog extends TimedPopup {
	/**
	 * onPositionChanged uses this value as both the width and the height of the popup, so the
	 * popup is 50 by 50.
	 */
	private int delay = 50;
	private int index;

	public GifMovieDialog(Context context, int loadingIndex, int tickCount, int tickInterval) {
		super(context, tickCount, tickInterval);
		this.index = loadingIndex;
		prepareContent();
	}

	@Override
	protected final void prepareContent() {
		SmileyParser parser = new SmileyParser(context.getResources().getStringArray(R.array.smiley_names));
		GifMovieView movieView = new GifMovieView(context);
		movieView.setSource(parser.getResourceIds()[index]);
		this.setContentView(movieView);
		// A ColorDrawable with color 0 is fully transparent.
		this.setBackgroundDrawable(new ColorDrawable(0));

		computeAlignment();
		onPositionChanged();
	}

	@Override
	protected final void onPositionChanged() {
		contentHeight = delay;
		contentWidth = delay;
		this.setWidth(contentWidth);
		this.setHeight(contentHeight);
	}
}
