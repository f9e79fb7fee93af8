/*
 * Decodes server packets that many screens share and turns them into client-state updates and view
 * messages. Direct subclasses such as GameHandler call super.handlePacket before their own switch,
 * so these cases run first for every code. Most cases read body fields in a fixed order, update
 * the GameClient singleton (status, location, money, pending prizes) and then show text built from
 * string resources. The three empty protected hooks let a subclass add display, refresh or extra
 * decoding, and the final helpers notifyResult, onFailure and onDisconnected are shared unchanged.
 */
package archer.client.handler;

import archer.client.listeners.BaseView;
import archer.client.match.PlayerInfo;
import archer.client.utils.AppUtils;
import archer.client.utils.Prefs;
import archer.client.utils.RequestBuilder;
import archer.client.utils.ServerConfig;
import archer.common.game.BetError;
import org.game.net.request.PendingRequest;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.handler.CommandHandler;
import org.game.net.message.MessageBody;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.EventHtmlListActivity;

public class BaseHandler
extends CommandHandler {
    /**
     * Target of every message. The no-argument constructor leaves it null, so a subclass using
     * that constructor must assign it itself, as GameHandler does.
     */
    protected BaseView view;

    public BaseHandler() {
        super(GameClient.getInstance().getSession());
    }

    public BaseHandler(BaseView view) {
        super(GameClient.getInstance().getSession());
        this.view = view;
    }

    @Override
    public void handlePacket(Command packet) {
        int command = packet.getCode();
        MessageBody body = (MessageBody) packet.getBody();
        // Codes not listed fall through with the body unread, which leaves them for the subclass
        // switch.
        switch (command) {
            // The single status byte is stored on the client.
            case -105: {
                GameClient.getInstance().setStatus(body.readByte());
                break;
            }
            case -92: {
                String message = body.readString();
                this.view.showError(message);
                break;
            }
            // This code is decoded only while the event flag is on. Otherwise the body is left
            // untouched.
            case -94: {
                if (ServerConfig.hasEvent) {
                    String playerName = body.readString();
                    byte length = body.readByte();
                    StringBuilder summary = new StringBuilder();
                    for (int i = 0; i < length; ++i) {
                        String card = body.readString();
                        summary.append(String.format("%s ", card));
                    }
                    // Drops the trailing space from the joined strings, so "A " and "B " become "A
                    // B". A count of zero gives an empty name.
                    String cardName = summary.length() > 0 ? summary.substring(0, summary.length() - 1) : "";
                    // The name comparison ignores case. The current player gets a warning, and
                    // anyone else goes through showMessage, which does nothing unless a subclass
                    // overrides it.
                    if (playerName.equalsIgnoreCase(GameClient.getInstance().getPlayer().getName())) {
                        String text = String.format(this.view.getResources().getString(2131165528), cardName);
                        this.view.showWarning(text);
                    } else {
                        String text = String.format(this.view.getResources().getString(2131165529), playerName, cardName);
                        this.showMessage(text);
                    }
                }
                break;
            }
            // Codes 9, 62, 70 and 72 differ only in how many location bytes (game, room, table)
            // follow: three, two, one or none.
            case 9: {
                GameClient.getInstance().resetGame();
                byte gameId = body.readByte();
                byte roomId = body.readByte();
                byte tableId = body.readByte();
                GameClient.getInstance().setLocation(new byte[]{gameId, roomId, tableId});
                this.view.openCurrentLocation();
                break;
            }
            // A player name and an int amount are formatted into a toast rather than an error.
            case -20: {
                String playerName = body.readString();
                int amount = body.readInt();
                String text = String.format(this.view.getResources().getString(2131165543), playerName, amount);
                this.view.showToast(text);
                break;
            }
            case 62: {
                GameClient.getInstance().resetGame();
                byte gameId = body.readByte();
                byte roomId = body.readByte();
                GameClient.getInstance().setLocation(new byte[]{gameId, roomId});
                this.view.openCurrentLocation();
                break;
            }
            case 70: {
                GameClient.getInstance().resetGame();
                byte gameId = body.readByte();
                GameClient.getInstance().setLocation(new byte[]{gameId});
                this.view.openCurrentLocation();
                break;
            }
            case 72: {
                GameClient.getInstance().resetGame();
                GameClient.getInstance().setLocation(new byte[0]);
                this.view.openCurrentLocation();
                break;
            }
            // The amount is credited to the client's money before it is shown through showError.
            case -35: {
                int amount = body.readInt();
                GameClient.getInstance().addMoney(amount);
                String text = String.format(this.view.getResources().getString(2131165494), amount);
                this.view.showError(text);
                break;
            }
            // If the first byte is 1, the rest of the body goes to handleExtra and refreshView is
            // skipped. Otherwise the int's sign picks the case: positive means a win that is
            // credited, below -10 means a placed bet whose negative amount is added to money (for
            // example -50 subtracts 50), and -10 through 0 selects a BetError constant by negation
            // (for example -3 selects values()[3]).
            case 79: {
                if (body.readByte() == 1) {
                    this.handleExtra(body);
                    break;
                }
                int betAmount = body.readInt();
                String text;
                if (betAmount > 0) {
                    text = String.format("B\u1ea1n \u0111\u00e3 th\u1eafng X\u1ed5 s\u1ed1: %s$. \nXem chi ti\u1ebft trong Th\u1ed1ng K\u00ea X\u00f4\u0309 s\u1ed1!", AppUtils.formatWithCommas(betAmount));
                    GameClient.getInstance().addMoney(betAmount);
                } else {
                    String s0;
                    if (betAmount < -10) {
                        s0 = String.format("\u0110\u1eb7t c\u01b0\u1ee3c th\u00e0nh c\u00f4ng.Ch\u00fac m\u1eebng b\u1ea1n!", -betAmount);
                        GameClient.getInstance().addMoney(betAmount);
                    } else {
                        // small negative amounts are error codes indexing BetError
                        int errorIndex = betAmount * -1;
                        String controlError = BetError.values()[errorIndex].toString();

                        // Only OverMaxBetMoney reads one more int from the body, the limit, and
                        // shows it with comma grouping.
                        if (BetError.values()[errorIndex] == BetError.OverMaxBetMoney) {
                            s0 = String.format("C\u00f3 l\u1ed7i x\u1ea3y ra [%s].\n \u0110\u1eb7t c\u01b0\u1ee3c kh\u00f4ng th\u00e0nh c\u00f4ng. S\u00f4\u0301 ti\u00ea\u0300n c\u01b0\u01a1\u0323c kh\u00f4ng \u0111\u01b0\u01a1\u0323c qua\u0301 :%s$", controlError, AppUtils.formatWithCommas(body.readInt()));
                        } else {
                            s0 = String.format("C\u00f3 l\u1ed7i x\u1ea3y ra [%s].\n \u0110\u1eb7t c\u01b0\u1ee3c kh\u00f4ng th\u00e0nh c\u00f4ng.", controlError);
                        }
                    }
                    text = s0;
                }
                // A positive win while in a room (room id not -1) is queued as a pending prize and
                // not shown. Every other outcome hides loading and shows the text, which requires
                // the view to be a BaseActivity or the cast throws.
                if (GameClient.getInstance().getRoomId() != -1 && betAmount > 0) {
                    GameClient.getInstance().addPendingPrize(betAmount);
                } else {
                    ((BaseActivity) this.view).hideLoading();
                    this.view.showError(text);
                }
                // Runs for every path of code 79 except the handleExtra one.
                this.refreshView();
                break;
            }
            // The trailing event byte is optional and stays 0 when the body ends after the int.
            // Event 0 credits and shows the value. Event 1 credits it and either shows it or,
            // inside a room, queues it as a pending bonus. Any other event only refreshes.
            case -79: {
                int value = body.readInt();
                byte eventCode = 0;
                String message;
                if (body.hasRemaining()) {
                    eventCode = body.readByte();
                }

                if (eventCode == 0) {
                    message = String.format(this.view.getResources().getString(2131165525), AppUtils.formatWithCommas(value));
                    GameClient.getInstance().addMoney(value);
                    this.view.showError(message);
                } else if (eventCode == 1) {
                    message = String.format(this.view.getResources().getString(2131165526), AppUtils.formatWithCommas(value));
                    GameClient.getInstance().addMoney(value);
                    boolean flag = GameClient.getInstance().getRoomId() == -1 ? false : true;
                    if (!flag) {
                        this.view.showError(message);
                    } else {
                        GameClient.getInstance().addPendingBonus(value);
                    }
                }
                this.refreshView();
                break;
            }
            // One byte is formatted into a resource message.
            case -64: {
                byte gallows = body.readByte();
                String message = String.format(this.view.getResources().getString(2131165726), gallows);
                this.view.showError(message);
                break;
            }
            case -68: {
                this.view.showError(this.view.getResources().getString(2131165496));
                break;
            }
            // The app name is recorded as installed in preferences, then the following int goes to
            // notifyResult.
            case -78: {
                String app = body.readString();
                Prefs.markInstalled(this.view.getActivity(), app);
                this.notifyResult(body.readInt());
                break;
            }
            // Builds a PlayerInfo whose avatar and name come from EventHtmlListActivity lookups by
            // the user id read just before, then shows those fields in one line.
            case -85: {
                PlayerInfo playerInfo = new PlayerInfo();
                playerInfo.setUserId(body.readInt());
                playerInfo.setScore(body.readInt());
                playerInfo.setAvatar(EventHtmlListActivity.getEventUrl(playerInfo.getUserId()));
                playerInfo.setName(EventHtmlListActivity.getEventTitle(playerInfo.getUserId()));
                this.view.showError("Notified new event with title:"+playerInfo.getName()+" url:"+playerInfo.getAvatar() +"displayCount:"+playerInfo.getScore());
                break;
            }
            case -59: {
                this.view.runPendingAction();
                break;
            }
            // Money is credited before refreshView, so the refreshed view already includes the
            // value.
            case -7: {
                int value = body.readInt();
                GameClient.getInstance().addMoney(value);
                this.refreshView();
                String message = String.format(this.view.getResources().getString(2131165524), value);
                this.view.showError(message);
                break;
            }
        }
    }

    /**
     * Hook for the code -94 message about another player. It is empty here.
     */
    protected void showMessage(String text) {
    }

    protected void refreshView() {
    }

    /**
     * Receives the body positioned just after the first byte of code 79, when that byte is 1.
     */
    protected void handleExtra(MessageBody body) {
    }

    /**
     * A positive amount is credited and shown with the same resource as code -35. Zero or a
     * negative amount shows the same fixed message as code -68 and changes no money. Codes -78 and
     * NoticeHandler's 27 both end here.
     */
    protected final void notifyResult(int amount) {
        if (amount > 0) {
            GameClient.getInstance().addMoney(amount);
            this.view.showError(String.format(this.view.getResources().getString(2131165494), amount));
        } else {
            this.view.showError(this.view.getResources().getString(2131165496));
        }
    }

    @Override
    public final void onFailure(Command packet) {
        super.onFailure(packet);
        this.view.showProgress(2131165361);
        this.view.dismissDialog();
    }

    @Override
    protected final void onDisconnected() {
        // the dialog is dismissed once the status request completes
        PendingRequest request = RequestBuilder.requestStatus();
        // With no request to wait on, the dialog closes now. Otherwise RefreshCallback also clears
        // the session before dismissing it.
        if (request == null) {
            this.view.dismissDialog();
        } else {
            request.setListener(new RefreshCallback(this));
        }
    }

}
