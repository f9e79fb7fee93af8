// Stand-in for Facebook Android SDK 3.x com.facebook.RequestBatch: a batch of Graph API requests,
// answered by the stand-in (see Request) on the main thread, after the caller's code has run.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
	private final List<Request> requests = new ArrayList<Request>();

	public void add(Request request) {
		requests.add(request);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Request request : requests) {
					request.execute();
				}
			}
		});
	}
}
