/*
 * Keeps one seat's hand on the table as a sprite list (cardList) mirrored by a model list (cards,
 * used as a ComboFinder), plus two side lists, leftStack and rightStack. Adding, removing and
 * loading cards update the model and the running total timeLeft. updateOrder then asks ComboFinder
 * for its best split and, when that total has dropped, re-sorts the sprites so that groups 1 to 3
 * lead, each card marked with its group. placeAt stores the orientation and picks one of four
 * layouts, which set the position, spacing and draw order of the three lists; alignStacks later
 * fills rightStack with the groups and shifts leftStack clear of it. phase and stage hold the
 * current and previous state codes, which changeState swaps.
 */
package archer.client.game;

import archer.client.board.TableSeat;
import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.view.board.CardStack;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.match.SeatPlayer;
import archer.client.utils.HudButtons;
import archer.common.ComboFinder;
import archer.common.Card;
import archer.common.CardList2;

import java.util.ArrayList;

// Scene with the table cards and two side stacks, laid out per orientation
public final class StackScene extends TableSeat {
    public CardList leftStack = new CardList();
    public CardStack rightStack = new CardStack();
    public int moves = 0;
    /**
     * Running total compared against ComboFinder.bestTotal; it is set to 1000 before a fresh
     * ordering, raised by addItem by the added card's rank and lowered by removeItem by the
     * removed card's rank.
     */
    private int timeLeft;
    /** Card points left at the end of a hand (9999: no meld); -1 until the seat reports. */
    public int score = -1;
    /** The last change of money, shown by the table after each settlement. */
    public int points;
    /** The seat's place at the end of a hand, 0 the winner. */
    private int rank;
    /** Where the seat sits: 0 bottom (the local player), 1 right, 2 top, 3 left. */
    private int orientation;
    /**
     * Current state code; changeState moves the old value into stage before overwriting it.
     */
    private int phase;
    /**
     * Previous state code, which retry switches back to.
     */
    private int stage;
    
    public StackScene(SeatPlayer player) {
        super(player);
    }
    
    @Override
    public final boolean detach() {
        // Sprites are detached only when the base seat reports that it detached; otherwise nothing
        // changes and false is returned.
        if (super.detach()) {

            cardList.detachSprites();
            leftStack.detachSprites();
            rightStack.detachSprites();
            
            return true;
        }
        
        return false;
    }
    
    
    public final boolean isGameOver() {
        // True only while phase holds 9999; retry then restarts from stage 4.
        return phase == 4 + 9995;
    }

    @Override
    public final void reset() {
        super.reset();
        phase = -1;
        moves = 0;
        score = -1;
        // Resets the combo finder
        cards = new ComboFinder();
        clearMain();
        // clearMain empties cardList; both side stacks are detached and emptied one index at a
        // time, and rightStack gets a fresh groups list so no earlier group survives. stage and
        // timeLeft keep their values.
        leftStack.detachSprites();
        while (leftStack.size() > 0) leftStack.remove(0);
        
        rightStack.detachSprites();
        while (rightStack.size() > 0) rightStack.remove(0);
        rightStack.groups = new ArrayList<>();
    }
    
    public final void toLoading() {
        changeState(5);
    }
    
    public final void toResult() {
        changeState(7);
    }
    
    public final void retry() {
        // changeState(stage) swaps the two codes. Example: phase 5, toResult gives stage 5 and
        // phase 7, and retry gives stage 7 and phase 5. After game over, stage is forced to 4, so
        // phase becomes 4 and stage 9999.
        if (isGameOver()) stage = 4;
        changeState(stage);
    }
    
    public final void resetCounts() {
        // Every sprite drops the marker of its old group and goes back to group 0, so updateOrder
        // marks only the groups of the new split.
        for (final CardSprite item : cardList) {
            item.clearMarker(item.group);
            item.group = 0;
        }
    }
    
