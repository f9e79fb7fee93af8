/*
 * Shows a player's items in a grid, with three buttons (avatar, asset, wand) acting as tabs that
 * choose which item type is listed. Each button carries its ItemType as a view tag. A touch stores
 * that tag in selectedTab and posts a refresh task. setItems then fills the grid and, when the
 * list is empty, picks a message by tab and by whether the profile is the viewer's own. Tapping an
 * item opens an ItemDialog for it. The host must be a ProfileActivity, which supplies the player
 * name and the ownership check.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import archer.client.adapter.AvatarAdapter;
import archer.client.dialog.ItemDialog;
import archer.client.utils.AppUtils;
import archer.common.CountdownInfo;
import archer.common.game.ItemType;

public class PlayerAssetFragment extends Fragment implements View.OnTouchListener, AdapterView.OnItemClickListener {
	private GridView assetGrid;
	private ItemDialog itemDialog;
	private Button avatarButton;
	private Button assetButton;
	private Button wandButton;
	ItemType selectedTab;
	private TextView emptyView;

	/**
	 * Static accessor that lets helper tasks read the profile's player name from the host
	 * ProfileActivity; the cast fails if the fragment is hosted by any other activity.
	 */
	static String getPlayerName(PlayerAssetFragment fragment) {
		return ((ProfileActivity) fragment.getActivity()).dismissDialogs();
	}

	private boolean isSelf() {
		return ((ProfileActivity) getActivity()).isOwnProfile();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_profile2, container, false);
		assetGrid = (GridView) v.findViewById(R.id.player_asset_grid);
		assetGrid.setEmptyView((TextView) v.findViewById(R.id.empty_item));
		assetGrid.setOnItemClickListener(this);
		avatarButton = (Button) v.findViewById(R.id.avatar_btn);
		avatarButton.setTag(ItemType.Avatar);
		avatarButton.setOnTouchListener(this);
		assetButton = (Button) v.findViewById(R.id.asset_btn);
		assetButton.setTag(ItemType.Asset);
		assetButton.setOnTouchListener(this);
		wandButton = (Button) v.findViewById(R.id.wand_btn);
		wandButton.setTag(ItemType.Wand);
		wandButton.setOnTouchListener(this);
		// Avatar is the starting tab: its button is shown pressed and selectedTab matches it
		// before the first update task is posted.
		avatarButton.setPressed(true);
		selectedTab = ItemType.Avatar;
		AppUtils.postToActivity(v, new PlayerAssetUpdateTask(this));
		emptyView = (TextView) v.findViewById(R.id.empty_item);
		return v;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a press on a button that is not already pressed switches tabs, so touching the
		// current tab reloads nothing. The pressed state is kept by hand as the tab marker: all
		// three buttons are cleared, then the touched one is set.
		if (event.getAction() == MotionEvent.ACTION_DOWN && !v.isPressed()) {
			avatarButton.setPressed(false);
			assetButton.setPressed(false);
			wandButton.setPressed(false);
			v.setPressed(true);
			selectedTab = (ItemType) v.getTag();
			AppUtils.postToActivity(v, new PlayerAssetRefreshTask(this));
		}
		// Consuming every touch stops the buttons' own touch handling, which would otherwise
		// change the pressed marker when the finger lifts.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CountdownInfo ci = (CountdownInfo) parent.getItemAtPosition(position);
		itemDialog = new ItemDialog(getActivity(), ci, isSelf(), selectedTab);
		itemDialog.show();
	}

	public final void setItems(List<CountdownInfo> items) {
		// Null and empty lists are treated alike. For example, an empty list on the Wand tab of
		// another player's profile shows the other-player wand text in the empty view, which the
		// grid displays when its adapter has no items.
		if (items == null || items.size() == 0) {
			if (selectedTab == ItemType.Asset) {
				emptyView.setText(getResources().getString(isSelf() ? R.string.player_no_game_asset : R.string.other_player_no_game_asset));				
			} else 
				if (selectedTab == ItemType.Wand) {
					emptyView.setText(getResources().getString(isSelf() ? R.string.player_no_wand_item : R.string.other_player_no_wand_item));				
				} else 
					if (selectedTab == ItemType.Avatar) {
						emptyView.setText(getResources().getString(isSelf() ? R.string.player_no_game_avatar : R.string.other_player_no_game_avatar));
					}
		}

		assetGrid.setAdapter(new AvatarAdapter(getActivity(), items));
	}

	public final void showToast() {
		((BaseActivity) getActivity()).showProgress(R.string.msg_error_update_friend);
	}
}
