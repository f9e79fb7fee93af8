/*
 * Binds a list of tickets to list rows, showing each ticket's label, the outcome picked by its
 * counter's line count, and that count as text. Each row's action icon gets an ItemButtonListener,
 * which passes the row's ticket to the listener stored through setOnActionListener. Whether the
 * icons are hidden is fixed for the whole list when the adapter is built.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.match.Ticket;
import archer.common.model.BetOutcome;
import talmelin.gamehd.R;

import java.util.List;

public final class BetSlipAdapter extends BaseAdapter {

	private List<Ticket> items;
	private LayoutInflater inflater;
	/**
	 * Set once from the constructor; when true, every row's action icon is invisible but still
	 * takes up its space in the row.
	 */
	private boolean hideButtons = false;
	
	OnItemActionListener listener;

	public BetSlipAdapter(Context context, List<Ticket> items, boolean isHidden) {
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.hideButtons = isHidden;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		BetSlipHolder holder = new BetSlipHolder();

		if (view == null) {
			// create layout by inflater
			view = inflater.inflate(R.layout.item_normal_detail, null);

			// cache the views for a item
			holder.titleView = (TextView) view.findViewById(R.id.label);
			holder.subtitleView = (TextView) view.findViewById(R.id.category);
			holder.infoView = (TextView) view.findViewById(R.id.type);
			holder.valueView = (TextView) view.findViewById(R.id.win_group);
			holder.actionIcon = (ImageView) view.findViewById(R.id.action_icon);

			view.setTag(holder);
		} else {
			// restore holder pattern
			holder = (BetSlipHolder) view.getTag();
		}

		// inflate data object
		Ticket item = items.get(position);
		// The line count is used as an ordinal into BetOutcome, so it must lie between 0 and the
		// number of constants minus one; a count of 2, for example, picks the third constant and
		// the value view shows "2".
		BetOutcome outcome = BetOutcome.values()[item.getCounter().getLines()];
		
		holder.titleView.setText(item.getLabel());
		holder.subtitleView.setText(outcome.getCategory());
		holder.infoView.setText(outcome.getLabel());
		holder.valueView.setText(String.valueOf(item.getCounter().getLines()));
		
		// the action icon notifies the listener
		holder.actionIcon.setVisibility(hideButtons ? View.INVISIBLE : View.VISIBLE);
		// A fresh listener on each bind ties a recycled icon to the ticket now shown, not to the
		// ticket it first displayed.
		holder.actionIcon.setOnClickListener(new ItemButtonListener(this, item));
		
		return view;
	}
	
	/*
	 * Sets the listener notified when an item's action icon is clicked.
	 */
	public void setOnActionListener(OnItemActionListener listener) {
		this.listener = listener;
	}
}
