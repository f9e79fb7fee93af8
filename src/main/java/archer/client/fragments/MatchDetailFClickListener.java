/*
 * Shows or hides the fragment's chapbongWidget on each click, using the fragment's shared
 * toggleVisibility.
 */
package archer.client.fragments;

import android.view.View;

final class MatchDetailFClickListener implements View.OnClickListener
{
    final MatchDetailFragment fragment;

    MatchDetailFClickListener(MatchDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        MatchDetailFragment.toggleVisibility(fragment.chapbongWidget);
    }
}
