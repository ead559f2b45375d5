/* Stand-in for the Snowfish channel SDK's payment callback. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String msg);
	void onFailed(String msg);
	void onOderNo(String orderNo);
}
