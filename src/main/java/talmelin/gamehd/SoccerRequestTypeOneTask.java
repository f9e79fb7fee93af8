/*
 * Runnable that sends type byte 1 with the given id through RequestBuilder.sendByteInt;
 * SoccerRequestTypeTwoTask differs only in using 2.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class SoccerRequestTypeOneTask implements Runnable {

	final SoccerActivity activity;
	private final int id;

	SoccerRequestTypeOneTask(SoccerActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void run() {
		RequestBuilder.sendByteInt((byte) 1, id);
	}

}
