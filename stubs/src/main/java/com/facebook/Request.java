// Stand-in for Facebook Android SDK 3.x com.facebook.Request: a Graph API request; it is never sent
// (see RequestBatch).
package com.facebook;

import android.os.Bundle;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request();
	}

	public void setParameters(Bundle parameters) {
	}
}
