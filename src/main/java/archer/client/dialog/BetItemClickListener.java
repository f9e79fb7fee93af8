/*
 * Handles a click on a BetDialog row by adding, incrementing or removing that position in the
 * dialog's parallel lists, then rebuilding and displaying the summary text. Counted kinds cycle
 * through counts 1 up to their maximum on repeated clicks. Any other kind toggles on and off.
 */
package archer.client.dialog;

import android.view.View;
import android.widget.AdapterView;

import archer.common.game.TileType;

final class BetItemClickListener implements AdapterView.OnItemClickListener {
    final BetDialog owner;

    BetItemClickListener(BetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The first click on a position adds it with count 1.
        if (!owner.selectedIndices.contains(position)) {
            owner.selectedIndices.add(position);
            owner.selectedCounts.add(1);
        } else {
            switch (TileType.values()[position]) {
                case ThienKhai:
                case Chiu:
                case Tom:
                case Leo:
                case Bon:
                    // Counted bets go up by one per click; past the maximum they are deselected
                    int indexOf = owner.selectedIndices.indexOf(position);
                    int intValue = (Integer) owner.selectedCounts.get(indexOf);
                    // The maximum count is 5 for ThienKhai and 4 for the other counted kinds.
                    // Example: Tom clicked five times goes 1, 2, 3, 4 and is then removed.
                    if (intValue == (TileType.values()[position] != TileType.ThienKhai ? 4 : 5)) {
                        // The int argument selects the positional remove, so both lists lose the
                        // same slot and stay parallel.
                        owner.selectedIndices.remove(indexOf);
                        owner.selectedCounts.remove(indexOf);
                    } else {
                        owner.selectedCounts.set(indexOf, intValue + 1);
                    }
                    break;
                default:
                    // A non-counted kind is deselected on its second click.
                    int indexOf2 = owner.selectedIndices.indexOf(position);
                    owner.selectedIndices.remove(indexOf2);
                    owner.selectedCounts.remove(indexOf2);
                    break;
            }
        }
        // The summary is rebuilt from scratch after every change.
        owner.selectionBuilder = BetDialog.buildSelectionText(owner.selectedIndices, owner.selectedCounts);
        owner.selectionView.setText(owner.selectionBuilder.toString());
    }
}
