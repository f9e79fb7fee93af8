/*
 * Keeps the client card table scene in step with a TableState model held in seatManager. Incoming
 * snapshots (onMessage), a dealt hand (startTimerIfReady), lead decisions (selectSeat), plays and
 * passes (playCards) and round-end reveals (restoreState, playCardsAt) each update the model
 * first. They then move card sprites between seat hands and the central cardPile and finish with
 * view.onReset. Local input goes the other way: card touches feed the local hand, and
 * submitSelection or clearSelection send a chosen group, or an empty group for a pass, through
 * RequestBuilder. Chip messages read each seat's chipDelta after TableState has settled the
 * amounts.
 */
package archer.client.prompt;

import archer.client.board.TableSeat;
import archer.client.board.GameResources;
import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.board.SoundBank;
import archer.client.board.TableListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.common.CardGroup;
import archer.common.Scoring;
import archer.common.CardList2;
import archer.common.Card;

import talmelin.gamehd.GameTableActivity;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;

/**
 * The card table view class
 */

public final class CardTable extends archer.client.board.TableScene implements TableListener {
    /** Set by the first touch of the local player's turn. */
    private boolean touchHandled;
    /**
     * Current card pile in the play area.
     */
    private CardList cardPile = new CardList();

    /**
     * Seat lookups go through TableState.getSeat2, which indexes the seat array directly, so an
     * index outside it throws instead of returning null.
     */
    @Override
    public final TableSeat getSeat(int index) {
        return this.seatAt(index);
    }

    /**
     * For listeners the active player is the local seat, not the seat whose turn it is; that one
     * comes from getActiveSeat below.
     */
    @Override
    public final TableSeat getActivePlayer() {
        return this.getLocalSeat();
    }

    /**
     * Places the shared pile at the horizontal screen centre and y 240, 160 wide, with cards 20
     * apart in one flat row since stepY is 0. It attaches the pile to this scene and then installs
     * the TableState model that every other method casts seatManager to.
     */
    public CardTable(GameTableActivity context) {
        super(context);
        cardPile.width = 160;
        cardPile.x = GameResources.scaledWidth / 2;
        cardPile.y = 240.0f;
        cardPile.spacing = 20.0f;
        cardPile.stepY = 0.0f;
        cardPile.attachTo((org.anddev.andengine.d.c.b) this);
        this.seatManager = new TableState();
    }

    @Override
    protected final int getLayoutType() {
        return 5;
    }

    /**
     * The index is Scoring.getScore applied to the model's total time and seated count.
     */
    @Override
    public final int getIndex() {
       return Scoring.getScore(((TableState) this.seatManager).getTotalTime(), ((TableState)this.seatManager).getSeatedCount());
    }

    public final boolean isFreshRound() {
        return ((TableState) this.seatManager).isFreshRound();
    }

