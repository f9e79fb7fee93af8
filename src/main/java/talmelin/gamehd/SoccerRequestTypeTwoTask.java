/*
 * Runnable that sends type byte 2 with the given id through RequestBuilder.sendByteInt;
 * SoccerRequestTypeOneTask uses 1.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class SoccerRequestTypeTwoTask implements Runnable {

	final SoccerActivity activity;
	private final int id;

	SoccerRequestTypeTwoTask(SoccerActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void run() {
		RequestBuilder.sendByteInt((byte) 2, id);
	}

}
