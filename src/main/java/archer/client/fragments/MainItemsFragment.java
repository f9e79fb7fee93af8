/*
 * Builds the main menu grid. It adds optional items for the event, soccer and lode features, then
 * a fixed set of items, each with a label, an item code and normal and pressed icons, and hands
 * taps to MenuClickListener. On resume it refreshes the badge on item 9 from
 * MainActivity.selectedCategory.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import archer.client.utils.ServerConfig;

import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;

import org.game.net.client.GameClient;

public class MainItemsFragment extends Fragment {
    MyHorizontalLayout itemLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView itemView = (HorizontalScrollView)inflater.inflate(2130903155, container, false);
        itemLayout = (MyHorizontalLayout) itemView.findViewById(R.id.HorizontalLayout);

        // Feature flags are read once per view creation, so a change only shows after the view is
        // rebuilt.
        boolean soccerEnabled = GameClient.getInstance().getFeatures().isSoccerEnabled();
        boolean lodeEnabled = GameClient.getInstance().getFeatures().isLodeEnabled();
        if (ServerConfig.hasEvent) {
            itemLayout.addItem(2131165359, 18, 2130837713, 2130837714);
        }
        if (soccerEnabled) {
            itemLayout.addItem(2131165352, 21, 2130837770, 2130837771);
        }
        if (lodeEnabled) {
            itemLayout.addItem(2131165351, 22, 2130837756, 2130837757);
        }
        // These eighteen items are always added; addItem alternates them between its two child
        // layouts by count.
        itemLayout.addItem(2131165336, 19, 2130837724, 2130837725);
        itemLayout.addItem(2131165337, 20, 2130837726, 2130837727);
        itemLayout.addItem(2131165338, 17, 2130837722, 2130837723);
        itemLayout.addItem(2131165342, 0, 2130837732, 2130837733);
        itemLayout.addItem(2131165343, 4, 2130837736, 2130837737);
        itemLayout.addItem(2131165348, 5, 2130837738, 2130837739);
        itemLayout.addItem(2131165345, 2, 2130837744, 2130837745);
        itemLayout.addItem(2131165346, 1, 2130837720, 2130837721);
        itemLayout.addItem(2131165349, 6, 2130837728, 2130837729);
        itemLayout.addItem(2131165344, 3, 2130837734, 2130837735);
        itemLayout.addItem(2131165339, 14, 2130837742, 2130837743);
        itemLayout.addItem(2131165340, 15, 2130837730, 2130837731);
        itemLayout.addItem(2131165347, 7, 2130837740, 2130837741);
        itemLayout.addItem(2131165354, 10, 2130837751, 2130837752);
        itemLayout.addItem(2131165353, 9, 2130837754, 2130837755);
        itemLayout.addItem(2131165355, 11, 2130837767, 2130837768);
        itemLayout.addItem(2131165350, 8, 2130837790, 2130837791);
        itemLayout.addItem(2131165356, 12, 2130837758, 2130837759);
        // one more item when an odd number of the optional items is shown
        if ((lodeEnabled ^ ServerConfig.hasEvent) ^ soccerEnabled) {
            // Example: with only soccer enabled there are 1 + 18 = 19 items, so this item makes
            // 20, ten in each child layout; with two optional items the total is already 20.
            // Passing -1 gives this item no pressed icon.
            itemLayout.addItem(2131165357, 13, 2130837707, -1);
        }

        itemLayout.setItemListener(new MenuClickListener(MainItemsFragment.this));

        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBadgeCount(MainActivity.selectedCategory);
    }

    public final void setBadgeCount(int count) {
        // Item 9 is always added above, so the badge button exists once onCreateView has run.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), 2130968576);
        Button v = itemLayout.getBadgeButton();
        // A positive count shows the number with the loaded animation; zero or less hides the
        // badge.
        if (count > 0) {
            v.setVisibility(View.VISIBLE);
            v.setText(String.valueOf(count));
            v.setAnimation(animation);
        } else {
            v.clearAnimation();
            v.setVisibility(View.INVISIBLE);
        }
    }
}