    public final void updateOrder() {
        ((ComboFinder) cards).findBestSplit();

        // Re-sorts only when the new best total is below the running one. Example: onStart sets
        // 1000 and bestTotal 23 sorts and stores 23; adding a rank 5 card makes 28, and the next
        // call re-sorts only if bestTotal is then below 28, not if it equals 28.
        if (timeLeft > ((ComboFinder) cards).bestTotal) {            
            timeLeft = ((ComboFinder) cards).bestTotal;

            resetCounts();
            
            // The index where the next card is moved to
            int target = 0;
            // Each placed card lands at target and target only grows, so with rank and suit unique
            // in the hand the found index lies at or after target; moving a card from item to
            // target leaves the cards already placed where they are.
            for (int r = 1; r < 4; ++r) {
                 // Cards of groups 1 to 3 go to the start, in group order
                 for (int i = 0; i < cards.size(); ++i) {
                     if (((Card) cards.get(i)).group == r) {
                         final int item = cardList.indexOf(((Card) cards.get(i)).rank, ((Card) cards.get(i)).suit);
                         
                         final CardSprite card = cardList.get(item);
                         card.group = r;
 
                         // A new marker sprite is built from GameResources.getPhom() for each
                         // grouped card and passed to setMarker with the group number.
                         final org.anddev.andengine.d.e.b sprite = new org.anddev.andengine.d.e.b(0, 0, GameResources.getPhom());
                         sprite.b(r);
                         card.setMarker(r, sprite, 1, 40);

                         if (item != target) {
                             cardList.remove(item);
                             cardList.insertCard(target, card);
                         }
                         
                         target += 1;
                     }
                 }
            }
                  
            // Ungrouped cards follow the grouped ones
            for (int i = 0; i < cards.size(); ++i) {
                // resetCounts already set every sprite to group 0, so these cards follow the
                // grouped block in the order they have in cards.
                if (((Card) cards.get(i)).group == 0) {
                    final int item = cardList.indexOf(((Card) cards.get(i)).rank, ((Card) cards.get(i)).suit); 
                    if (item != target) {
                        final CardSprite card = cardList.get(item);
                        cardList.remove(item);
                        cardList.insertCard(target, card);
                    }
                    
                    target += 1;
                }
            }
                
                cardList.arrange();
                
                cardList.arrange();
        }
    }
    
    public final void clearMain() {
        // Sprites are detached before the entries are removed, so none stay on the scene without
        // an entry.
        cardList.detachSprites();
        while (cardList.size() > 0) cardList.remove(0);
    }
    

    @Override
    public final void attachTo(org.anddev.andengine.d.c.b scene) {
        super.attachTo(scene);
        cardList.attachTo(scene);
        leftStack.attachTo(scene);
        rightStack.attachTo(scene);
    }

    public final void show(TableListener listener) {
        // The list becomes visible and gets its listener, touch and selection before refresh, and
        // only then is enabled; hide turns off visibility, touch and enabling but keeps the
        // listener.
        cardList.setShown(true);
        cardList.setListener(listener);
        cardList.setTouchable(true);
        cardList.setSelectable(true);
        
        cardList.refresh();
        
        cardList.setEnabled(true);
    }
    
    public final void hide() {
        cardList.setShown(false);
        cardList.setTouchable(false);
        cardList.setEnabled(false);
    }

    protected final void layoutCenter() {
        
        // Example: with scaledWidth 800, cardList sits at x 450 with 70 between cards, leftStack
        // 40 above it and rightStack 50 above it, its groups stepped 30 downward.
        cardList.x = (GameResources.scaledWidth + 100) / 2;
        cardList.y = 370;
        cardList.spacing = (GameResources.scaledWidth - 100) / 10;
        cardList.stepY = 0;
        
        leftStack.x = cardList.x;
        leftStack.y = cardList.y - 40;
        leftStack.spacing = 30;
        leftStack.stepY = 0;
        
        rightStack.x = cardList.x;
        rightStack.y = cardList.y - 50;
        rightStack.offsetX = 0;
        rightStack.offsetY = 30;
        rightStack.spacing = 30;
        rightStack.stepY = 0;
        
        bubbleX = leftStack.x;
        bubbleY = leftStack.y;
        
        // cardList is drawn over rightStack, which is drawn over leftStack.
        cardList.zOrder = 50;
        leftStack.zOrder = 30;
        rightStack.zOrder = 40;
    }
    
