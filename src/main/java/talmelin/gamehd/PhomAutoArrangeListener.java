/*
 * Builds a card selection from the active hand and submits it when it splits fully into combos.
 * Selected sprites are collected into a sorted ComboFinder. Every card in the hand marked pending
 * 1 must also be in that selection, and its copy there is marked pending too. A valid selection
 * with no cards asks for confirmation through a ChoiceDialog, whose answer
 * PhomAutoArrangeDialogListener handles.
 */
package talmelin.gamehd;

import java.util.Iterator;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.board.GameResources;
import archer.client.board.CardList;
import archer.client.game.TableScene;
import archer.client.game.StackScene;
import archer.client.listeners.ClickListener;
import archer.client.utils.MessageUtils;
import archer.common.Card;
import archer.common.ComboFinder;

final class PhomAutoArrangeListener implements ClickListener {
    final PhomTableActivity activity;

    PhomAutoArrangeListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.clearSelection();
        StackScene scene = ((TableScene)this.activity.gameSession).getActiveHand();
        CardList sprites = scene.cardList;
        ComboFinder selected = new ComboFinder();
        Iterator<CardSprite> iterator = sprites.iterator();

        while(iterator.hasNext()) {
            CardSprite card = iterator.next();
            if (card.selected) {
                // New Card objects are inserted, so setting match.pending below changes cards held
                // by selected, not the hand's own cards.
                selected.insertSorted(new Card(card.rank, card.suit));
            }
        }

        // cards already locked in the hand must be part of the selection
        for (int index = 0; index < scene.cards.size(); ++index) {
            if (((Card)scene.cards.get(index)).pending == 1) {
                Card match = selected.findCard(((Card)scene.cards.get(index)).rank, ((Card)scene.cards.get(index)).suit);
                if (match == null) {
                    // One locked card missing from the selection rejects the whole selection; for
                    // example, two locked cards with only one of them selected gives null.
                    selected = null;
                    break;
                }

                match.pending = 1;
            }
        }

        if (selected != null) {
            // If allAssigned() is false after findBestSplit, the selection is rejected.
            selected.findBestSplit();
            if (!selected.allAssigned()) {
                selected = null;
            }
        }

        // An invalid selection shows a message, submits nothing and gives back the turn's buttons.
        if (selected == null) {
            MessageUtils.showResourceMessage(GameResources.activity, R.string.notify_phom_submit_invalid_combo);
            this.activity.onReset();
        } else if (selected.size() > 0) {
            ((TableScene)this.activity.gameSession).submitCards(selected);
        } else {
            // Reached only when the selection passed both checks but holds no cards.
            String message = this.activity.getResources().getString(2131165503);
            this.activity.seatDialog = new ChoiceDialog(this.activity, message);
            this.activity.seatDialog.showAtCenter(this.activity.contentLayout);
            this.activity.seatDialog.setListener(new PhomAutoArrangeDialogListener(this));
        }

    }
}
