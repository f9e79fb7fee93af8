/*
 * Renders task_row views for TaskItem entries chosen through the integer list inherited from
 * IntegerListAdapter. Each position maps to items.get(position), which is an index into infos. The
 * row shows that item's text and an achievement icon picked by the item's id.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import archer.client.R;
import archer.client.utils.TaskItem;

public final class IconTypeAdapter extends IntegerListAdapter {

	List<TaskItem> infos;

	public IconTypeAdapter(Context context, List<Integer> items,
			List<TaskItem> infos) {
		super(context, items);
		this.infos = infos;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TypeViewHolder holder = new TypeViewHolder();
		if (view == null) {
			view = inflater.inflate(R.layout.task_row, null);
			holder.title = (TextView) view.findViewById(R.id.row_title);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			holder = (TypeViewHolder) view.getTag();
		}
		// This is a two-step lookup: with items = [4, 0], row 0 shows infos.get(4) and row 1 shows
		// infos.get(0), so every value in items must be a valid infos index.
		TaskItem info = infos.get(items.get(i).intValue());
		String text = info.getText();
		holder.title.setText(text);

		int iconResouce;
		// Ids 1 to 7 each pick an achievement drawable; any other id falls back to achieve_03, the
		// same icon as id 2.
		switch (info.getId()) {
		case 1:
			iconResouce = R.drawable.achieve_01;
			break;

		case 2:
			iconResouce = R.drawable.achieve_03;
			break;

		case 3:
			iconResouce = R.drawable.achieve_05;
			break;

		case 4:
			iconResouce = R.drawable.achieve_07;
			break;
		case 5:
			iconResouce = R.drawable.achieve_09;
			break;
		case 6:
			iconResouce = R.drawable.achieve_08;
			break;

		case 7:
			iconResouce = R.drawable.achieve_06;
			break;

		default:
			iconResouce = R.drawable.achieve_03;
			break;
		}

		holder.icon.setImageResource(iconResouce);
		return view;
	}

}
