package archer.client.prompt;

import archer.client.board.TableSeat;
import archer.client.board.GameResources;
import archer.client.board.BaseTableScene;
import archer.client.game.board.CardRow;
import archer.client.board.CardSprite;
import archer.client.board.SoundBank;
import archer.client.board.TableListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.common.CardList;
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

public final class CardTable extends BaseTableScene implements TableListener {
    /**
     * Current card pile in the play area.
     */
    private CardRow cardPile = new CardRow();

    @Override
    public final TableSeat getSeat(int index) {
        return this.seatAt(index);
    }

    @Override
    public final TableSeat getLocalSeatView() {
        return this.getLocalSeat();
    }

    public CardTable(GameTableActivity context) {
        super(context);
        cardPile.spacing = 160;
        cardPile.originX = GameResources.scaledWidth / 2;
        cardPile.originY = 240.0f;
        cardPile.offsetX = 20.0f;
        cardPile.offsetY = 0.0f;
        cardPile.addListener((org.anddev.andengine.d.c.b) this);
        this.state = new TableState();
    }

    @Override
    protected final int getSeatSlotCount() {
        return 5;
    }

    @Override
    public final int getScore() {
       return Scoring.getScore(((TableState) this.state).getTotalTime(), ((TableState)this.state).getPlayerCount());
    }

    public final boolean isFreshRound() {
        return ((TableState) this.state).isFreshRound();
    }

    /**
     * Applies a state snapshot only when the base class accepts the message, and reads the table
     * fields only when no turn is active. Either way it refreshes and returns true. The reads must
     * follow the sender's byte order: turn seat, fresh-round flag (1 = true), pass count, action
     * count, previous seat, current seat, leader, pending cards, then per-seat records.
     */
    @Override
    public final boolean handleState(MessageBody message) {
        if (super.handleState(message)) {
            byte b1;
            if (!this.state.isTurnActive()) {
                ((TableState) this.state).turnState = message.readByte();
                ((TableState) this.state).freshRound = message.readByte() == 1;
                ((TableState) this.state).passCount = message
                        .readByte();
                ((TableState) this.state).actionCount = message
                        .readByte();
                // A seat byte of -1 stands for no seat and is stored as null.
                b1 = message.readByte();
                ((TableState) this.state).previousSeat = b1 == -1 ? null
                                : ((TableState) this.state)
                                        .getSeat2(b1);
                b1 = message.readByte();
                ((TableState) this.state).currentSeat = b1 == -1 ? null
                        : ((TableState) this.state).getSeat2(b1);
                ((TableState) this.state).leaderIndex = message
                        .readByte();
                // -1 means no leader; getSeat2 indexes the seat array directly, so seatAt(-1)
                // would throw.
                if (((TableState) this.state).leaderIndex != -1) {
                    this.seatAt(((TableState) this.state).leaderIndex)
                            .setActive(true);
                }
                ((TableState) this.state).pendingCards = new CardList();
                b1 = message.readByte();
                for (int index = 0; index < b1; ++index) {
                    ((TableState) this.state).pendingCards.add(Card
                            .fromCode(message.readByte()));
                }
                ((TableState) this.state).currentCards = ((TableState) this.state)
                        .pendingCards;
                // Seat records repeat until the message runs out. Their length varies: seat index,
                // level, passed flag (1 = passed), and for the local seat only, a card count
                // followed by that many cards.
                while (message.hasRemaining()) {
                    byte index = message.readByte();
                    this.seatAt(index).setValue(message.readByte());
                    if (this.seatAt(index).getLevel() == 1) {
                        this.seatAt(index).hideBubble();
                    }
                    if (message.readByte() == 1) {
                        this.seatAt(index).setPassed();
                    } else {
                        this.seatAt(index).clearPassed();
                    }
                    // Only the local seat's record carries a hand, so reading cards for any other
                    // seat would shift every following byte.
                    if (index == ((TableState) this.state)
                            .getLocalSeatIndex()) {
                        CardList list = new CardList();
                        b1 = message.readByte();
                        for (int j = 0; j < b1; j++) {
                            list.add(Card.fromCode(message.readByte()));
                        }
                        ((TableState) this.state).getLocalSeat()
                                .restoreCards(list);
                        this.sprites[0].a_(20.0f, this.sprites[0].S());
                        ((TableState) this.state).getLocalSeat()
                                .spriteList.setMode(1);
                        ((TableState) this.state).getLocalSeat()
                                .spriteList.arrange();
                        ((TableState) this.state).getLocalSeat()
                                .setTableListener((TableListener) this);
                    }
                }
                // turnState names the seat the pile sprites start from, placed at that seat's
                // sprite origin offset by (-37, -52).
                int seatIndex = ((TableState) this.state)
                        .turnState;
                for (Card card : ((TableState) this.state)
                        .pendingCards) {
                    CardSprite sprite = new CardSprite(
                            card.rank,
                            card.suit,
                            this.seatAt(seatIndex).spriteList.originX - 37.0f,
                            this.seatAt(seatIndex).spriteList.originY - 52.0f);

                    this.cardPile.insertSprite(this.cardPile.size(), sprite);
                }
                this.cardPile.arrange();
                this.resetPile();
            }
            engine.refresh();
            return true;
        }
        return false;
    }

