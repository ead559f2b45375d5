/*
 * Runs the whole flow once and prints each step instead of asserting. The splash starts whichever
 * activity it names, and that activity is then built from the intent. The adapter gets onCreate
 * and init, then a login, role events and role info. Next come a payment, an exit check and a
 * logout, and the remaining lifecycle calls come last. Output comes from both println and the log,
 * so the two tracks can be read side by side.
 */
package com.dravovel.sdk.onesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dravovel.sdkbridge.IAuthenticationSDK;
import com.dravovel.sdkbridge.LoginAccountInfo;
import com.dravovel.sdkbridge.SDKBridge;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Plays the game's part: starts the splash, then drives the adapter as the game's bridge does. */
@RunWith(RobolectricTestRunner.class)
public class OneSdkExample {
	@Test
	public void run() throws Exception {
		// Sends Robolectric's log output to stdout, so SFOnlineHelper's and the adapter's log
		// lines print between the printlns.
		ShadowLog.stream = System.out;
		GameSplashActivity splash = Robolectric.setupActivity(GameSplashActivity.class);
		// Without running the delayed tasks, the splash would not have started anything, and
		// getNextStartedActivity would return null.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash started " + next + ", finished: " + splash.isFinishing());
		// Builds the activity class named in the intent and passes the intent on. Class.forName
		// throws if that class is not on the classpath, and asSubclass throws if it is not an
		// Activity.
		Activity game = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

		OneSdkAdapter adapter = new OneSdkAdapter();
		// onCreate is forwarded before init, the same order the tests use, so SFOnlineHelper has
		// seen the activity before any other call.
		adapter.onCreate(game, null);
		// init gets a null SdkConfigInfo here.
		System.out.println("provider " + adapter.getProviderInfo().name + ", init " + adapter.init(game, null));
		System.out.println("sdk info " + adapter.get_sdk_info());

		// Must be set before Login, because SFOnlineHelper.login answers from this static field at
		// call time.
		SFOnlineHelper.account = new SFOnlineUser("{DD72FEA8-BCEE-13F4}", "10086", "p1", "t0k3n");
		SDKBridge bridge = new SDKBridge() {
			public void OnLogout() { System.out.println("bridge: OnLogout"); }
			public void OnAuthenticationSuccess(IAuthenticationSDK sdk, LoginAccountInfo info) {
				System.out.println("bridge: OnAuthenticationSuccess prefix=" + info.prefix + " accountId=" + info.accountId
						+ " time=" + info.time + " isNewAccount=" + info.isNewAccount + " loginToken=" + info.loginToken);
			}
			public void OnAuthenticationFailed(IAuthenticationSDK sdk, String error) { System.out.println("bridge: OnAuthenticationFailed " + error); }
			public void confirmExitCallback(boolean exit) { System.out.println("bridge: confirmExitCallback " + exit); }
			public void gameExitCallback() { System.out.println("bridge: gameExitCallback"); }
		};
		adapter.Login(game, bridge);

		// One map is reused and changed between calls. EnterGame sees Level 7 and SetLevel sees 8.
		// RoleCreate receives the same map with Level 8, and OneSdkAdapterTest expects createrole
		// to report level 1 regardless.
		Map<String, String> props = new HashMap<>();
		props.put("AccountId", "10086");
		props.put("RoleName", "Hero");
		props.put("Level", "7");
		adapter.logEvent("EnterGame", props);
		props.put("Level", "8");
		adapter.logEvent("SetLevel", props);
		adapter.logEvent("RoleCreate", props);

		Map<String, String> role = new HashMap<>();
		role.put("account_id", "10086");
		role.put("name", "Hero");
		role.put("level", "8");
		adapter.setRoleInfo(role);

		Map<String, String> payInfo = new HashMap<>();
		payInfo.put("price", "600");
		payInfo.put("displayName", "60 gems");
		payInfo.put("gameOrderId", "order-1");
		// SFOnlineHelper.paid is left false here, so this prints code -1 with an empty map.
		adapter.pay(game, payInfo, (code, msg, info) -> System.out.println("pay result " + code + " " + msg + " " + info));

		// SFOnlineHelper offers no exit dialog, so this prints gameExitCallback.
		adapter.confirmExit(game, bridge);
		// Prints OnLogout, because Login registered the listener and SFOnlineHelper.logout clears
		// the account first.
		adapter.logout();

		adapter.onRestart(game);
		adapter.onResume(game);
		adapter.onPause(game);
		adapter.onStop(game);
		adapter.onDestroy(game);
	}
}
