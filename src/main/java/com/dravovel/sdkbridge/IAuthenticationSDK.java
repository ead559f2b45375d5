/*
 * Login reports its outcome through the given SDKBridge, which receives this SDK back.
 */
package com.dravovel.sdkbridge;

import android.app.Activity;

/** Sign-in through an SDK; results go back to the bridge. */
public interface IAuthenticationSDK {
	void Login(Activity activity, SDKBridge callback);
	void onEnterLoginView(SDKBridge callback);
	void logout();
}