    private PromptLayer seatAt(int index) {
        return ((TableState) this.state).getSeat2(index);
    }

    public final PromptLayer getLocalSeat() {
        return ((TableState) this.state).getLocalSeat();
    }

    private PromptLayer getActiveSeat() {
        return ((TableState) this.state).getCurrentSeat();
    }

    private void clearRoundState() {
        for (int index = 0; index < ((TableState) this.state)
                .getSeatCount(); ++index) {
            if (!((TableState) this.state).isSeatEmpty(index)
                    && this.seatAt(index).isActive()) {
                this.seatAt(index).clearPassed();
            }
        }
        // Must run before resetRound: showScoreMessages applies the bonus, which reads
        // previousSeat and currentSeat, and resetRound sets both to null.
        showScoreMessages();
        ((TableState) this.state).resetRound();
    }

    /**
     * The bonus is applied first so chipDelta already includes it. A seat with a zero delta gets
     * no message, and only positive deltas get a leading "+".
     */
    private void showScoreMessages() {
        ((TableState) state).applyBonus();
        for (int index = 0; index < ((TableState) this.state)
                .getSeatCount(); ++index) {
            if (!((TableState) this.state).isSeatEmpty(index)
                    && this.seatAt(index).isActive()) {
                if (this.seatAt(index).chipDelta < 0) {
                    seatAt(index).showMessage(
                            AppUtils.getString(GameResources.context,
                                    2131165454)
                                    + "\n"
                                    + AppUtils.formatMoney(this
                                    .seatAt(index).chipDelta) + " $");
                } else if (this.seatAt(index).chipDelta > 0) {
                    this.seatAt(index)
                            .showMessage(
                                    AppUtils.getString(GameResources.context,
                                            2131165453)
                                            + "\n+"
                                            + AppUtils.formatMoney(this
                                            .seatAt(index).chipDelta)
                                            + " $");
                }
            }
        }
    }

    /**
     * clearRoundState runs before setLeader so the old round is settled before the new turn seat
     * is set. The 30-second countdown and the feedback length are kept equal.
     */
    @Override
    public final boolean onCardsPlayed(int seatIndex, CardList2 cards) {
        if (!super.onCardsPlayed(seatIndex, cards)) {
            return false;
        }
        clearRoundState();
        ((TableState) state).setLeader(seatIndex);
        PromptLayer seat = getLocalSeat();
        seat.restoreCards(cards);
        seat.spriteList.setMode(1);
        seat.spriteList.arrange();
        getLocalSeat().setTableListener((TableListener) this);
        getLocalSeat().startCountdown(30.0f);
        feedback.start(30);
        ((TableState) state)
                .setPhase(2);
        engine.refresh();
        return true;
    }

