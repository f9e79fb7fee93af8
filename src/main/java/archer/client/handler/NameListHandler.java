/*
 * Sends tag data to a TagListener after BaseHandler has seen the packet: code -104 carries a list
 * of strings, code -103 a single int.
 */
package archer.client.handler;

import archer.client.listeners.TagListener;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.List;

public final class NameListHandler extends BaseHandler {
    
    public NameListHandler(TagListener view) {
        super(view);
    }
    
    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);
        int code = command.getCode();
        MessageBody body = (MessageBody) command.getBody();
        switch (code) {
            case -104:
                List<String> tags = new ArrayList<String>();
                // Strings are read until the body is empty, so an empty body still calls setTags,
                // with an empty list.
                while (body.hasRemaining()) {
                    String tag = body.readString();
                    tags.add(tag);
                }
                ((TagListener) view).setTags(tags);
                break;
            case -103:
                // Here the tag is an int, not one of the strings.
                int tag = body.readInt();
                ((TagListener) view).setTag(tag);
                break;
            default:
                break;
        }
    }
}
