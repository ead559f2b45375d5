/*
 * init reports success as a boolean, get_sdk_info returns string pairs, and confirmExit answers
 * through the bridge.
 */
package com.dravovel.sdkbridge;

import android.app.Activity;

import java.util.Map;

/** What the bridge asks of every SDK it loads. */
public interface ISDKWarpper {
	boolean init(Activity activity, SdkConfigInfo info);
	Map<String, String> get_sdk_info();
	void confirmExit(Activity activity, SDKBridge callback);
	void setRoleInfo(Map<String, String> info);
}