    /**
     * Applies a seatManager snapshot only when the base class accepts the message, and reads the table
     * fields only when no turn is active. Either way it refreshes and returns true. The reads must
     * follow the sender's byte order: turn seat, fresh-round flag (1 = true), pass count, action
     * count, previous seat, current seat, leader, pending cards, then per-seat records.
     */
    @Override
    public final boolean onMessage(MessageBody message) {
        if (super.onMessage(message)) {
            byte b1;
            // Snapshot fields are read only when no turn is running; otherwise the body is left
            // unread and only the view refreshes.
            if (!this.seatManager.isTurnActive()) {
                ((TableState) this.seatManager).turnState = message.readByte();
                ((TableState) this.seatManager).freshRound = message.readByte() == 1;
                ((TableState) this.seatManager).passCount = message
                        .readByte();
                ((TableState) this.seatManager).actionCount = message
                        .readByte();
                // A seat byte of -1 means no seat and becomes null, so the seat array is never
                // indexed with -1.
                b1 = message.readByte();
                ((TableState) this.seatManager).previousSeat = b1 == -1 ? null
                                : ((TableState) this.seatManager)
                                        .getSeat2(b1);
                b1 = message.readByte();
                ((TableState) this.seatManager).currentSeat = b1 == -1 ? null
                        : ((TableState) this.seatManager).getSeat2(b1);
                ((TableState) this.seatManager).leaderIndex = message
                        .readByte();
                // When a leader is recorded, that seat is marked active again so the restored view
                // shows who claimed the lead.
                if (((TableState) this.seatManager).leaderIndex != -1) {
                    this.seatAt(((TableState) this.seatManager).leaderIndex)
                            .setActive(true);
                }
                ((TableState) this.seatManager).pendingCards = new CardGroup();
                // Pending cards arrive as a count byte followed by one card code per byte.
                // currentCards then points at the same group, so hint searches start from the
                // cards to beat.
                b1 = message.readByte();
                for (int index = 0; index < b1; ++index) {
                    ((TableState) this.seatManager).pendingCards.add(Card
                            .fromCode(message.readByte()));
                }
                ((TableState) this.seatManager).currentCards = ((TableState) this.seatManager)
                        .pendingCards;
                // Per-seat records run to the end of the body, each holding a seat index, cards
                // left and a hint flag (1 shows it). Only the local seat's record adds a
                // count-prefixed hand, so the reads stay aligned only if both sides agree on which
                // index is local.
                while (message.hasRemaining()) {
                    byte index = message.readByte();
                    this.seatAt(index).setCardsLeft(message.readByte());
                    // A seat that is down to exactly one card has its bubble hidden.
                    if (this.seatAt(index).getCardsLeft() == 1) {
                        this.seatAt(index).hideBubble();
                    }
                    if (message.readByte() == 1) {
                        this.seatAt(index).showHint();
                    } else {
                        this.seatAt(index).hideHint();
                    }
                    // The local hand is rebuilt here the same way as at the deal in
                    // startTimerIfReady: display mode 1, arranged, and given this table as its
                    // message listener.
                    if (index == ((TableState) this.seatManager)
                            .getActiveSeatIndex()) {
                        CardGroup list = new CardGroup();
                        b1 = message.readByte();
                        for (int j = 0; j < b1; j++) {
                            list.add(Card.fromCode(message.readByte()));
                        }
                        ((TableState) this.seatManager).getLocalSeat()
                                .setCards(list);
                        this.seatSlots[0].a_(20.0f, this.seatSlots[0].S());
                        ((TableState) this.seatManager).getLocalSeat()
                                .cardList.setDisplayMode(1);
                        ((TableState) this.seatManager).getLocalSeat()
                                .cardList.arrange();
                        ((TableState) this.seatManager).getLocalSeat()
                                .initMessageQueue((TableListener) this);
                    }
                }
                // Restored pile sprites are created at the turn seat's card position, offset by 37
                // and 52, and cardPile.arrange then places them in the pile row.
                int seatIndex = ((TableState) this.seatManager)
                        .turnState;
                for (Card card : ((TableState) this.seatManager)
                        .pendingCards) {
                    CardSprite sprite = new CardSprite(
                            card.rank,
                            card.suit,
                            this.seatAt(seatIndex).cardList.x - 37.0f,
                            this.seatAt(seatIndex).cardList.y - 52.0f);

                    this.cardPile.insertCard(this.cardPile.size(), sprite);
                }
                this.cardPile.arrange();
                // The turn timer restarts only when a snapshot was actually applied.
                this.turnTimer.restart();
            }
            // The view refreshes whenever the base accepts the message, even if the snapshot was
            // skipped.
            view.onReset();
            return true;
        }
        return false;
    }

    /**
     * TableState.createPlayerSlot builds every seat as a PromptLayer, which keeps this cast valid.
     */
    private PromptLayer seatAt(int index) {
        return ((TableState) this.seatManager).getSeat2(index);
    }

    public final PromptLayer getLocalSeat() {
        return ((TableState) this.seatManager).getLocalSeat();
    }

    /**
     * Returns the model's last seat, the one whose play or pass is being handled, unlike
     * getLocalSeat.
     */
    private PromptLayer getActiveSeat() {
        return ((TableState) this.seatManager).getCurrentSeat();
    }

    /**
     * Ends a trick by hiding the hints on occupied playing seats and then calling
     * showScoreMessages. That call's applyBonus reads previousSeat and currentSeat, which
     * resetRound then clears, so the two steps cannot be swapped.
     */
    private void clearRoundState() {
        for (int index = 0; index < ((TableState) this.seatManager)
                .getMaxSeats(); ++index) {
            if (!((TableState) this.seatManager).isSeatEmpty(index)
                    && this.seatAt(index).isPlaying()) {
                this.seatAt(index).hideHint();
            }
        }
        showScoreMessages();
        ((TableState) this.seatManager).resetRound();
    }

