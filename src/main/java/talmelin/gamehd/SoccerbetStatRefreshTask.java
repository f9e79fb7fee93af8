/*
 * Runnable that sends the stat screen's statType, narrowed to a byte, through
 * RequestBuilder.sendFlagByte.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class SoccerbetStatRefreshTask implements Runnable {

	final SoccerbetStatActivity activity;

	SoccerbetStatRefreshTask(SoccerbetStatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestBuilder.sendFlagByte((byte) activity.statType);
	}

}
