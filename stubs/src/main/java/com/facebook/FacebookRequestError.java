// Stand-in for Facebook Android SDK 3.x com.facebook.FacebookRequestError: the error of a failed
// Graph API request (Response.getError()).
package com.facebook;

public class FacebookRequestError {
}