    /**
     * Calls applyBonus first. Each occupied playing seat then shows its chipDelta under a loss or
     * gain caption, a gain with a leading plus sign; a zero delta shows nothing.
     */
    private void showScoreMessages() {
        ((TableState) seatManager).applyBonus();
        for (int index = 0; index < ((TableState) this.seatManager)
                .getMaxSeats(); ++index) {
            if (!((TableState) this.seatManager).isSeatEmpty(index)
                    && this.seatAt(index).isPlaying()) {
                if (this.seatAt(index).chipDelta < 0) {
                    seatAt(index).showMessage(
                            AppUtils.getStringRes(GameResources.activity,
                                    2131165454)
                                    + "\n"
                                    + AppUtils.formatWithCommas(this
                                    .seatAt(index).chipDelta) + " $");
                } else if (this.seatAt(index).chipDelta > 0) {
                    this.seatAt(index)
                            .showMessage(
                                    AppUtils.getStringRes(GameResources.activity,
                                            2131165453)
                                            + "\n+"
                                            + AppUtils.formatWithCommas(this
                                            .seatAt(index).chipDelta)
                                            + " $");
                }
            }
        }
    }

    /**
     * Deals a new round once the base accepts it. Old trick state is cleared, then the given seat
     * becomes the turn seat and every playing seat is set to 10 cards left. The local hand gets
     * the cards, and a 30 second seat timer and the turn timer start before the turn state moves
     * to 2.
     */
    @Override
    public final boolean startTimerIfReady(int seatIndex, CardList2 cards) {
        if (!super.startTimerIfReady(seatIndex, cards)) {
            return false;
        }
        clearRoundState();
        ((TableState) seatManager).setLeader(seatIndex);
        PromptLayer seat = getLocalSeat();
        seat.setCards(cards);
        seat.cardList.setDisplayMode(1);
        seat.cardList.arrange();
        getLocalSeat().initMessageQueue((TableListener) this);
        getLocalSeat().startTimer(30.0f);
        turnTimer.restart();
        ((TableState) seatManager)
                .setTurnState(2);
        view.onReset();
        return true;
    }

    /**
     * Sends a one-byte body, 1 when selected and 0 otherwise, as command -38 through the
     * GameClient instance.
     */
    public static void sendReadyFlag(boolean selected) {
        final MessageBody message = new MessageBody();
        message.writeByte((byte)(selected ? 1 : 0));
        final Command cmd = CommandFactory.create(message, -38);
        GameClient.getInstance().send(cmd);
    }

    /**
     * Records one seat's lead decision; player count 1 or 100 requests a refresh and returns false
     * instead. A local decision or any claim clears highlights and the turn hint, and markTurn
     * counts the decision and makes a claimant leader. The deciding phase ends once a seat claims
     * or every seated player has answered. For example, with 4 seated and no claim, the fourth
     * call brings actionCount to 4, hides the other seats' bubbles and sets the turn state to 4.
     */
    public final boolean selectSeat(int index, boolean lastIfFresh) {
        boolean canSelect = (getPlayerCount() != 1 &&
                        getPlayerCount() != 100);
        if (!canSelect) {
            RequestBuilder.requestRefresh();
            return false;
        }

        if (index == ((TableState)seatManager).getActiveSeatIndex() || lastIfFresh) {
            this.clearHighlights();
            TableSeat.clearTurnHint();
        }
        if (index == ((TableState)seatManager).getActiveSeatIndex()) {
            ((TableState)seatManager).setTurnState(3);
        }
        ((TableState)seatManager).markTurn(index, lastIfFresh);
        this.seatAt(index).setActive(lastIfFresh);
        if (lastIfFresh || ((TableState)seatManager).allSeatsActed()) {
            for (int seat = 0; seat < ((TableState)seatManager)
                    .getMaxSeats(); seat++) {
                if (this.seatAt(seat) != null
                        && this.seatAt(seat).isPlaying()
                        && seat != ((TableState)seatManager)
                        .leaderIndex) {
                    this.seatAt(seat).hideBubble();
                }
            }
            ((TableState) this.seatManager).setTurnState(4);
            // Restarting and then stopping leaves the timer reset but not running while the turn
            // state is 4.
            this.turnTimer.restart();
            turnTimer.stop();
        }
        view.onReset();
        return true;
    }

