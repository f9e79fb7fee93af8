/*
 * Sends a single request kind, -21, through RequestBuilder each time it runs.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class LeaderBoardMainRefresher implements Runnable {
	final LeaderBoardMainActivity activity;

	LeaderBoardMainRefresher(LeaderBoardMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RequestBuilder.sendKind((byte) -21);
	}
}
