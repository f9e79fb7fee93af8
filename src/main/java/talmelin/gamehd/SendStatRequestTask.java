/*
 * Runnable that sends type byte 4 with the held value through RequestBuilder.sendByteInt. The long
 * is narrowed to an int, keeping its low 32 bits.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class SendStatRequestTask implements Runnable {

	final SoccerbetStatActivity activity;
	private final long value;

	SendStatRequestTask(SoccerbetStatActivity activity, long value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		RequestBuilder.sendByteInt((byte) 4, (int) value);
	}

}