    /**
     * The body is one byte, 1 for selected and 0 otherwise, sent as command -38.
     */
    public static void sendReadyFlag(boolean selected) {
        final MessageBody message = new MessageBody();
        message.writeByte((byte)(selected ? 1 : 0));
        final Command cmd = CommandFactory.create(message, -38);
        GameClient.getInstance().send(cmd);
    }

    /**
     * Refused in phases 1 and 100 with a refresh request. Choosing the lead (lastIfFresh), or a
     * selection after every seated player has acted, resets the non-leader active seats and moves
     * play to phase 4.
     */
    public final boolean selectSeat(int index, boolean lastIfFresh) {
        boolean canSelect = (getPhase() != 1 &&
                        getPhase() != 100);
        if (!canSelect) {
            RequestBuilder.requestRefresh();
            return false;
        }

        if (index == ((TableState)state).getLocalSeatIndex() || lastIfFresh) {
            this.clearTurn();
            TableSeat.hidePopups();
        }
        if (index == ((TableState)state).getLocalSeatIndex()) {
            ((TableState)state).setPhase(3);
        }
        ((TableState)state).markTurn(index, lastIfFresh);
        // The seat stays active only if it took the lead.
        this.seatAt(index).setActive(lastIfFresh);
        if (lastIfFresh || ((TableState)state).allSeatsActed()) {
            for (int seat = 0; seat < ((TableState)state)
                    .getSeatCount(); seat++) {
                if (this.seatAt(seat) != null
                        && this.seatAt(seat).isActive()
                        && seat != ((TableState)state)
                        .leaderIndex) {
                    this.seatAt(seat).resetForRound();
                }
            }
            ((TableState) this.state).setPhase(4);
            this.resetPile();
            feedback.stop();
        }
        engine.refresh();
        return true;
    }

    public final void submitSelection() {
        PromptLayer seat = this.getLocalSeat();
        CardList cardList = new CardList();
        for (CardSprite sprite : seat.spriteList) {
            if (sprite.selected) {
                cardList.addCard(new Card(sprite.rank,
                        sprite.suit));
            }
        }
        // Nothing selected shows a message. Otherwise legality is checked locally before anything
        // is sent.
        if (cardList.size() == 0) {
            MessageUtils.showToast(GameResources.context,
                    2131165498);
        } else if (((TableState) this.state)
                .canPlay(cardList)) {
            RequestBuilder.sendCards(cardList);
        } else {
            MessageUtils.showToast(GameResources.context,
                    2131165499);
        }
    }

    /**
     * An empty card list is how a pass is sent; playCards treats size 0 as a pass.
     */
    public static void clearSelection() {
        RequestBuilder.sendCards(new CardList());
    }

    /**
     * All highlights are cleared first. Then every hand sprite whose rank and suit match a
     * playable card is highlighted.
     */
    public final void highlightSelected() {
        CardList2 cardList = ((TableState) this.state)
                .getAvailableCards();
        PromptLayer seat = ((TableState) this.state)
                .getLocalSeat();
        for (int i = 0; i < seat.spriteList.size(); i++) {
            seat.spriteList.get(i)
                    .setHighlighted(false);
        }
        for (Card card : cardList) {
            for (int i = 0; i < seat.spriteList.size(); i++) {
                if (((CardSprite) seat.spriteList
                        .get(i)).rank == card.rank
                        && ((CardSprite) seat.spriteList
                        .get(i)).suit == card.suit) {
                    seat.spriteList.get(i)
                            .setHighlighted(true);
                }
            }
        }
    }

