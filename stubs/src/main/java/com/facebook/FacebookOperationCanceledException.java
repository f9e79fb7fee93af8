// Stand-in for Facebook Android SDK 3.x com.facebook.FacebookOperationCanceledException: the user
// cancelled a login or dialog.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
}
