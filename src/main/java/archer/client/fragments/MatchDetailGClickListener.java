/*
 * Shows or hides the fragment's tongSoBongWidget on each click, using the fragment's shared
 * toggleVisibility.
 */
package archer.client.fragments;

import android.view.View;

final class MatchDetailGClickListener implements View.OnClickListener
{
    final MatchDetailFragment fragment;

    MatchDetailGClickListener(MatchDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        MatchDetailFragment.toggleVisibility(fragment.tongSoBongWidget);
    }
}
