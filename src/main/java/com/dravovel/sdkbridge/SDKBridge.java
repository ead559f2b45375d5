/*
 * Abstract callbacks an SDK calls on the game: logout, login success or failure, and two exit
 * answers, either confirmExitCallback with a flag or gameExitCallback.
 */
package com.dravovel.sdkbridge;

/** The game's side of the bridge: the game that loads an SDK hands in the concrete one. */
public abstract class SDKBridge {
	public abstract void OnLogout();
	public abstract void OnAuthenticationSuccess(IAuthenticationSDK sdk, LoginAccountInfo info);
	public abstract void OnAuthenticationFailed(IAuthenticationSDK sdk, String error);
	public abstract void confirmExitCallback(boolean exit);
	public abstract void gameExitCallback();
}
