/*
 * Shows one badge with its icon, its type name, and the inventory label followed by its level,
 * plus its description when showExtra is set. onConfirm does nothing, so the confirm button only
 * reports its result to the ResultListener and dismisses.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.R;
import archer.client.utils.AppUtils;
import archer.common.Badge;

public final class BadgeDialog extends ButtonDialog {
	private boolean showExtra;
	private Context context;
	private Badge item;

	public BadgeDialog(Context context, DialogType type, Badge item,
			boolean aHideAction) {
		super(context, R.layout.hit_badge, type);
		this.context = context;
		// Taken from aHideAction; when it is true, the extra view is made visible and filled.
		showExtra = aHideAction;
		this.item = item;
	}

	@Override
	protected final void onConfirm() {
	};

	@Override
	protected final void bindViews() {
		super.bindViews();
		((ImageView) findViewById(R.id.profile_icon))
				.setImageDrawable(AppUtils.loadBadgeIcon(context, item));
		((TextView) findViewById(R.id.name)).setText(item.getType().toString());
		((TextView) findViewById(R.id.description)).setText(AppUtils
				.getStringRes(context, R.string.inventory) + item.getLevel().toString());
		TextView extraTextView = (TextView) findViewById(R.id.extra);
		// When this is false, the extra view keeps the visibility and text the layout gives it.
		if (showExtra) {
			extraTextView.setVisibility(View.VISIBLE);
			extraTextView.setText(item.getDescription());
		}
	}
}
