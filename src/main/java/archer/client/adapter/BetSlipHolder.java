/*
 * Caches the five child views of one bet slip row so a recycled row skips findViewById.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BetSlipHolder {
	TextView titleView;
	TextView subtitleView;
	TextView infoView;
	TextView valueView;
	ImageView actionIcon;
}
