/*
 * Tests OneSdkAdapter against SFOnlineHelper, which writes each call it receives to the log under
 * its own tag and answers from its static account and paid fields. Each test starts from a fresh
 * AppActivity whose onCreate has already been forwarded. That call is always entry 0 of helperLog,
 * so a test's own first call is read at index 1. Bridge callbacks are collected in calls and
 * compared as one string, so an extra, missing or reordered callback fails the test.
 */
package com.dravovel.sdk.onesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dravovel.sdkbridge.IAuthenticationSDK;
import com.dravovel.sdkbridge.LoginAccountInfo;
import com.dravovel.sdkbridge.SDKBridge;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OneSdkAdapterTest {
	/**
	 * Each entry is one bridge callback, in the order it arrived.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * The success entry joins all five LoginAccountInfo fields with spaces, so a test checks every
	 * field at once.
	 */
	private final SDKBridge bridge = new SDKBridge() {
		public void OnLogout() { calls.add("OnLogout"); }
		public void OnAuthenticationSuccess(IAuthenticationSDK sdk, LoginAccountInfo info) {
			calls.add("success " + info.accountId + " " + info.prefix + " " + info.time + " " + info.isNewAccount + " " + info.loginToken);
		}
		public void OnAuthenticationFailed(IAuthenticationSDK sdk, String error) { calls.add("failed"); }
		public void confirmExitCallback(boolean exit) { calls.add("confirmExit " + exit); }
		public void gameExitCallback() { calls.add("gameExit"); }
	};
	private Activity activity;
	private OneSdkAdapter adapter;

	/**
	 * onCreate is forwarded here for every test, so the helper log never starts empty.
	 */
	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(AppActivity.class);
		adapter = new OneSdkAdapter();
		adapter.onCreate(activity, null);
	}

	/**
	 * SFOnlineHelper.account and paid are static, so they would carry over into the next test
	 * without this reset.
	 */
	@After
	public void resetStandIn() {
		SFOnlineHelper.account = null;
		SFOnlineHelper.paid = false;
	}

	/**
	 * Returns only the messages logged under the "SFOnlineHelper" tag, in the order they were
	 * logged.
	 */
	private List<String> helperLog() {
		List<String> msgs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SFOnlineHelper")) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	/**
	 * Pairs consecutive arguments as key and value: map("Level", "5") gives {Level=5}. An odd
	 * count throws ArrayIndexOutOfBoundsException at keysAndValues[i + 1], and a repeated key
	 * keeps its last value.
	 */
	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * The exact size check means these five calls must log nothing else under the helper's tag.
	 * Each message is the call's name, a space, and the activity's toString.
	 */
	@Test
	public void lifecycleIsForwarded() {
		adapter.onRestart(activity);
		adapter.onResume(activity);
		adapter.onPause(activity);
		adapter.onStop(activity);
		adapter.onDestroy(activity);
		String[] expected = {"onCreate", "onRestart", "onResume", "onPause", "onStop", "onDestroy"};
		List<String> log = helperLog();
		assertEquals(expected.length, log.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i] + " " + activity, log.get(i));
		}
	}

	@Test
	public void loginMapsChannelToPrefixAndKeepsOriginalIdInToken() {
		SFOnlineHelper.account = new SFOnlineUser("{B101363C-A00933D2}", "u1", "p1", "t1");
		adapter.Login(activity, bridge);
		assertEquals("[success u1 snowfish 0 0 [\"p1\",\"{B101363C-A00933D2}\",\"t1\"]]", calls.toString());
	}

	@Test
	public void loginWithUnknownChannelUsesFallbackPrefix() {
		SFOnlineHelper.account = new SFOnlineUser("0000", "u1", "p1", "t1");
		adapter.Login(activity, bridge);
		assertEquals("[success u1 onesdk-unkown 0 0 [\"p1\",\"0000\",\"t1\"]]", calls.toString());
	}

	@Test
	public void loginWithoutAccountFails() {
		adapter.Login(activity, bridge);
		assertEquals("[failed]", calls.toString());
	}

	@Test
	public void logoutEndsSession() {
		SFOnlineHelper.account = new SFOnlineUser("{B101363C-A00933D2}", "u1", "p1", "t1");
		// Login must run first: it registers the listener that SFOnlineHelper.logout calls back,
		// and calls.clear then drops its success entry.
		adapter.Login(activity, bridge);
		calls.clear();
		adapter.logout();
		assertEquals("[OnLogout]", calls.toString());
	}

	@Test
	public void exitWithoutDialogLeavesItToGame() {
		adapter.confirmExit(activity, bridge);
		assertEquals("[gameExit]", calls.toString());
	}

	@Test
	public void sdkInfoReadsManifest() {
		assertEquals("{bundleId=com.dravovel.sdk.onesdk, login=1, sdkname=onesdk, userPlatform=onesdk}",
				adapter.get_sdk_info().toString());
	}

	@Test
	public void sdkInfoFallsBackWithoutUserPlatform() {
		// A null userPlatform entry in the manifest meta-data must fall back to "onesdk" and log
		// the error as the first message under OneSdkAdapter.TAG.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("userPlatform", null);
		assertEquals("onesdk", adapter.get_sdk_info().get("userPlatform"));
		assertEquals("[ERROR]did not got to sdk platform", ShadowLog.getLogsForTag(OneSdkAdapter.TAG).get(0).msg);
		// With no meta-data bundle at all, the same fallback must hold and nothing may throw.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = null;
		assertEquals("onesdk", adapter.get_sdk_info().get("userPlatform"));
	}

	@Test
	public void unpaidGivesFailureWithEmptyMap() {
		final List<String> results = new ArrayList<>();
		adapter.pay(activity, map("price", "600", "displayName", "gems", "gameOrderId", "o1"),
				(code, msg, info) -> results.add(code + " " + info));
		assertEquals("[-1 {}]", results.toString());
		assertEquals("pay 600 gems x1 o1", helperLog().get(1));
	}

	@Test
	public void paidGivesSuccessWithPayInfo() {
		SFOnlineHelper.paid = true;
		final List<String> results = new ArrayList<>();
		Map<String, String> payInfo = map("price", "600", "displayName", "gems", "gameOrderId", "o1");
		adapter.pay(activity, payInfo, (code, msg, info) -> results.add(code + " " + (info == payInfo)));
		assertEquals("[0 true]", results.toString());
	}

	@Test
	public void roleEventsAccumulate() throws Exception {
		adapter.logEvent("SetLevel", map("Level", "5"));
		adapter.logEvent("EnterGame", map("AccountId", "r1", "RoleName", "Hero"));
		adapter.logEvent("RoleCreate", map("RoleName", "Hero2"));
		List<String> log = helperLog();
		// Compared as an exact string, so key order and the fixed roleLevelMTime value "54456556"
		// must match. The next two entries are parsed as JSON, so their key order is free.
		assertEquals("setData levelup {\"roleLevel\":\"5\",\"roleLevelMTime\":\"54456556\"}", log.get(1));
		JSONObject enter = new JSONObject(log.get(2).substring("setData enterServer ".length()));
		// zoneId "1" and zoneName "one" come from the adapter; no input here supplies them.
		assertEquals("r1 Hero 5 1 one", enter.getString("roleId") + " " + enter.getString("roleName") + " "
				+ enter.getString("roleLevel") + " " + enter.getString("zoneId") + " " + enter.getString("zoneName"));
		JSONObject create = new JSONObject(log.get(3).substring("setData createrole ".length()));
		assertEquals("r1 Hero2 1", create.getString("roleId") + " " + create.getString("roleName") + " "
				+ create.getString("roleLevel"));
	}

	@Test
	public void roleInfoIsSent() {
		// Keys here are account_id, name and level, unlike logEvent's AccountId, RoleName and
		// Level. Zone "1" and "one" are added the same way as for enterServer.
		adapter.setRoleInfo(map("account_id", "r1", "name", "Hero", "level", "9"));
		assertEquals("setRoleData r1 Hero 9 1 one", helperLog().get(1));
	}
}
