/*
 * Shows or hides the fragment's scoreWidget on each click, using the fragment's shared
 * toggleVisibility.
 */
package archer.client.fragments;

import android.view.View;

final class MatchDetailHClickListener implements View.OnClickListener
{
    final MatchDetailFragment fragment;

    MatchDetailHClickListener(MatchDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        MatchDetailFragment.toggleVisibility(fragment.scoreWidget);
    }
}
