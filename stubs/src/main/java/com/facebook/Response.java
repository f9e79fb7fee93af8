// Stand-in for Facebook Android SDK 3.x com.facebook.Response: the reply to a Graph API request.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	public FacebookRequestError getError() {
		return null;
	}

	public GraphObject getGraphObject() {
		return null;
	}
}
