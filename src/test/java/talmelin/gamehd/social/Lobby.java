package talmelin.gamehd.social;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.shadows.ShadowDialog;

import talmelin.gamehd.StandIns;

/** The social screens as Main opens them, and the actions their dialogs offer. */
final class Lobby {
	private Lobby() {
	}

	/** Clicks the view on the screen and brings up the screen it starts, which must be the one given. */
	static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
		from.findViewById(view).performClick();
		return StandIns.next(from, screen);
	}

	/** Taps the button of the newest action dialog that reads the text given. */
	static void tapAction(String text) {
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(talmelin.gamehd.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			Button button = (Button) content.getChildAt(i);
			if (button.getText().toString().equals(text)) {
				button.performClick();
				return;
			}
		}
		fail("no action " + text);
	}
}