    /**
     * Builds a CardGroup from the local sprites marked selected. An empty choice, or one canPlay
     * rejects, shows a resource message and keeps the turn open. A playable group is sent, and the
     * method returns without refreshing the view.
     */
    public final void submitSelection() {
        PromptLayer seat = this.getLocalSeat();
        CardGroup cardList = new CardGroup();
        for (CardSprite sprite : seat.cardList) {
            if (sprite.selected) {
                cardList.addCard(new Card(sprite.rank,
                        sprite.suit));
            }
        }
        if (cardList.size() == 0) {
            MessageUtils.showResourceMessage(GameResources.activity,
                    2131165498);
        } else if (((TableState) this.seatManager)
                .canPlay(cardList)) {
            RequestBuilder.sendCards(cardList);
            return;
        } else {
            MessageUtils.showResourceMessage(GameResources.activity,
                    2131165499);
        }
        // the turn's buttons, which the click hid, come back for another play or a pass
        view.onReset();
    }

    /**
     * An empty group is how a pass is sent; playCards treats a group of size 0 as a pass.
     */
    public static void clearSelection() {
        RequestBuilder.sendCards(new CardGroup());
    }

    /**
     * getAvailableCards stores its answer back in currentCards, so each later call searches for
     * cards beating the last suggestion rather than the table's cards. All local sprites are
     * unhighlighted first, then any sprite whose rank and suit match a suggested card is
     * highlighted.
     */
    public final void highlightSelected() {
        CardList2 cardList = ((TableState) this.seatManager)
                .getAvailableCards();
        PromptLayer seat = ((TableState) this.seatManager)
                .getLocalSeat();
        for (int i = 0; i < seat.cardList.size(); i++) {
            seat.cardList.get(i)
                    .setHighlighted(false);
        }
        for (Card card : cardList) {
            for (int i = 0; i < seat.cardList.size(); i++) {
                if (((CardSprite) seat.cardList
                        .get(i)).rank == card.rank
                        && ((CardSprite) seat.cardList
                        .get(i)).suit == card.suit) {
                    seat.cardList.get(i)
                            .setHighlighted(true);
                }
            }
        }
        // the turn's buttons, which the click hid, come back
        view.onReset();
    }

    /**
     * Reads the round-end reveal: a leader seat byte (-1 for none), then per-seat records of
     * index, card count and card codes. Other seats get their hands as cards and sprites; the
     * local record is read but skipped because that hand is already shown. Chips are then settled
     * and the turn state is set to 100.
     */
    public final void restoreState(MessageBody message) {
        super.clearHighlights();
        byte leader = message.readByte();
        while (message.hasRemaining()) {
            byte idx = message.readByte();
            byte seatCardCount = message.readByte();
            CardGroup seatCards = new CardGroup();
            for (int k = 0; k < seatCardCount; k++) {
                seatCards.add(Card.fromCode(message
                        .readByte()));
            }
            if (idx != ((TableState) this.seatManager)
                    .getActiveSeatIndex()) {
                this.seatAt(idx).cards = seatCards;
                for (Card card : seatCards) {
                    this.seatAt(idx).cardList.addCard(card.rank, card.suit);
                }
                this.seatAt(idx).cardList.arrange();
            }
        }
        this.showScoreMessages();
        // If the seat that played last is idle, it wins. transferChips pays it from the leader
        // seat when the byte named one, otherwise from each other seat. distributeChips then
        // settles any amount owed for a final play that starts with a 2.
        if (getActiveSeat().isIdle()) {
            PromptLayer newleader = leader == -1 ? null : this.seatAt(leader);
            PromptLayer prevLeader = getActiveSeat();
            ((TableState) seatManager).transferChips(prevLeader, newleader);
            showDeltaMessages("", "");
            ((TableState) seatManager).distributeChips(prevLeader);
            showDeltaMessages(AppUtils.getStringRes(GameResources.activity, 2131165455), "");
            if (((TableState) seatManager).leaderIndex != -1) {
                getActiveSeat().showLeaderWin();
            } else {
                getActiveSeat().showWin();
            }
        } else {
            // Otherwise the leader failed: penalizeLeader moves chips from the leader seat to the
            // last seat, and the leader seat shows its loss.
            PromptLayer activeSeat = getActiveSeat();
            ((TableState) seatManager).penalizeLeader(activeSeat);
            showDeltaMessages("", "");
            seatAt(((TableState) seatManager).leaderIndex).showLeaderLoss();
        }
        ((TableState) seatManager).setTurnState(100);
        view.onReset();
    }

