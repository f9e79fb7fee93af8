package archer.client.battle;

import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.board.TableListener;
import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;
import archer.client.utils.AppUtils;
import archer.client.utils.RequestBuilder;
import archer.common.Card;
import archer.common.SumHand;

import talmelin.gamehd.GameTableActivity;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

/**
 * <p>
 * Six-seat card table: handles the server's hand messages,
 * deals the local hand, places bets and settles the round.
 * </p>
 */
public final class GameTable extends archer.client.board.TableScene implements TableListener {

    @Override
    public final TableSeat getSeat(int slot) {
        return getSeatAt(slot);
    }

    @Override
    public final TableSeat getActivePlayer() {
        return getCurrentSeat();
    }

    public GameTable(GameTableActivity activity) {
        super(activity);
        // Replaces the base manager with the battle SeatManager. Every cast of seatManager in this
        // class depends on it.
        seatManager = new SeatManager();
    }

    @Override
    protected final int getLayoutType() {
        return 1;
    }

    /**
     * <p>
     * Handles an incoming message for the current game session.
     * While no turn is active, reads each seat's energy and, for the
     * local seat or seats shown face up, its three cards.
     * </p>
     *
     * @param data the received message
     * @return true only if the base handler accepted it and a turn is active
     */
    @Override
    public final boolean onMessage(MessageBody data) {
        // Each record is: seat byte, energy int, face-up byte (1 = face up), then three card bytes
        // only for face-up seats or the local seat. The reads must stay in this order.
        if (!super.onMessage(data)) {
            return false;
        }
        if (!seatManager.isTurnActive()) {
            while (data.hasRemaining()) {
                byte seatId = data.readByte();
                getSeatAt(seatId).setEnergy(data.readInt());
                boolean isDown = data.readByte() == 1;
                // A face-down seat that is not the local one has no card bytes, so the loop skips
                // straight to the next record.
                if (!isDown && seatId != ((SeatManager) seatManager).getActiveSeatIndex()) {
                    continue;
                }
                SumHand hand = new SumHand();
                for (int i = 0; i < 3; i++) {
                    hand.add(Card.fromCode(data.readByte()));
                }
                // Other seats are shown through placeTiles. The local seat is dealt and bound to
                // this table as listener.
                if (seatId != ((SeatManager) seatManager).getActiveSeatIndex()) {
                    placeTiles(seatId, hand);
                } else {
                    ((SeatManager) seatManager).assignTiles(hand);
                    ((SeatManager) seatManager).getLocalSeat().cardList.refresh();
                    ((SeatManager) seatManager).getLocalSeat().attachListener(this);
                    playerBar.hide();
                    // A face-up local hand also takes the -1 path of placeTiles, which ends the
                    // local turn.
                    if (isDown) {
                        placeTiles(-1, hand);
                    }
                }
            }
            view.onReset();
            // After reading the records this returns false even though the base handler accepted
            // the message.
            return false;
        }
        view.onReset();
        return true;
    }

