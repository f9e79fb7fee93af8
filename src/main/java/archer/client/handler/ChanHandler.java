/*
 * Turns table packets into TournamentListener calls once the room is set up. Each packet first
 * goes through GameRoomHandler, which handles its own codes and sets or clears the initialized
 * flag. This switch runs only when that flag is true afterwards, so it acts from a code 27 or -43
 * packet onward and not on a code 52 packet, which clears the flag. Card bytes go through
 * Card.fromCode before they reach the view.
 */
package archer.client.handler;

import archer.client.listeners.TournamentListener;
import archer.common.Card;
import archer.common.CardList2;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class ChanHandler extends GameRoomHandler {

    public ChanHandler(TournamentListener view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);

        if (isInitialized()) {
            MessageBody body = (MessageBody) command.getBody();
            int code = command.getCode();
            switch (code) {
                case -99: {
                    // The two flags are true only for a byte of 1, and the four score bytes follow
                    // them.
                    boolean mine = body.readByte() == 1;
                    boolean bank = body.readByte() == 1;
                    int[] scores = new int[4];
                    for (int i = 0; i < 4; i++) {
                        scores[i] = body.readByte();
                    }
                    ((TournamentListener) view).setFlags(mine, bank, scores);
                    break;
                }
                // Java evaluates arguments left to right, so the byte is read before the int; the
                // paired reads in cases 81, 82, 13 and 120 rely on the same order.
                case -2:
                    ((TournamentListener) view).setPoints(body.readByte(), body.readInt());
                    break;
                case 26: {
                    byte type = body.readByte();
                    Card highest = Card.fromCode(body.readByte());
                    CardList2 indexList = new CardList2();
                    // Every byte left after the type and the highest card is one card code, and
                    // the loop stops when the body is empty.
                    while (body.hasRemaining()) {
                        indexList.insertSorted(Card.fromCode(body.readByte()));
                    }
                    ((TournamentListener) view).showTileDiscard(type, highest, indexList);
                    break;
                }
                case 33: {
                    Card card = Card.fromCode(body.readByte());
                    ((TournamentListener) view).addTile(card);
                    break;
                }
                case 36:
                    ((TournamentListener) view).removeTile(Card.fromCode(body.readByte()));
                    break;
                case 81:
                    ((TournamentListener) view).setWind(body.readByte(), body.readByte());
                    break;
                case 29: {
                    // Only the card's rank and suit reach the view, followed by a count byte; case
                    // 50 uses the same layout.
                    Card dora = Card.fromCode(body.readByte());
                    byte cards = body.readByte();
                    ((TournamentListener) view).setDice(dora.rank, dora.suit, cards);
                    break;
                }
                case 50: {
                    Card bonus = Card.fromCode(body.readByte());
                    byte cards = body.readByte();
                    ((TournamentListener) view).setDiceResult(bonus.rank, bonus.suit, cards);
                    break;
                }
                case 82:
                    ((TournamentListener) view).showTile(body.readByte(), Card.fromCode(body.readByte()), body.readByte());
                    break;
                case 41:
                    ((TournamentListener) view).onDraw();
                    break;
                case 13:
                    ((TournamentListener) view).setSwitches(body.readByte() == 1, body.readByte() == 1);
                    break;
                case 119:
                    ((TournamentListener) view).clearBoard();
                    break;
                case 120:
                    ((TournamentListener) view).setTurnTime(body.readByte(), body.readByte());
                    break;
                case 122: {
                    // Seven header bytes come in a fixed order, and the view gets the ranks before
                    // onRoundEnd is called.
                    byte nub = body.readByte();
                    byte flag = body.readByte();
                    byte total = body.readByte();
                    byte middle = body.readByte();
                    byte round = body.readByte();
                    byte bonus = body.readByte();
                    byte counter = body.readByte();
                    // The seventh byte gives the length of the trailing score bytes; a negative
                    // value makes this allocation throw NegativeArraySizeException.
                    int[] scoy = new int[counter];
                    for (int i = 0; i < counter; i++) {
                        scoy[i] = body.readByte();
                    }
                    ((TournamentListener) view).showRanks(nub, flag, total, middle, round, bonus, scoy);
                    ((TournamentListener) view).onRoundEnd();
                    break;
                }
                case 40: {
                    // Layout: a byte for the owner, then three lists each led by its own count
                    // byte, then an optional trailing card. A count of zero or below reads no
                    // cards.
                    byte mine = body.readByte();
                    CardList2 first = new CardList2();
                    byte counter = body.readByte();
                    for (int i = 0; i < counter; i++) {
                        first.add(Card.fromCode(body.readByte()));
                    }
                    CardList2 mark = new CardList2();
                    counter = body.readByte();
                    for (int i = 0; i < counter; i++) {
                        // The middle list is filled with insertSorted, while the two outer lists
                        // use add.
                        mark.insertSorted(Card.fromCode(body.readByte()));
                    }
                    CardList2 last = new CardList2();
                    counter = body.readByte();
                    for (int i = 0; i < counter; i++) {
                        last.add(Card.fromCode(body.readByte()));
                    }
                    // The last card is optional: with counts 3, 1 and 0 and nothing after them,
                    // last is empty and card is null.
                    Card card = body.hasRemaining() ? Card.fromCode(body.readByte()) : null;
                    ((TournamentListener) view).showMeld(mine, first, mark, last, card);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