    /**
     * Shows each occupied playing seat's chipDelta. Losses are captioned with message_1, gains
     * with message_2 and a plus sign, and seats with a zero delta show nothing.
     */
    private void showDeltaMessages(String message_1, String message_2) {
        String mssgEmpt = "";


        if (message_1 != mssgEmpt)
            message_1 = message_1 + "\n";
        if (message_2 != mssgEmpt)
            message_2 = message_2 + "\n";

        for (int seatIdx = 0; seatIdx < ((TableState) this.seatManager)
                .getMaxSeats(); ++seatIdx) {
            if (!((TableState) this.seatManager)
                    .isSeatEmpty(seatIdx)
                    && this.seatAt(seatIdx).isPlaying()) {
                if (this.seatAt(seatIdx).chipDelta < 0) {
                    this.seatAt(seatIdx)
                            .showMessage(message_1
                                    + AppUtils.formatWithCommas(this
                                    .seatAt(seatIdx).chipDelta)
                                    + " $");
                } else if (this.seatAt(seatIdx).chipDelta > 0) {
                    this.seatAt(seatIdx)
                            .showMessage(message_2
                                    + "+"
                                    + AppUtils.formatWithCommas(this
                                    .seatAt(seatIdx).chipDelta)
                                    + " $");
                }
            }
        }
    }

    /**
     * Settles a round in which one seat pays the others. For example, with 4 seated and 1000 per
     * seat, that seat gets -3000 and each other counted seat gets +950. The local hand is then
     * locked against drag, selection and touch before onRoundEnd runs and the turn state becomes
     * 100.
     */
    public final void playCardsAt(int penalizedSeat, int chipsForPenalized) {
        clearHighlights();
        ((TableState) seatManager).penalizeOthers(
                penalizedSeat,
                chipsForPenalized);
        showDeltaMessages(AppUtils.getStringRes(GameResources.activity, 2131165471), "");
        PromptLayer localSeat = ((TableState) seatManager).getLocalSeat();
        localSeat.cardList.setDraggable(false);
        localSeat.cardList.setSelectable(false);
        localSeat.cardList.setTouchable(false);
        this.onRoundEnd();
        ((TableState) seatManager).setTurnState(100);
        view.onReset();
    }

    // Advances the turn past seats that have already passed.
    private void checkRoundEnd() {
        int attempts = 0;
        while (true) {
            ((TableState) seatManager).advanceTurn();
            // The count caps the loop. After ten checks without finding a seat that is not ready,
            // it stops and requests a refresh, so a table where every seat reads ready cannot spin
            // forever.
            if (++attempts > 10) {
                break;
            }
            if (!((TableState) seatManager).getCurrentSeat().isReady()) {
                return;
            }
        }
        RequestBuilder.requestRefresh();
    }

