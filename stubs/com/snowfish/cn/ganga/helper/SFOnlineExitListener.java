/* Stand-in for the Snowfish channel SDK's exit callback. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean exit);
	void onNoExiterProvide();
}