    /**
     * <p>
     * Creates the seat for a participant and gives it the initial energy.
     * </p>
     *
     * @param seatInfo descriptor providing metadata about the seat
     * @return the new seat
     */
    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer seatInfo) {
        PlayerSeat newSeat = (PlayerSeat) super.createPlayerSlot(seatInfo);
        // Goes through setEnergy so the bar value and visibility match from the start.
        newSeat.setEnergy(getMaxRaise());
        return newSeat;
    }

    /**
     * <p>
     * Resets the table, clears every occupied seat
     * and lets the seat manager refresh its seats.
     * </p>
     */
    @Override
    public final void onResetTable() {
        super.onResetTable();
        // Six matches the seat count passed to SeatManager. Empty slots are skipped.
        for (int i = 0; i < 6; i++) {
            if (getSeatAt(i) != null) {
                getSeatAt(i).reset();
            }
        }
        ((SeatManager) seatManager).refreshSeats();
    }

    /**
     * <p>
     * Determines whether the game is currently active.
     * </p>
     *
     * @return whether a match is in progress
     */
    public final boolean isPlaying() {
        // States 1 and 100 count as not playing. settleBets sets 100 once the bets are paid.
        return getPlayerCount() != 1 && getPlayerCount() != 100;
    }

    /**
     * <p>
     * Sends command 28 with an empty body.
     * </p>
     */
    private static void sendGameEnd() {
        // Command 28 is sent both by passTurn and by a touch release on an idle local seat.
        Command command = CommandFactory.create(new MessageBody(), 28);
        GameClient.getInstance().send(command);
    }

    /**
     * <p>
     * Plays the pending card effects of the local seat,
     * then sends command 28 to the server.
     * </p>
     */
    public final void passTurn() {
        ((SeatManager) seatManager).getLocalSeat().playPendingEffects();
        // Effects are played locally before the server is told.
        sendGameEnd();
    }

    /**
     * <p>
     * Sets a seat's energy; outside state 1 the bar is updated
     * without refreshing the seat.
     * </p>
     *
     * @param seat the seat index
     * @param playerNumber the new energy value
     * @return always true
     */
    public final boolean setSeatEnergy(int seat, int playerNumber) {
        // In state 1 setEnergy also updates bar visibility. In other states only the value changes
        // and visibility stays as it was.
        if (getPlayerCount() == 1) {
            ((SeatManager) seatManager).getSeatByIndex(seat).setEnergy(playerNumber);
        } else {
            ((SeatManager) seatManager).getSeatByIndex(seat).energy = playerNumber;
            ((SeatManager) seatManager).getSeatByIndex(seat).energyBar.setValue(playerNumber);
        }
        return true;
    }

    /**
     * <p>
     * Deals the given hand to the local player if the base table accepts it.
     * </p>
     *
     * @param hand list of cards assigned to this player
     * @return true if the hand was accepted
     */
    public final boolean startGame(SumHand hand) {
        // The local hand is dealt only if the base table accepts it at seat 0.
        boolean result = super.startTimerIfReady(0, hand);
        if (result) {
            ((SeatManager) seatManager).assignTiles(hand);
            ((SeatManager) seatManager).getLocalSeat().cardList.refresh();
            ((SeatManager) seatManager).getLocalSeat().attachListener(this);
            playerBar.hide();
            turnTimer.restart();
            view.onReset();
        }
        return result;
    }

    /**
     * <p>
     * Shows a seat's cards and point total. Seat -1 stands for the local
     * seat ending its turn. A total of 10 plays the alert sound.
     * </p>
     *
     * @param seat the seat showing its cards, or -1 for the local seat
     * @param cards the cards of that seat
     * @return false if no game is in progress
     */
    public final boolean placeTiles(int seat, SumHand cards) {
        // mask is true while playing. Outside a game nothing is shown and only a ping is sent.
        boolean mask = (getPlayerCount() != 1 && getPlayerCount() != 100);
        if (!mask) {
            RequestBuilder.ping();
        } else {
            // For -1 the local turn ends, and the code below then uses the local seat index.
            if (seat == -1) {
                clearHighlights();
                ((SeatManager) seatManager).endTurn();
                seat = ((SeatManager) seatManager).getActiveSeatIndex();
                TableSeat.clearTurnHint();
                view.onReset();
            } else {
                SeatManager manager = (SeatManager) this.seatManager;
                manager.getSeatByIndex(seat).setHand(cards);
                // Each hand shown counts as one action. settleBets waits until the count reaches
                // seatedCount.
                manager.actionCount++;
                ((SeatManager) seatManager).getSeatByIndex(seat).cardList.refresh();
            }
            getSeatAt(seat).setLabel(getSeatAt(seat).getTileCount() + " " + AppUtils.getStringRes(GameResources.activity, 2131165459));
            getSeatAt(seat).showMessage(getSeatAt(seat).getTileCount() + " " + AppUtils.getStringRes(GameResources.activity, 2131165459));
            // Only a total of exactly 10 plays the alert.
            if (getSeatAt(seat).getTileCount() == 10) {
                SoundBank.alertSound.play();
            }
            // Tries to settle after every hand. This does nothing until every seated player has
            // acted.
            updateSeats();
            return true;
        }
        return false;
    }

    private PlayerSeat getSeatAt(int slot) {
        return ((SeatManager) seatManager).getSeatByIndex(slot);
    }

    private PlayerSeat getActiveSeat() {
        return ((SeatManager) seatManager).findHumanSeat();
    }

    /**
     * <p>
     * Once the seat manager has settled the bets, moves each
     * energy bar towards the winner of its comparison and
     * schedules the table refresh.
     * </p>
     */
    public final void updateSeats() {
        // The energy bars move only after the bets are settled. Until then this whole update is
        // skipped.
        if (!((SeatManager) seatManager).settleBets()) {
            return;
        }
        clearHighlights();
        PlayerSeat temp = getActiveSeat();
        for (int i = 0; i < 6; i++) {
            // Only seats in state 1 are compared against the seat from findHumanSeat.
            if (getSeatAt(i) != null && getSeatAt(i).state == 1) {
                // A winner's bar starts at that seat and moves back to its own seat. A loser's bar
                // moves to that seat.
                if (getSeatAt(i).matchesTiles(temp)) {
                    getSeatAt(i).energyBar.background.m(100);
                    getSeatAt(i).energyBar.anchorX = temp.x;
                    getSeatAt(i).energyBar.anchorY = temp.y;
                    getSeatAt(i).energyBar.show();
                    getSeatAt(i).energyBar.moveTo(getSeatAt(i).x, getSeatAt(i).y);
                } else {
                    getSeatAt(i).energyBar.background.m(100);
                    getSeatAt(i).energyBar.moveTo(temp.x, temp.y);
                }
            }
        }
        // BattleRunnable calls onRoundEnd when it runs.
        GameResources.textureManager.a(new BattleRunnable(this));
        turnTimer.stop();
        view.onReset();
    }

    private PlayerSeat getCurrentSeat() {
        return ((SeatManager) seatManager).getLocalSeat();
    }

    /**
     * <p>
     * On touch release, sends command 28 once all card effects
     * of the local seat are settled.
     * </p>
     *
     * @param card the touched card
     * @param event the event data for the touch
     * @return always false
     */
    @Override
    public final boolean onCardTouched(CardSprite card, org.anddev.andengine.e.a.a event) {
        // Only action 1 reacts. The card argument is not used.
        switch (event.e()) {
            case 1:
                if (((SeatManager) seatManager).getLocalSeat().isIdle()) {
                    sendGameEnd();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * <p>
     * Places a bet of at most five times the total time, capped by the
     * local player's money and by a fifth of the dealer seat's money.
     * </p>
     */
    public final void balanceEnergy() {
        if (getCurrentSeat() == null) {
            return;
        }
        // Example: total time 100 gives 500. Money 300 caps it at 300. A dealer with 1000 caps it
        // at 200, so 200 is bet.
        int temp = Math.min(((SeatManager) seatManager).getTotalTime() * 5, getCurrentSeat().getMoney());
        PlayerSeat p = getActiveSeat();
        // With no state-0 seat only the first two caps apply.
        if (p != null) {
            int refill = p.getMoney() / 5;
            temp = Math.min(temp, refill);
        }
        placeBet(((SeatManager) seatManager).getTotalTime(), temp);
    }

    @Override
    public final void sendBet(int bet) {
        MessageBuilder<Message2> body = new MessageBody();
        body.writeInt(bet);
        Command command = CommandFactory.create(body, 81);
        GameClient.getInstance().send(command);
        // In state 100, after settlement, an info request follows the bet.
        if (getPlayerCount() == 100) {
            RequestBuilder.requestInfo();
        }
    }

    @Override
    protected final void initWidgets() {
    }

    @Override
    protected final void onTableReady() {
    }
}
