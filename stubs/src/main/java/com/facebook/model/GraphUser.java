// Stand-in for Facebook Android SDK 3.x com.facebook.model.GraphUser: the logged-in Facebook user.
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();

	String getName();
}
