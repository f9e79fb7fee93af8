/*
 * Shows a ranking list of Dimensions items as progress bars, each captioned with the ranking label
 * and the 1-based position. getHeight() sets both the bar's progress and its colour band. A fresh
 * row is inflated on every getView call, so recycled views are not reused.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import archer.client.match.Dimensions;
import archer.common.SeatClass;
import talmelin.gamehd.R;

import java.util.List;

public final class ProgressAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Dimensions> items;
	private SeatClass provider;
	private String rankLabel;

	public ProgressAdapter(Context context, List<Dimensions> items, SeatClass seatClass) {
		super();
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.provider = seatClass;
		// The ranking label is read once here and reused for every row caption.
		this.rankLabel = this.context.getResources().getString(
				R.string.IDS_LBL_RANKING);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int index) {
		return this.items.get(index);
	}

	public final long getItemId(int index) {
		return index;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		Dimensions item = items.get(index);
		convertView = this.inflater.inflate(R.layout.list_item_ranking, null);
		TextView captionView = (TextView) convertView.findViewById(R.id.ranking_caption);
		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
		int chipCount = item.getHeight();
		// Values below 50 get the risk drawable, 50 to 79 the watch drawable, and 80 or more the
		// safe drawable; for example, 65 picks watch.
		if (chipCount < 50) {
			progressBar.setProgressDrawable(this.context.getResources().getDrawable(
					R.drawable.progressbar_ranking_risk));
		} else if (chipCount >= 50 && chipCount < 80) {
			progressBar.setProgressDrawable(this.context.getResources().getDrawable(
					R.drawable.progressbar_ranking_watch));
		} else {
			progressBar.setProgressDrawable(this.context.getResources().getDrawable(
					R.drawable.progressbar_ranking_safe));
		}
		progressBar.setProgress(chipCount);
		// Position 0 is captioned as the label followed by " 1".
		captionView.setText(new StringBuilder(String.valueOf(this.rankLabel)).append(" ").append(String.valueOf(index + 1)).toString());
		return convertView;
	}
}
