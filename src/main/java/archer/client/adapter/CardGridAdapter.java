package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.match.Seat;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import talmelin.gamehd.R;
import org.game.net.client.GameClient;

import java.util.ArrayList;

/**
 * Shows seats as cards whose icon depends on seat state, table size and game type.
 */
public final class CardGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Seat> items;
	private int gameType;
	// rows are seat states, columns are table sizes 2, 4 and 6
	private int[][] iconTable = {
			{R.drawable.poker2_0, R.drawable.poker4_0,
					R.drawable.poker6_0},
			{R.drawable.poker2_1, R.drawable.poker4_1,
					R.drawable.poker6_1},
			{R.drawable.poker2_2, R.drawable.poker4_2,
					R.drawable.poker6_2},
			{0, R.drawable.poker4_3, R.drawable.poker6_3},
			{0, R.drawable.poker4_4, R.drawable.poker6_4},
			{0, 0, R.drawable.poker6_5},
			{0, 0, R.drawable.poker6_6}
	};

	private TableType tableType;

	public CardGridAdapter(Context context, ArrayList<Seat> items,
			TableType tableType) {
		
		this.context = context;
		this.items = items;
		this.tableType = tableType;

		// Read once, so a later change of game type needs a new adapter.
		gameType = GameClient.getInstance().getGameType();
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

	// create a new view for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		CardViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_card_pick, null);

			holder = new CardViewHolder();

			/*
			 * Cache the views for a item
			 */
			holder.numberView = (TextView) convertView
					.findViewById(R.id.amount_or_number);
			holder.amountView = (TextView) convertView.findViewById(R.id.bet_amount);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.card_type);
			holder.markIcon = (ImageView) convertView.findViewById(R.id.ready_mark);
			holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge_mark);

			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// inflate data for a item
		Seat seat = items.get(position);
		// Null entries are allowed; their view is returned without being bound.
		if (seat != null) {
			// amount
			if (seat.getOrder() == 0) {
				// hide the amount but keep its place
				holder.amountView.setVisibility(View.INVISIBLE);
			} else {
				// reused views may have been hidden
				holder.amountView.setVisibility(View.VISIBLE);
				holder.amountView.setText(AppUtils.abbreviateNumber(
						seat.getOrder()));
			}

			// seat number, hidden for an empty status, the table's own code
			// and game types 19 and 20
			byte code = seat.getStatus();
			if (code != -1
					&& code != tableType.getCode()
					&& gameType != 19
					&& gameType != 20) {
				// reused views may have been hidden
				holder.numberView.setVisibility(View.VISIBLE);
				holder.numberView.setText(String.valueOf(code));
			} else {
				// The number collapses with GONE, unlike the amount, which keeps its space.
				holder.numberView.setVisibility(View.GONE);
			}
			
			// folded badge
			if (seat.isFolded()) {
				holder.badgeIcon.setVisibility(View.VISIBLE);

				// choose folded badge by game type
				int iconId = gameType != 19 && gameType != 20
						? R.drawable.badge_fold2 : R.drawable.badge_finish;

				holder.badgeIcon.setImageResource(iconId);
			} else {
				holder.badgeIcon.setVisibility(View.GONE);
			}
			// card icon
			int iconId;
			// Only game types other than 19 and 20 look up iconTable.
			if (gameType != 19 && gameType != 20) {
				int i;

				switch (tableType) {
					case TABLE2:
						i = 0;
						break;
					case TABLE4:
						i = 1;
						break;
					case TABLE6:
						i = 2;
						break;
					// Any other table type uses the 2-seat column.
					default:
						i = 0;
						break;
				}
				// A state outside 0 to 6 throws here. A state beyond the table size's defined rows
				// gets a 0 cell.
				iconId = iconTable[seat.getState()][i];
			} else { // game types 19 and 20 use their own icons
				switch (seat.getState()) {
					case 0: {
						iconId = R.drawable.bampha_0;
						break;
					}
					case 1: {
						iconId = R.drawable.bampha_1;
						break;
					}
					case 2: {
						iconId = R.drawable.bampha_2;
						break;
					}
					// Unknown states fall back to the state 0 icon.
					default: {
						iconId = R.drawable.bampha_0;
						break;
					}
				}
			}
			// Every bind sets the icon, since a recycled view holds the previous seat's image.
			holder.typeIcon.setImageResource(iconId);
			
			// ready mark
			if(seat.isReady()) {
				holder.markIcon.setVisibility(View.VISIBLE);
			} else {
				holder.markIcon.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
