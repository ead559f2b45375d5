/*
 * A mutable holder whose fields are all strings, the time and the new-account flag included.
 */
package com.dravovel.sdkbridge;

/** The account that an SDK signed in. */
public class LoginAccountInfo {
	public String accountId;
	public String prefix;
	public String time;
	public String isNewAccount;
	public String loginToken;
}
