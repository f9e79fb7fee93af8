/*
 * Lists ListItem matches with a title, applicant counts, prize pool, status, start time, a live
 * countdown and two images. startTimer schedules a TickTask every second, which posts a
 * TickRunnable to the UI thread. That runnable adds 1000 ms to each item's elapsed time and calls
 * notifyDataSetChanged, so getView redraws the countdown from getStartTime() minus
 * getElapsedTime(). release clears the shared ImageLoader and stops the timer.
 */
package archer.client.adapter;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.match.ListItem;
import archer.client.utils.ImageLoader;
import talmelin.gamehd.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;

public final class MatchAdapter extends BaseAdapter {
	private List<ListItem> matches;
	private LayoutInflater inflater;
	/**
	 * This context must be an Activity whenever the timer runs, because TickTask casts it to post
	 * work to the UI thread.
	 */
	Context context;
	/**
	 * Static, so one loader and its cache are shared by every MatchAdapter; it is built from the
	 * application context rather than the context passed in.
	 */
	public static ImageLoader imageLoader;

	public MatchAdapter(Context context, List<ListItem> data) {
		super();
		this.matches = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only an adapter built while the loader is null creates one; adapters built later reuse
		// it.
		if (imageLoader == null) {
			imageLoader = new ImageLoader(context.getApplicationContext());
		}
		this.context = context;
	}

	public final int getCount() {
		return this.matches.size();
	}

	public final Object getItem(int index) {
		return this.matches.get(index);
	}

	public final long getItemId(int index) {
		// Row ids come from ListItem.getId() rather than from the position.
		return this.matches.get(index).getId();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MatchViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_match, null);
			holder = new MatchViewHolder();
			holder.titleView = (TextView) (convertView.findViewById(R.id.txtTitle));
			holder.infoView = (TextView) (convertView.findViewById(R.id.txtMount));
			holder.nameView = (TextView) (convertView.findViewById(R.id.txtprizePool));
			holder.valueView = (TextView) (convertView.findViewById(R.id.txtPrize));
			holder.iconView = (ImageView) (convertView.findViewById(R.id.imgLogoRoom));
			holder.badgeView = (ImageView) (convertView
					.findViewById(R.id.imgBadgeSharkMatch));
			holder.timeView = (TextView) (convertView.findViewById(R.id.timelbl));
			holder.countdownView = (TextView) (convertView
					.findViewById(R.id.countdownlbl));
			holder.statusView = (TextView) (convertView.findViewById(R.id.txtTag));
			convertView.setTag(holder);
		} else {
			holder = (MatchViewHolder) convertView.getTag();
		}
		ListItem item = matches.get(position);
		holder.titleView.setText(item.getTitle());

		String first = String.format(context.getResources().getString(
				R.string.text_match_applicant_fomat), item
				.getApplicants());
		holder.infoView.setText(Html.fromHtml(first));

		String third = String.format(context.getResources().getString(
				R.string.text_match_applicant_fomat_size), item
				.getApplicantLimit());
		holder.nameView.setText(item.getPrizePool());
		holder.valueView.setText(Html.fromHtml(third));

		String status = String.format(context.getResources().getString(
				R.string.text_match_status), item
				.getStatus());
		holder.statusView.setText(Html.fromHtml(status));

		// getStartTime() is read as epoch milliseconds and shown in dd-MM HH:mm form.
		Date time = new Date(item.getStartTime());
		SimpleDateFormat Date = new SimpleDateFormat("dd-MM HH:mm");
		String mytime = Date.format(time);
		holder.timeView.setText(mytime);
		// The remaining time shrinks by one second per tick because tickCountdowns raises the
		// elapsed time; the start time itself does not change.
		holder.countdownView.setText(counDown(item.getStartTime() - item.getElapsedTime()));
		imageLoader.display(item.getLogo(), holder.iconView);
		imageLoader.display(item.getBadge(), holder.badgeView);
		return convertView;
	}

	/**
	 * The loader is static, so release affects every other MatchAdapter too. getView must not run
	 * on any of them again until a new MatchAdapter recreates the loader.
	 */
	public void release() {
		if (imageLoader != null) {
			imageLoader.clearCache();
		}
		imageLoader = null;

		stopTimer();
	}

	// Formats the remaining milliseconds as "[dN ]HH:mm:ss", or "" when none is left.
	private String counDown(long time) {
		// Sub-second remainders are dropped, so any value under 1000 ms returns "".
		time = time / 1000;
		if (time <= 0)
			return "";
		else {
			int day = (int) SECONDS.toDays(time);
			// Each unit subtracts the larger units already taken. For 90061000 ms: 90061 s gives 1
			// day, then 25 - 24 = 1 hour, then 1501 - 1440 - 60 = 1 minute, and 1 second remains,
			// printed as "1N 01:01:01".
			long hours = SECONDS.toHours(time) - (DAYS.toHours(day));
			long minute = SECONDS.toMinutes(time) - (DAYS.toMinutes(day)) - (HOURS.toMinutes(hours));
			long second = SECONDS.toSeconds(time) - (DAYS.toSeconds(day)) - (HOURS.toSeconds(hours))
							- (MINUTES.toSeconds(minute));
			String ts = "";
			// The day part appears only when at least one whole day remains, so 59 s prints
			// "00:00:59".
			if (day > 0)
				ts = ts + String.format("%d", day) + "N ";
			ts = ts + String.format("%02d", hours) + ":";
			String minuteString = String.format("%02d", minute);
			String secondsString = String.format("%02d", second);
			ts = ts + minuteString + ":" + secondsString;
			return ts;
		}
	}

	private Timer refreshTimer;
	private TickTask refreshTask;

	/**
	 * Runs on the UI thread through TickRunnable and adds one second to every item's elapsed time;
	 * a null list is skipped.
	 */
	public void tickCountdowns() {
		if (this.matches != null) {
			for (ListItem item : this.matches) {
				long timePass = item.getElapsedTime();
				item.setElapsedTime(timePass + 1000L); // Add 1s
			}
		}
	}

	public void startTimer() {
		// Any earlier timer is cancelled first, so repeated calls leave only one timer running.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}

		refreshTimer = new Timer();
		refreshTask = new TickTask(this);
		// The first tick fires after one second, and later ticks follow every second at a fixed
		// rate.
		refreshTimer.scheduleAtFixedRate(refreshTask, 1000, 1000);
	}

	public void stopTimer() {
		// stop timer
		if (refreshTimer != null) {
			// Both the timer and the task are cancelled and dropped, so startTimer can be called
			// again later.
			refreshTimer.cancel();
		}

		refreshTimer = null;

		if (refreshTask != null) {
			refreshTask.cancel();
		}

		refreshTask = null;
	}
}
