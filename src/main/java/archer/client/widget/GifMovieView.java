/*
 * Shows an animated GIF raw resource that plays over and over. setSource decodes it and resets the
 * clock, and each onDraw picks the frame from the time elapsed and asks for another draw.
 */
package archer.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF resource with android.graphics.Movie, looping.
 */
public class GifMovieView extends View {

	private Movie movie;
	private long start;

	public GifMovieView(Context context) {
		super(context);
	}

	public void setSource(int resId) {
		InputStream in = getResources().openRawResource(resId);
		try {
			movie = Movie.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// ignore close failure
			}
		}
		// Zero means "not started", so the next onDraw takes its time as the start and the
		// animation plays from its first frame.
		start = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (start == 0) {
			start = now;
		}
		int duration = movie.duration();
		// Taking the time modulo the duration loops it: 2500 ms into a 1000 ms GIF shows the frame
		// at 500 ms. A duration of 0 always shows the first frame.
		movie.setTime(duration > 0 ? (int) ((now - start) % duration) : 0);
		movie.draw(canvas, 0, 0);
		// Asking for a redraw on every draw keeps the animation going for as long as a movie is
		// set.
		invalidate();
	}
}
