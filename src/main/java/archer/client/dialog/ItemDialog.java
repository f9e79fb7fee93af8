/*
 * Shows one item's icon, name and remaining time, plus its tag for Wand items. The primary button,
 * relabelled to equip, is shown only for avatars that can be equipped; confirming sends the item's
 * seat through RequestBuilder.sendStatus.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.R;
import archer.client.utils.AppUtils;
import archer.client.utils.RequestBuilder;
import archer.common.CountdownInfo;
import archer.common.game.ItemType;

public final class ItemDialog extends ButtonDialog {

	/** 道具資訊 */
	private CountdownInfo item;

	/** 是否能裝備 */
	private boolean canEquip;

	/** 道具種類 */
	private ItemType kind;

	private Context dialogContext;

	public ItemDialog(Context context, CountdownInfo item, boolean canEquip, ItemType kind) {
		super(context, R.layout.item_dialog);
		this.dialogContext = context;
		this.item = item;
		this.canEquip = canEquip;
		this.kind = kind;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		ImageView imageView = (ImageView) findViewById(R.id.image_icon);
		imageView.setImageDrawable(AppUtils.loadItemIcon(dialogContext, item.getAvatar()));
		TextView titleView = (TextView) findViewById(R.id.text_item_name);
		titleView.setText(item.getName());
		TextView timeView = (TextView) findViewById(R.id.text_time);
		timeView.setText(item.formatRemaining());
		TextView tipView = (TextView) findViewById(R.id.text_item_tips);
		// The tips view is hidden in every case.
		tipView.setVisibility(View.GONE);

		// The Wand check uses the item's own type, while the avatar checks below use the kind
		// passed to the constructor.
		if (item.getItemType() == ItemType.Wand) {
			TextView msgText = (TextView) findViewById(R.id.text_item_message);
			msgText.setVisibility(View.VISIBLE);
			msgText.setText(item.getTag());
		}
		if (kind == ItemType.Avatar) {
			imageView.setBackgroundResource(R.drawable.avatar_box);
		}
		// Any other combination hides the primary button, leaving no equip button to trigger
		// onConfirm.
		if (canEquip && kind == ItemType.Avatar) {
			primaryButton.setText(R.string.btn_equip);
		} else {
			primaryButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onConfirm() {
		RequestBuilder.sendStatus(item.getSeat());
	}

}
