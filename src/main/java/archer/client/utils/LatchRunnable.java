/*
 * Runs the wrapped runnable and then always counts the latch down, even if the runnable throws, so
 * runAndWait's wait is released.
 */
package archer.client.utils;

import java.util.concurrent.CountDownLatch;

final class LatchRunnable implements Runnable {

	private final CountDownLatch cd;
	private final Runnable r;

	LatchRunnable(CountDownLatch latch, Runnable r) {
		cd = latch;
		this.r = r;
	}

	@Override
	public final void run() {
		try {
			r.run();
		} finally {
			cd.countDown();
		}
	}

}
