/*
 * Lists ActivePlayer entries as ticket_row views and routes their yes, no and buy-back buttons to
 * network requests. Each button carries the player's name as its tag. Its listener copies that tag
 * into selectedId and posts a task that sends the name with its own command code. updateStatus
 * acts on the player named by selectedId, while removeTicket and markRead find a player by a name
 * passed in; both lookups compare names without regard to case.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import archer.client.R;
import archer.client.match.ActivePlayer;
import archer.client.utils.AppUtils;
import archer.client.utils.LevelTable;
import archer.common.AvatarCatalog;

public final class TicketAdapter extends BaseAdapter {

	private List<ActivePlayer> tickets;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the three action listeners can write it and their tasks can read it; it
	 * holds the name from the last click or setSelectedId call.
	 */
	String selectedId;
	
	public TicketAdapter(Context context, List<ActivePlayer> tickets) {
		this.tickets = tickets;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// No holder is used, so the child views are looked up again on every bind.
		if (view == null) {
			view = inflater.inflate(R.layout.ticket_row, null);
		}
		TextView userNameView = (TextView) view.findViewById(R.id.user_name);
		TextView amountHolder = (TextView) view.findViewById(R.id.amount_holder);
		TextView counterValue = (TextView) view.findViewById(R.id.amount);
		ImageView imgIcon = (ImageView) view.findViewById(R.id.avatar_icon);
		TextView statusView = (TextView) view.findViewById(R.id.status);
		
		Button buyBackButton = (Button) view.findViewById(R.id.ticket_buyback_button);
		ImageView newIcon = (ImageView) view.findViewById(R.id.new_icon);
		Button yesButton = (Button) view.findViewById(R.id.ticket_yes_button);
		Button noButton = (Button) view.findViewById(R.id.ticket_no_button);
		// Every optional view is hidden first, so a recycled row keeps nothing from the player it
		// showed before; the branches below turn on only what applies.
		buyBackButton.setVisibility(View.GONE);		
		yesButton.setVisibility(View.GONE);
		noButton.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
		newIcon.setVisibility(View.GONE);
		ActivePlayer ticket = tickets.get(position);
		// New listeners on each bind replace the ones left from the row's previous player.
		yesButton.setOnClickListener(new FirstActionListener(this));
		noButton.setOnClickListener(new SecondActionListener(this));
		buyBackButton.setOnClickListener(new ThirdActionListener(this));
		// A click is tied to a player by this tag, not by the row position, so the name is what
		// identifies the player.
		yesButton.setTag(ticket.getName());
		noButton.setTag(ticket.getName());
		buyBackButton.setTag(ticket.getName());
		userNameView.setText(ticket.getName());
		// The count drives both the level name and the comma-formatted amount.
		amountHolder.setText(LevelTable.getLevelName(ticket.getCount()));
		counterValue.setText(AppUtils.formatWithCommas(ticket.getCount()));
		String iconId = AvatarCatalog.getInstance().findById(ticket.getRank()).getAvatar();
		imgIcon.setImageDrawable(AppUtils.loadItemIcon(view.getContext(), iconId));

		// There are three states. A waiting request shows the new icon with yes and no. An active
		// player shows a status line, which becomes a role description with the buy-back button
		// when getRoleCode() is not -1. Any other player shows pending.
		if (ticket.isRequestWaiting()) {
			newIcon.setImageResource(R.drawable.start_icon);
			newIcon.setVisibility(View.VISIBLE);
			yesButton.setVisibility(View.VISIBLE);
			noButton.setVisibility(View.VISIBLE);
		} else {
			if (ticket.isActive()) {
				statusView.setText(R.string.ticket_word);
				statusView.setVisibility(View.VISIBLE);
				if (ticket.getRoleCode() != -1) {
					statusView
							.setText(String
									.format(view.getContext()
											.getResources()
											.getString(R.string.ticket_role),
											AppUtils
													.getLevelTitle(
															view.getContext(),
															ticket.getRoleCode())));
					buyBackButton.setVisibility(View.VISIBLE);
				}
			} else {
				statusView.setText(R.string.pending);
				statusView.setVisibility(View.VISIBLE);
			}
		}

		return view;
	}
	
	/**
	 * If no name matches, nothing happens; otherwise the first match is removed and the list
	 * redraws.
	 */
	public void removeTicket(String dealId) {
		ActivePlayer deal = findById(dealId);
		if (deal != null) {
			tickets.remove(deal);
			notifyDataSetChanged();
		}
	}

	/**
	 * Calls deactivate on the first matching player and redraws; if no name matches, nothing
	 * happens.
	 */
	public void markRead(String ticket) {
		ActivePlayer exist = findById(ticket);
		if (exist != null) {
			exist.deactivate();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Scans in list order and returns the first player whose name equals ticket ignoring case, or
	 * null if none does; a null ticket matches nothing.
	 */
	private ActivePlayer findById(String ticket) {
		ActivePlayer deal = null;
		for (ActivePlayer item : tickets) {
			if (item.getName().equalsIgnoreCase(ticket)) {
				deal = item;
				break;
			}
		}
		return deal;
	}

	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	/**
	 * Applies a result to the player named by selectedId by setting its active flag and role code,
	 * which getView reads to pick the status line and buy-back button. A roleCode of -1 leaves an
	 * active player with the plain status and no buy-back. If selectedId is null or matches no
	 * player, nothing changes.
	 */
	public void updateStatus(boolean win, byte roleCode) {
		ActivePlayer exist = findById(selectedId);
		if (exist != null) {
			exist.setActive(win);
			exist.setRoleCode(roleCode);
			notifyDataSetChanged();
		}
	}

}
