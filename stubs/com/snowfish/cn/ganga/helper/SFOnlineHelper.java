/*
 * Stand-in for the Snowfish channel SDK's SFOnlineHelper (a sign-in and billing service that is
 * not rebuilt here). It logs what arrives, answers login with the account set in `account`, has
 * no exit dialog, and answers pay unpaid unless `paid` is set.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";

	/** Who signed in on the channel's screen; null: nobody. */
	public static SFOnlineUser account;
	/** Whether pay answers paid; only tests set it. */
	public static boolean paid;

	private static SFOnlineLoginListener loginListener;
	private static int orders;

	private static void log(String what, Activity activity) {
		Log.d(TAG, what + " " + activity);
	}

	public static void onCreate(Activity activity) { log("onCreate", activity); }
	public static void onRestart(Activity activity) { log("onRestart", activity); }
	public static void onResume(Activity activity) { log("onResume", activity); }
	public static void onPause(Activity activity) { log("onPause", activity); }
	public static void onStop(Activity activity) { log("onStop", activity); }
	public static void onDestroy(Activity activity) { log("onDestroy", activity); }

	public static void setData(Activity activity, String type, String json) {
		Log.d(TAG, "setData " + type + " " + json);
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		Log.d(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, Object params) {
		if (account != null) {
			loginListener.onLoginSuccess(account, params);
		} else {
			loginListener.onLoginFailed("nobody signed in", params);
		}
	}

	public static void logout(Activity activity, Object params) {
		account = null;
		if (loginListener != null) {
			loginListener.onLogout(params);
		}
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void pay(Activity activity, int price, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		Log.d(TAG, "pay " + price + " " + itemName + " x" + count + " " + callBackInfo);
		if (!paid) {
			listener.onFailed("unpaid");
			return;
		}
		listener.onOderNo(callBackInfo + "-" + (++orders));
		listener.onSuccess("paid " + price);
	}
}
