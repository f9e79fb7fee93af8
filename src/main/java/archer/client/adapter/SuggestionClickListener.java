/*
 * Handles a click on a suggestion row by casting the owning ItemListAdapter's context to
 * AppSuggessionsActivity and asking it to remove the app at the stored position. That adapter must
 * therefore be built with that activity.
 */
package archer.client.adapter;

import android.view.View;

import talmelin.gamehd.AppSuggessionsActivity;

final class SuggestionClickListener implements View.OnClickListener {
	private final int position;
	final ItemListAdapter owner;

	SuggestionClickListener(ItemListAdapter itemListAdapter, int position) {
		this.owner = itemListAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		AppSuggessionsActivity context = (AppSuggessionsActivity) this.owner.context;
		context.removeApp(this.position);
	}
}