    /**
     * Message layout: leader seat (-1 = none), then records of seat index, card count and cards
     * until the message runs out. The local seat's cards are skipped because its hand is already
     * on the table.
     */
    public final void restoreState(MessageBody message) {
        super.beginRoundEnd();
        byte leader = message.readByte();
        while (message.hasRemaining()) {
            byte idx = message.readByte();
            byte seatCardCount = message.readByte();
            CardList seatCards = new CardList();
            for (int k = 0; k < seatCardCount; k++) {
                seatCards.add(Card.fromCode(message
                        .readByte()));
            }
            if (idx != ((TableState) this.state)
                    .getLocalSeatIndex()) {
                this.seatAt(idx).cards = seatCards;
                for (Card card : seatCards) {
                    this.seatAt(idx).spriteList.addCard(card.rank, card.suit);
                }
                this.seatAt(idx).spriteList.relayout();
            }
        }
        this.showScoreMessages();
        // If the active seat has finished, chips go first from the new leader, or from each losing
        // seat when there is no leader, to the finishing seat. The share for twos follows, with a
        // message after each step.
        if (getActiveSeat().isFinished()) {
            PromptLayer newleader = leader == -1 ? null : this.seatAt(leader);
            PromptLayer prevLeader = getActiveSeat();
            ((TableState) state).transferChips(prevLeader, newleader);
            showDeltaMessages("", "");
            ((TableState) state).distributeChips(prevLeader);
            showDeltaMessages(AppUtils.getString(GameResources.context, 2131165455), "");
            if (((TableState) state).leaderIndex != -1) {
                getActiveSeat().showLeaderWin();
            } else {
                getActiveSeat().showWin();
            }
        } else {
            // This branch reads seatAt(leaderIndex), so it relies on a leader having been set.
            PromptLayer activeSeat = getActiveSeat();
            ((TableState) state).penalizeLeader(activeSeat);
            showDeltaMessages("", "");
            seatAt(((TableState) state).leaderIndex).showLeaderLoss();
        }
        this.finishRound();
        ((TableState) state).setPhase(100);
        engine.refresh();
    }

    private void showDeltaMessages(String message_1, String message_2) {
        String mssgEmpt = "";


        // This is a reference comparison. String literals are interned, so a literal "" adds no
        // line break. Any other string, including an empty one built at run time, gets a newline
        // appended.
        if (message_1 != mssgEmpt)
            message_1 = message_1 + "\n";
        if (message_2 != mssgEmpt)
            message_2 = message_2 + "\n";

        for (int seatIdx = 0; seatIdx < ((TableState) this.state)
                .getSeatCount(); ++seatIdx) {
            if (!((TableState) this.state)
                    .isSeatEmpty(seatIdx)
                    && this.seatAt(seatIdx).isActive()) {
                if (this.seatAt(seatIdx).chipDelta < 0) {
                    this.seatAt(seatIdx)
                            .showMessage(message_1
                                    + AppUtils.formatMoney(this
                                    .seatAt(seatIdx).chipDelta)
                                    + " $");
                } else if (this.seatAt(seatIdx).chipDelta > 0) {
                    this.seatAt(seatIdx)
                            .showMessage(message_2
                                    + "+"
                                    + AppUtils.formatMoney(this
                                    .seatAt(seatIdx).chipDelta)
                                    + " $");
                }
            }
        }
    }

    /**
     * The penalized seat pays and the others are credited. Then the local hand stops taking input
     * and the round ends in phase 100.
     */
    public final void playCardsAt(int penalizedSeat, int chipsForPenalized) {
        clearTurn();
        ((TableState) state).penalizeOthers(
                penalizedSeat,
                chipsForPenalized);
        showDeltaMessages(AppUtils.getString(GameResources.context, 2131165471), "");
        PromptLayer localSeat = ((TableState) state).getLocalSeat();
        localSeat.spriteList.setDragEnabled(false);
        localSeat.spriteList.setSelectEnabled(false);
        localSeat.spriteList.setTouchEnabled(false);
        this.finishRound();
        ((TableState) state).setPhase(100);
        engine.refresh();
    }

    // Advances the turn past seats that have already passed.
    private void checkRoundEnd() {
        int attempts = 0;
        while (true) {
            ((TableState) state).advanceTurn();
            if (++attempts > 10) {
                break;
            }
            if (!((TableState) state).getCurrentSeat().hasPassed()) {
                return;
            }
        }
        engine.resync();
    }