    protected final void layoutLeftSide() {
        
        // Relative to the seat's x, the cards run down from y 240, 30 apart; leftStack sits 30
        // further out, and rightStack sits 15 inward with its groups offset 30 sideways.
        cardList.x = x - 37 - 50;
        cardList.y = 240;
        cardList.spacing = 0;
        cardList.stepY = 30;
        
        leftStack.x = cardList.x - 30;
        leftStack.y = cardList.y;
        leftStack.spacing = 0;
        leftStack.stepY = 30;
        
        rightStack.x = cardList.x + 15;
        rightStack.y = cardList.y;
        rightStack.offsetX = 30;
        rightStack.offsetY = 0;
        rightStack.spacing = 0;
        rightStack.stepY = 30;
        
        bubbleX = leftStack.x;
        bubbleY = leftStack.y;
        
        cardList.zOrder = 20;
        leftStack.zOrder = 0;
        rightStack.zOrder = 10;
    }
    
    protected final void layoutBottom() {
        
        // Cards are centred horizontally at y plus 97, with leftStack 30 below and rightStack 15
        // above, its groups stepped 30 upward.
        cardList.x = GameResources.scaledWidth / 2;
        cardList.y = y + 52 + 45;
        cardList.spacing = 30;
        cardList.stepY = 0;
        
        leftStack.x = GameResources.scaledWidth / 2;
        leftStack.y = cardList.y + 30;
        leftStack.spacing = 30;
        leftStack.stepY = 0;
        
        rightStack.x = cardList.x;
        rightStack.y = cardList.y - 15;
        rightStack.offsetX = 0;
        rightStack.offsetY = -30;
        rightStack.spacing = 30;
        rightStack.stepY = 0;
        
        bubbleX = leftStack.x;
        bubbleY = leftStack.y;
        
        cardList.zOrder = 0;
        leftStack.zOrder = 20;
        rightStack.zOrder = 10;
    }
    
    protected final void layoutRightSide() {
        
        // Mirror of layoutLeftSide: the same distances with every horizontal offset reversed.
        cardList.x = x + 37 + 50;
        cardList.y = 240;
        cardList.spacing = 0;
        cardList.stepY = 30;
        
        leftStack.x = cardList.x + 30;
        leftStack.y = cardList.y;
        leftStack.spacing = 0;
        leftStack.stepY = 30;
        
        rightStack.x = cardList.x - 15;
        rightStack.y = cardList.y;
        rightStack.offsetX = -30;
        rightStack.offsetY = 0;
        rightStack.spacing = 0;
        rightStack.stepY = 30;
        
        bubbleX = leftStack.x;
        bubbleY = leftStack.y;
        
        cardList.zOrder = 0;
        leftStack.zOrder = 20;
        rightStack.zOrder = 10;
    }

    public final void onStart(CardList2 order) {
        setCards(order);
        
        cardList.setDisplayMode(1);
        
        // 1000 starts the running total high, so updateOrder sorts the new hand whenever bestTotal
        // is below 1000.
        timeLeft = 1000;
        updateOrder();
    }
    
