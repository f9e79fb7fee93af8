/*
 * Shows the details of one player entry: icon, name, score and chips. Depending on item type it
 * also shows a tag message or puts a frame behind the avatar. The primary button becomes a kick
 * action that sends the entry's seat to the server.
 */
package archer.client.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.AppUtils;
import archer.common.PlayerBase;
import archer.common.game.ItemType;
import talmelin.gamehd.R;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

public final class ItemInfoDialog extends ButtonDialog {
    private Context context;
    private PlayerBase item;
    
    public ItemInfoDialog(Context context, PlayerBase item) {
        super(context, R.layout.item_info);
        this.context = context;
        this.item = item;
    }
    
    @Override
    protected final void bindViews() {
        super.bindViews();
        // load image
        ImageView image = (ImageView) findViewById(R.id.info_item_image);
        // The icon is looked up by getAvatar(), while the visible name text below comes from
        // getName().
        Drawable drawable = AppUtils.loadItemIcon(context, item.getAvatar());
        image.setImageDrawable(drawable);
        // add name
        TextView nameText = (TextView) findViewById(R.id.info_item_name);
        nameText.setText(item.getName());
        // add description
        TextView description = (TextView) findViewById(R.id.info_item_description);
        // The score is followed by a space and the localized score unit, and the chips value is
        // followed by a dollar sign. For example, a chips value of 200 shows as "200$".
        description.setText(item.getScore() + " " + context.getString(R.string.score_unit));
        TextView amount = (TextView) findViewById(R.id.info_item_amount);
        amount.setText(item.getChips() + "$");
        // The message line is made visible only for the Wand type. For other types it keeps
        // whatever visibility the layout gives it.
        if (item.getItemType() == ItemType.Wand) {
            TextView message = (TextView) findViewById(R.id.info_item_message);
            message.setVisibility(View.VISIBLE);
            message.setText(item.getTag());
        }
        // Avatar entries get a frame behind the icon, and other types leave the image background
        // unchanged.
        if (item.getItemType() == ItemType.Avatar) {
            image.setBackgroundResource(R.drawable.frame);
        }
        primaryButton.setText(R.string.player_kick);
    }

    @Override
    protected final void onConfirm() {
        // The payload is only the entry's seat byte, sent under command code 127.
        byte seat = item.getSeat();
        MessageBuilder<Message2> body = new MessageBody();
        body.writeByte(seat);
        Command command = CommandFactory.create(body, 127);
        GameClient.getInstance().send(command);
    }
}
