/*
 * Renders bet records as rows with a detail line and a result line, worded by the HoldMode given
 * at construction. InHand rows show the bet with its date and either the settled win or loss or an
 * unsettled note. Latest rows show who bet and how long ago. TopWinning rows show who bet, the
 * date and the amount won.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import archer.client.utils.AppUtils;
import archer.common.BetRecord;
import archer.common.BetType;
import archer.common.HoldMode;
import talmelin.gamehd.R;

import java.util.List;

public final class LodeHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<BetRecord> items;
	private LayoutInflater inflater;
	/**
	 * Fixed for the adapter's life; chooses which of the three row formats getView builds.
	 */
	private HoldMode mode;

	public LodeHistoryAdapter(Context context, List<BetRecord> items, HoldMode mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		LodeHistoryHolder holder = new LodeHistoryHolder();

		if (view == null) {
			view = inflater.inflate(R.layout.item_card_history2, null);

			holder.detailView = (TextView) view.findViewById(R.id.bethis_bet_detail);
			holder.resultView = (TextView) view.findViewById(R.id.bethis_bet_result);

			// cache the views for the item
			view.setTag(holder);
		} else {
			// restore holder pattern
			holder = (LodeHistoryHolder) view.getTag();
		}

		// inflate data
		BetRecord item = items.get(position);
		String playerName = item.getPlayerName();
		int betAmount = item.getBetAmount();
		BetType betType = item.getBetType();

		// The numbers are joined into one bracketed string: ["27"] gives "[27]" and
		// ["05","12","99"] gives "[05;12;99]"; an empty array leaves just "[", since no branch
		// appends the closing bracket.
		String[] numbers = item.getNumbers();
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("[");
		if (numbers.length == 1) {
			stringBuilder.append(numbers[0] + "]");
		}
		else {
			for (int i = 0; i < numbers.length; i++) {
				if (i == numbers.length - 1) {
					stringBuilder.append(numbers[i] + "]");
				}
				else {
					stringBuilder.append(numbers[i] + ";");
				}
			}
		}
		String strNumbers = stringBuilder.toString();

		String detail = "";
		String result = "";

		// A mode without a case here leaves both lines empty.
		switch (mode) {
			case InHand:
				detail = String.format("Đánh %s$ - %s : %s ngày %s",
						AppUtils.formatWithCommas(betAmount),
						betType.toString(),
						strNumbers,
						AppUtils.formatDateTime(item.getTime()));
				
				if (item.isSettled()) {
					int winAmount = item.getWinAmount();
					// A win amount of 0 takes the loss branch; a negative amount is negated, so
					// -500 is shown as 500.
					if(item.getWinAmount() > 0) {
						result = String.format("Bạn đã thắng %s$ ",
								AppUtils.formatWithCommas(winAmount));
					}
					else {
						result = String.format("Bạn đã thua %s$",
								AppUtils.formatWithCommas(-winAmount));
					}
				} else {
					result = "Chưa xử lý";
				}
				break;
			case Latest:
				detail = String.format("%s đánh %s$ - %s : %s",
						playerName,
						AppUtils.formatWithCommas(betAmount),
						betType.toString(),
						strNumbers); 
				result = AppUtils.formatDuration(item.getTime());
				break;
			case TopWinning:
				detail = String.format("%s đánh %s$ - %s : %s ngày %s",
						playerName,
						AppUtils.formatWithCommas(betAmount),
						betType.toString(),
						strNumbers,
						AppUtils.formatDateTime(item.getTime())); 
				result = String.format("Thắng %s$",
						AppUtils.formatWithCommas(item.getWinAmount()));
				break;
		}
		holder.resultView.setText(result);
		holder.detailView.setText(detail);
		
		return view;
	}
}