    public final void alignStacks(ComboFinder order) {
        // For each group 1 to 3, the group's first card opens a new group in rightStack with
        // startGroup, later cards join it, and each new sprite is tagged with the group number.
        for (int r = 1; r < 4; ++r) {
            boolean first = true;
            
            for (int i = 0; i < order.size(); ++i) {
                if (order.get(i).group == r) {
                    
                    if (first) {
                        first = false;
                        rightStack.startGroup(order.get(i).rank, order.get(i).suit);
                    } else {
                        rightStack.addCard(order.get(i).rank, order.get(i).suit);
                    }
                    
                    ((CardSprite) rightStack.get(rightStack.size() - 1)).group = r;
                }
            }
        }
        
        rightStack.finishLayout();
        
        // Orientation 1 sets cardList x to scaledWidth minus 37, 2 sets its y to 52, 3 sets its x
        // to 37, and 0 keeps the layout.
        switch (orientation) {
        case 1:
            cardList.x = GameResources.scaledWidth - 37;
            break;
        case 2:
            cardList.y = 52;
            break;
        case 3:
            cardList.x = 37;
            break;
        default:
            break;
        }
        
        // With either stack empty there is nothing to separate, and leftStack is not rearranged.
        if (leftStack.size() == 0 || rightStack.size() == 0) return;
        
        // Moves the left stack clear of the right stack, or leaves it as it is
        switch (orientation) {
        case 0:
            // Shifts only when the gap is under 30. Example: S() 300 against getEndY() 320 gives
            // 300 > 290, so y drops by 300 − 320 + 30 = 10. With no shift, the method returns
            // without calling arrange.
            if (leftStack.get(0).S() > rightStack.getEndY() - 30) {
                leftStack.y -= leftStack.get(0).S() - rightStack.getEndY() + 30;
                break;
            }
            return;
            
        case 1:
            if (leftStack.get(0).R() > rightStack.getEndX() - 30) {
                leftStack.x -= leftStack.get(0).R() - rightStack.getEndX() + 30;
                break;
            }
            return;
            
        case 2:
            if (leftStack.get(0).S() < rightStack.getEndY() + 30) {
                leftStack.y -= leftStack.get(0).S() - rightStack.getEndY() - 30;
                break;
            }
            return;
            
        case 3:
            cardList.x = 37;
            
            if (leftStack.get(0).R() < rightStack.getEndX() + 30) {
                leftStack.x -= leftStack.get(0).R() - rightStack.getEndX() - 30;
                break;
            }
            return;

        default:
            break;
        }
        
        leftStack.arrange();
    }
    
    public final void loadLayout(ComboFinder opponents, ComboFinder mycards, ComboFinder chest, ComboFinder p3store) {

        // Detaches both stacks and renews the groups list, then refills leftStack from opponents
        // and cardList from p3store.
        clearStacks();
        for (int i = 0; i < opponents.size(); ++i) {
            final Card item = opponents.get(i);
            leftStack.addCard(item.rank, item.suit);
        }
        
        for (int i = 0; i < p3store.size(); ++i) {
            final Card item = p3store.get(i);
            cardList.addCard(item.rank, item.suit);
        }
        // p3store itself becomes the model, so later changes to cards also change the caller's
        // list.
        cards = p3store;
        
        // Marks these cards and hands their sprites to the HUD
        for (final Card item : chest) {
            // Each card listed in chest is flagged pending in the model, and its sprite is handed
            // to HudButtons.addPanel.
            cards.findCard(item.rank, item.suit).pending = 1;
            
            final CardSprite sprite = cardList.findCard(item.rank, item.suit);
            HudButtons.addPanel(sprite);
        }
        
        leftStack.arrange();
        
        // The total restarts at 1000 so that updateOrder sorts the loaded hand.
        timeLeft = 1000;
        updateOrder();
        
        // rightStack is filled only when mycards has cards.
        if (mycards.size() > 0) {
            alignStacks(mycards);
        }
    }
    

    public final void resetTime() {
        timeLeft = 1000;
    }

