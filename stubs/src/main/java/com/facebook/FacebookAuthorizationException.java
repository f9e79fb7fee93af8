// Stand-in for Facebook Android SDK 3.x com.facebook.FacebookAuthorizationException: a login failed.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
}
