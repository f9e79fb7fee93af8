package archer.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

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
		movie = Movie.decodeStream(getResources().openRawResource(resId));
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
		movie.setTime(duration > 0 ? (int) ((now - start) % duration) : 0);
		movie.draw(canvas, 0, 0);
		invalidate();
	}
}