    /**
     * Applies one play or pass for the turn seat. It is refused with a refresh unless the player
     * count is 4 and, on the local turn, every card is in the local hand. Touch is re-enabled and
     * touchHandled cleared at the end, so the first touch of the next turn is handled again.
     */
    public final boolean playCards(CardGroup cards) {
        boolean scoreReset = false;
        boolean hasCardsInSeat = getPlayerCount() == 4;
        if (hasCardsInSeat && isReady()) {
            for (Card card : cards) {
                if (getLocalSeat().cards.findCard(card.rank, card.suit) == null) {
                    hasCardsInSeat = false;
                    break;
                }
            }
        }
        if (!hasCardsInSeat) {
            RequestBuilder.requestRefresh();
            return false;
        }
        clearHighlights();
        // On the local turn, the selection controls and card touch and drag are switched off while
        // the play is applied.
        if (isReady()) {
            selectionListener.hide();
            CardSprite.touchEnabled = false;
            CardSprite.dragEnabled = false;
        }
        // A pass: the passing seat shows its hint and the turn moves on. Once passes reach seated
        // count minus one (the third pass with 4 seated), the trick ends, and if a fresh round
        // results the pile is emptied.
        if (cards.size() == 0) {
            this.getActiveSeat().showHint();
            ((TableState) this.seatManager).incrementPasses();
            checkRoundEnd();
            if (((TableState) this.seatManager)
                    .isLastTurn()) {
                clearRoundState();
            }
            if (isFreshRound()) {
                clearPlayArea();
            }
        } else {
            if (cards.isFourOfAKind()) {
                SoundBank.specialSound.f();
            }
            clearPlayArea();
            // turnState holds the seat that made this play. The local seat's sprites move from its
            // hand into the pile, while another seat's cards get new sprites at that seat's card
            // position.
            int activeSeatIndex = this.seatManager.turnState;
            if (activeSeatIndex == this.seatManager
                    .getActiveSeatIndex()) {
                for (Card card : cards) {
                    CardSprite sprite = ((TableState) this.seatManager)
                            .getLocalSeat()
                            .cardList.findCard(card.rank,
                            card.suit);

                    this.b((org.anddev.andengine.d.c.e) sprite);
                    ((TableState) this.seatManager)
                            .getLocalSeat()
                            .cardList.remove(sprite);
                    this.cardPile.insertCard(this.cardPile.size(),
                            sprite);
                }
                ((TableState) this.seatManager)
                        .getLocalSeat()
                        .cardList.arrange();
            } else {
                for (Card card : cards) {
                    CardSprite sprite = new CardSprite(
                            card.rank,
                            card.suit,
                            ((TableState) this.seatManager).getSeat2(activeSeatIndex).cardList.x - 37.0f,
                            ((TableState) this.seatManager).getSeat2(activeSeatIndex).cardList.y - 52.0f);

                    this.cardPile.insertCard(this.cardPile.size(),
                            sprite);
                }
            }
            this.cardPile.arrange();
            // applyPlay returns true when the playing seat is idle, or when a leader exists and
            // the turn seat is not the leader. In that case the turn is not advanced and the timer
            // is not restarted.
            scoreReset = ((TableState) this.seatManager).applyPlay(cards);
            if (!scoreReset) {
                this.getActiveSeat().hideBubble();
                checkRoundEnd();
            }
        }
        if (!scoreReset) {
            this.turnTimer.restart();
        }
        view.onReset();
        CardSprite.touchEnabled = true;
        this.touchHandled = false;
        return true;
    }

    /**
     * Detaches the pile's sprites, then removes every entry from the front until the list is
     * empty.
     */
    private void clearPlayArea() {
        if (this.cardPile.size() != 0) {
            cardPile.detachSprites();
            while (!this.cardPile.isEmpty()) {
                this.cardPile.remove(0);
            }
        }
    }

    /**
     * Always consumes the event. Code 0 on the local turn, with player count 4, clears the turn
     * hint and alert once per turn, tracked by touchHandled. Codes 1 and 2 go to the local hand's
     * release and move handlers.
     */
    @Override
    public final boolean onCardTouched(CardSprite clickedSprite,
                                       org.anddev.andengine.e.a.a pointerEvent) {
        switch (pointerEvent.e()) {
            case 0:
                if (!touchHandled
                        && getPlayerCount() == 4
                        && this
                        .isReady()) {
                    this.touchHandled = true;
                    TableSeat.clearTurnHint();
                    TableSeat.stopTurnAlert();
                }
                break;
            case 1:
                ((TableState) this.seatManager)
                        .getLocalSeat().cardList
                        .onCardReleased(clickedSprite);
                break;
            case 2:
                ((TableState) this.seatManager)
                        .getLocalSeat().cardList
                        .onCardMoved(clickedSprite);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Resetting the table empties the central pile.
     */
    @Override
    protected final void onResetTable() {
        this.clearPlayArea();
    }

    @Override
    protected final void initWidgets() {
    }

    @Override
    protected final void onTableReady() {
    }
}
