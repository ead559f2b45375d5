/*
 * Has a single abstract method, so a lambda can serve as the callback.
 */
package com.dravovel.sdkbridge;

import java.util.Map;

/** Receives a payment's result: its code, a message and the pay info. */
public interface IPaymentCallback {
	void OnPaymentResult(int code, String msg, Map<String, String> payInfo);
}