    /**
     * Accepted only in phase 4. On the local turn every card must also be in the local hand.
     * Remote plays skip the hand check. A refused play asks the server for a refresh.
     */
    public final boolean playCards(CardList cards) {
        boolean scoreReset = false;
        boolean hasCardsInSeat = getPhase() == 4;
        if (hasCardsInSeat && isLocalTurn()) {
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
        clearTurn();
        if (isLocalTurn()) {
            resetSelection();
            CardSprite.touchEnabled = false;
            CardSprite.dragEnabled = false;
        }
        // An empty list is a pass. The turn moves on first, then the round is cleared once passes
        // reach one less than the seated count.
        if (cards.size() == 0) {
            this.getActiveSeat().setPassed();
            ((TableState) this.state).incrementPasses();
            checkRoundEnd();
            if (((TableState) this.state)
                    .isLastTurn()) {
                clearRoundState();
            }
            if (isFreshRound()) {
                clearPlayArea();
            }
        } else {
            if (cards.isSpecial()) {
                SoundBank.specialSound.play();
            }
            clearPlayArea();
            // turnState still names the seat that played, because the turn is advanced only after
            // applyPlay.
            int activeSeatIndex = this.state.turnState;
            if (activeSeatIndex == this.state
                    .getLocalSeatIndex()) {
                for (Card card : cards) {
                    CardSprite sprite = ((TableState) this.state)
                            .getLocalSeat()
                            .spriteList.findSprite(card.rank,
                            card.suit);

                    // A local play reuses the hand's own sprite, moving it from the hand list into
                    // the pile. A remote play builds new sprites at the seat's position.
                    this.b((org.anddev.andengine.d.c.e) sprite);
                    ((TableState) this.state)
                            .getLocalSeat()
                            .spriteList.remove(sprite);
                    this.cardPile.insertSprite(this.cardPile.size(),
                            sprite);
                }
                ((TableState) this.state)
                        .getLocalSeat()
                        .spriteList.relayout();
            } else {
                for (Card card : cards) {
                    CardSprite sprite = new CardSprite(
                            card.rank,
                            card.suit,
                            ((TableState) this.state).getSeat2(activeSeatIndex).spriteList.originX - 37.0f,
                            ((TableState) this.state).getSeat2(activeSeatIndex).spriteList.originY - 52.0f);

                    this.cardPile.insertSprite(this.cardPile.size(),
                            sprite);
                }
            }
            this.cardPile.arrange();
            scoreReset = ((TableState) this.state).applyPlay(cards);
            // When applyPlay returns true (the turn seat finished, or a non-leader played while a
            // leader is set), the turn does not advance and the pile is not reset.
            if (!scoreReset) {
                this.getActiveSeat().hideBubble();
                checkRoundEnd();
            }
        }
        if (!scoreReset) {
            this.resetPile();
        }
        engine.refresh();
        // Touch is switched back on after every accepted play. Drag stays off once a local play
        // has turned it off.
        CardSprite.touchEnabled = true;
        return true;
    }

    /**
     * Sprites are detached from the scene before the list is emptied.
     */
    private void clearPlayArea() {
        if (this.cardPile.size() != 0) {
            cardPile.detachSprites();
            while (!this.cardPile.isEmpty()) {
                this.cardPile.remove(0);
            }
        }
    }

    @Override
    public final boolean onSpriteEvent(CardSprite clickedSprite,
                                       org.anddev.andengine.e.a.a_2 pointerEvent) {
        // Case 0 runs its handling once per touch sequence, via touchHandled, and only on the
        // local turn in phase 4. The method always reports the event as consumed.
        switch (pointerEvent.e()) {
            case 0:
                if (!touchHandled
                        && getPhase() == 4
                        && this
                        .isLocalTurn()) {
                    this.touchHandled = true;
                    TableSeat.hidePopups();
                    TableSeat.hideHint();
                }
                break;
            case 1:
                ((TableState) this.state)
                        .getLocalSeat().spriteList
                        .onSpriteReleased(clickedSprite);
                break;
            case 2:
                ((TableState) this.state)
                        .getLocalSeat().spriteList
                        .onSpriteMoved(clickedSprite);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected final void onClear() {
        this.clearPlayArea();
    }
}
