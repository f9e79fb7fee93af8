// Stand-in for Facebook Android SDK 3.x com.facebook.Response: the reply to a Graph API request.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
	private final GraphObject graphObject;

	public Response() {
		this(null);
	}

	Response(GraphObject graphObject) {
		this.graphObject = graphObject;
	}

	public FacebookRequestError getError() {
		return null;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}
}
