// Stand-in for Facebook Android SDK 3.x com.facebook.model.GraphObject: a Graph API JSON object.
package com.facebook.model;

public interface GraphObject {
	Object getProperty(String propertyName);
}
