// Stand-in for Facebook Android SDK 3.x com.facebook.RequestBatch: a batch of Graph API requests.
// Requests are only made with an open session, which never exists here, so nothing is sent.
package com.facebook;

public class RequestBatch {

	public void add(Request request) {
	}

	public void executeAsync() {
	}
}
