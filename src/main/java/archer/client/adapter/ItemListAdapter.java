/*
 * Shows LinkItem results in live_score_item rows. Each row has an image loaded by URL, a title and
 * description, a yellow bonus amount, a gain or loss caption and one action button. Each bind sets
 * a new click listener, chosen by whether the item is a suggestion, and it replaces any listener
 * left on a recycled button. The adapter owns one ImageLoader built on the application context;
 * release clears its cache and drops it.
 */
package archer.client.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import archer.client.R;
import archer.client.match.LinkItem;
import archer.client.utils.ImageLoader;

public final class ItemListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	List<LinkItem> items;
	/**
	 * This field is public and release sets it to null; getView calls it without a check, so no
	 * row may be bound after release.
	 */
	public ImageLoader imageLoader;

	public ItemListAdapter(Context context, List<LinkItem> items) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;

		imageLoader = new ImageLoader(this.context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		ResultViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.live_score_item, null);
			holder = new ResultViewHolder();
			holder.iconView = (ImageView) view.findViewById(R.id.image);
			holder.titleView = (TextView) view.findViewById(R.id.text1);
			holder.subtitleView = (TextView) view.findViewById(R.id.text2);
			holder.dateView = (TextView) view.findViewById(R.id.text3);
			holder.amountView = (TextView) view.findViewById(R.id.text4);
			holder.statusIcon = (ImageView) view.findViewById(R.id.coin);
			holder.actionButton = ((Button) view.findViewById(R.id.liveScoreButton));
			view.setTag(holder);
		} else {
			holder = (ResultViewHolder) view.getTag();
		}
		final LinkItem item;
		item = this.items.get(i);
		imageLoader.display(item.getImageUrl(), holder.iconView);
		holder.titleView.setText(item.getTitle());
		holder.subtitleView.setText(item.getDescription());
		// With a bonus of 50 this yields <font color="yellow">+50$ </font>, which Html.fromHtml
		// turns into colored text.
		String str = String.format("<font color=\"yellow\">+%s$ </font>",
				new Object[] { String.valueOf(item.getBonus()) });
		holder.amountView.setText(Html.fromHtml(str));
		holder.dateView.setTypeface(null, Typeface.ITALIC);

		// The amount and coin icon show only for a win with a positive bonus; a win with bonus 0
		// gets the loss caption. INVISIBLE keeps their space in the layout, so row height stays
		// the same.
		if ((item.getWin()) && (item.getBonus() > 0)) {
			holder.amountView.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.dateView.setText(R.string.result_gain_text);
		} else {
			holder.amountView.setVisibility(View.INVISIBLE);
			holder.statusIcon.setVisibility(View.INVISIBLE);
			holder.dateView.setText(R.string.result_loss_text);
		}

		final String link = item.getLink();
		// Suggestions get the orange play button with a listener that holds the row position;
		// other items get the green live-score button with a listener that holds the item and its
		// link.
		if (item.isSuggestion()) {
			holder.actionButton.setText(R.string.result_suggest_play_button);
			holder.actionButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.long_orange_button));
			holder.actionButton.setOnClickListener(new SuggestionClickListener(this, i));
		} else {
			holder.actionButton.setText(R.string.result_live_score_button);
			holder.actionButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.long_green_button));
			holder.actionButton.setOnClickListener(new ItemClickListener(this, item, link));
		}
		return view;
	}

	/**
	 * A second call does nothing because the field is already null.
	 */
	public void release() {
		if (imageLoader != null) {
			imageLoader.clearCache();
			imageLoader = null;
		}
	}
}