    public final void addItem(Card item) {
        // The model gets the card in sorted order, and the total rises by its rank.
        cards.insertSorted(item);
        timeLeft += item.rank;
        
        final byte count = item.rank;
        final byte suite = (byte) item.suit;

        // Inserts before the trailing ungrouped cards with a higher value
        int i = cardList.size();
        while (i > 0 && cardList.get(i - 1).group == 0 && cardList.get(i - 1).rank > count) --i;
        
        // i was found by scanning back over trailing ungrouped sprites of higher rank; trailing
        // ranks 3, 7, 9 and a new 5 put it just before the 7, and a grouped sprite stops the scan.
        final CardSprite sprite = new CardSprite(item.rank, item.suit, HudButtons.centerOffset, 187.0F);
        cardList.insertCard(i, sprite);
        
        cardList.arrange();
        cardList.arrange();
        // Re-sorts only if the new best total is below the raised running total.
        updateOrder();
    }
    

    // Stops the table and locks every grouped card
    public final void lockItems() {
        ((ComboFinder) cards).findBestSplit();
        
        // The split is recomputed without touching timeLeft or the order, and cardList stops
        // moving before the grouped sprites are locked.
        cardList.stopMoving();

        for (int i = 0; i < ((ComboFinder) cards).size(); ++i) {
            if (((ComboFinder) cards).get(i).group != 0) {
                final Card card = ((ComboFinder) cards).get(i);
                cardList.findCard(card.rank, card.suit).setLocked(true);
            }
        }
        cardList.arrange();
    }
    
    
    // Removes a card from the list and subtracts its value from the total
    public final void removeItem(byte count, byte suite) {
        // Only the total and the model change here; cardList is not touched.
        timeLeft -= count;
        final Card item = cards.findCard(count, suite);
        cards.remove(item);
    }

    /** Positions 0 to 3 go round from the bottom to the right, top and left. */
    @Override
    public final void placeAt(int position) {
        // Position 0 uses layoutCenter, 1 layoutLeftSide, 2 layoutBottom and any other value
        // layoutRightSide; orientation keeps the number for alignStacks.
        slot = position;
        orientation = position;
        layoutFor(position, 4);
        switch (position) {
        case 0:
            layoutCenter();
            break;
        case 1:
            layoutLeftSide();
            break;
        case 2:
            layoutBottom();
            break;
        default:
            layoutRightSide();
            break;
        }
    }

    private void changeState(int next) {
        // Only one earlier state is kept, so two calls in a row lose the older one.
        stage = phase;
        phase = next;
    }

    /** Empties the discards and the melds. */
    public final void clearStacks() {
        // Sprites leave the scene and the groups are dropped, but the entries of both stacks stay
        // in place.
        leftStack.detachSprites();
        rightStack.detachSprites();
        rightStack.groups = new ArrayList<>();
    }

    /** Selects the grouped cards of the hand, the melds the player may lay down. */
    public final void prepareShow() {
        // Resetting the total to 1000 makes updateOrder rebuild the groups before they are
        // selected.
        resetTime();
        updateOrder();
        for (final CardSprite card : cardList) {
            card.setSelected(card.group != 0);
        }
        cardList.arrange();
    }

    /** The melds are down: the rest of the hand is unselected. */
    public final void finishShow() {
        // The selection is cleared first, then the hand is grouped and sorted again.
        for (final CardSprite card : cardList) {
            card.setSelected(false);
        }
        resetTime();
        updateOrder();
        cardList.arrange();
    }

    /** Lays the hand out again after a grouped card left it. */
    public final void refreshHand() {
        // Markers and groups are cleared first; if bestTotal is 1000 or more, updateOrder skips
        // its branch and the cards stay unmarked.
        resetCounts();
        resetTime();
        updateOrder();
    }

    public final void setStatusText(String text) {
        nameText.a(text);
    }

    public final void showWin() {
        showBubble(5);
    }

    public final void showLose() {
        showBubble(7);
    }

    /** Shows the place badge (Nhat .. Bet). */
    public final void setRank(int rank) {
        // The stored rank is also the number passed to showBubble.
        this.rank = rank;
        showBubble(rank);
    }

    public final int getRank() {
        return rank;
    }

    public final void changeMoney(int amount) {
        // points keeps only the latest amount; addMoney receives the same value.
        points = amount;
        addMoney(amount);
    }
}
