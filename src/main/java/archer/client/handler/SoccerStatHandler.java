/*
 * Decodes code 24 packets for a TableListener view, switching on a subtype byte. Subtypes 3, 6 and
 * 7 all go through readRecords, which turns the rest of the body into a list shown with
 * showTables. Subtype 4 reads a fixed header, then ticket entries until the body ends, and passes
 * them to showTableList. Other subtypes are ignored with the body unread.
 */
package archer.client.handler;

import archer.client.listeners.TableListener;
import archer.client.match.Ticket;
import archer.common.model.ActivationCode;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class SoccerStatHandler
extends BaseHandler {
    public SoccerStatHandler(TableListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        super.handlePacket(packet);
        int code = packet.getCode();
        MessageBody body = (MessageBody) packet.getBody();
        switch (code) {
            case 24: {
                switch (body.readByte()) {
                    case 6: {
                        this.readRecords(body);
                        break;
                    }
                    case 4: {
                        // leading int and long are skipped
                        body.readInt();
                        // The header order is int skipped, current, long skipped, table, then the
                        // flag byte, where only 1 means true.
                        int current = body.readInt();
                        body.readLong();
                        int table = body.readInt();
                        boolean flag = body.readByte() == 1;
                        ArrayList<Ticket> list = new ArrayList<Ticket>();
                        while (body.hasRemaining()) {
                            int i = body.readInt();
                            int rate = body.readInt();
                            // The int is divided by 10000 and rounded half up (mode 4) to two
                            // decimals. For example, 12345 gives 1.2345, which becomes 1.23, and
                            // 12350 gives 1.24. Dividing by 10000 always terminates, so the
                            // unscaled divide cannot throw.
                            float ratio = new BigDecimal(rate).divide(new BigDecimal(10000)).setScale(2, 4).floatValue();
                            String s1 = body.readString();
                            String s2 = body.readString();
                            // The two strings are joined with " - ".
                            String info = String.format("%s - %s", s1, s2);
                            list.add(new Ticket(i, ratio, info));
                        }
                        ((TableListener) this.view).showTableList(current, flag, table, list);
                        break;
                    }
                    case 7: {
                        this.readRecords(body);
                        break;
                    }
                    case 3: {
                        this.readRecords(body);
                    }
                }
            }
        }
    }

    /**
     * Each record is an int, a string, a long, a byte and two ints, read until the body ends. An
     * empty body still calls showTables with an empty list.
     */
    private void readRecords(MessageBody body) {
        ArrayList<ActivationCode> infos = new ArrayList<ActivationCode>();
        while (body.hasRemaining()) {
            int id = body.readInt();
            String info1 = body.readString();
            long value = body.readLong();
            byte b1 = body.readByte();
            int i1 = body.readInt();
            int i2 = body.readInt();
            infos.add(new ActivationCode(id, info1, value, b1, i1, i2));
        }
        ((TableListener) this.view).showTables(infos);
    }

}
