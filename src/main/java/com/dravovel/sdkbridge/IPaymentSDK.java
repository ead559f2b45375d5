/*
 * Both methods take the order as a string map and report the outcome through the callback, not as
 * a return value.
 */
package com.dravovel.sdkbridge;

import android.app.Activity;

import java.util.Map;

/** Payment through an SDK; the result goes to the callback. */
public interface IPaymentSDK {
	void pay(Activity activity, Map<String, String> payInfo, IPaymentCallback callback);
	void pay_init(Activity activity, Map<String, String> payInfo, IPaymentCallback callback);
}
