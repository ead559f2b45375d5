/* Stand-in for the Snowfish channel SDK's login callback. */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object params);
	void onLoginFailed(String error, Object params);
	void onLogout(Object params);
}
