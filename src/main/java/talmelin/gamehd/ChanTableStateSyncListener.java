/*
 * On confirm, sends the current table's settings, then a second command with its flags and four
 * scores. The first step goes through RequestBuilder.sendTableSettings with limit, max turn and
 * player count. The second is a six-byte body built here and sent as command code -99. Any other
 * result code sends nothing.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.RequestBuilder;
import org.game.net.message.Message2;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;

final class ChanTableStateSyncListener implements ResultListener
{
  final ChanTableActivity activity;
  
  ChanTableStateSyncListener(ChanTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(int code)
  {
    if (code == ButtonDialog.confirmResult)
    {
      RequestBuilder.sendTableSettings(activity.getTable().getTableLimit(), activity.getTable().getMaxTurn(), activity.getTable().getPlayerCount());
      
      boolean useDelay = activity.getTable().isShuffled();
      
      boolean chatChongDo = activity.getTable().isActive();
      
      // The scores are already bytes, so they go into the body without conversion.
      byte[] background = { activity.getTable().getFirstScore(), activity.getTable().getSecondScore(), activity.getTable().getThirdScore(), activity.getTable().getFourthScore() };
      
      MessageBuilder<Message2> data = new MessageBody();
      // Each boolean becomes one byte, 1 for true and 0 for false. The fixed order is the shuffled
      // flag, the active flag, then the scores from first to fourth.
      data.writeByte(useDelay ? (byte)1 : 0);
      data.writeByte(chatChongDo ? (byte)1 : 0);
      data.writeByte(background[0]);
      data.writeByte(background[1]);
      data.writeByte(background[2]);
      data.writeByte(background[3]);

      Command command = CommandFactory.create(data, -99);
      GameClient.getInstance().send(command);
    }
  }
}
