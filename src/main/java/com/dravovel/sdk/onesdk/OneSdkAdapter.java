/*
 * Adapts SFOnlineHelper to the bridge's login, payment, analytics, exit and lifecycle interfaces.
 * onCreate stores the host Activity that later calls rely on, and the lifecycle hooks pass through
 * to SFOnlineHelper. Login registers a listener and then turns a successful channel login into a
 * LoginAccountInfo. Its prefix comes from a channel-ID table, and its token packs the product
 * code, channel ID and SDK token. logEvent builds up one shared role JSON object across events and
 * sends the whole object on each level-up, enter-server and create-role event. pay forwards orders
 * and reports 0 or -1 to the payment callback.
 */
package com.dravovel.sdk.onesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.dravovel.sdkbridge.IActivityOverrider;
import com.dravovel.sdkbridge.IAnalyticsSDK;
import com.dravovel.sdkbridge.IAuthenticationSDK;
import com.dravovel.sdkbridge.IPaymentCallback;
import com.dravovel.sdkbridge.IPaymentSDK;
import com.dravovel.sdkbridge.ISDKWarpper;
import com.dravovel.sdkbridge.LoginAccountInfo;
import com.dravovel.sdkbridge.SDKBridge;
import com.dravovel.sdkbridge.SdkConfigInfo;
import com.dravovel.sdkbridge.SdkProviderInfo;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves all five interfaces, so the Activity and role data it keeps are shared
 * between the login, payment and analytics calls.
 */
public class OneSdkAdapter implements IPaymentSDK, IActivityOverrider, ISDKWarpper, IAuthenticationSDK, IAnalyticsSDK {
    public OneSdkAdapter() { }

	/**
	 * Host Activity kept from onCreate; it stays null until then.
	 */
	private Activity mActivity;

	public static final String TAG = "ONE_SDK_ADAPTER";

	private static final SdkProviderInfo SDK_PROVIDER_INFO = new SdkProviderInfo("ONESDK", "one sdk adapter", 1, true);

	// 渠道ID（小写、去掉花括号和连字符）到账号前缀的映射
	private static final Map<String, String> ChannelLUT = new TreeMap<String, String>(){
		{
			// onLoginSuccess looks keys up with the normalized channel ID, so an entry only
			// matches when it is written here in that same form.
			put("4ff036a13254eafe", "onesdk-test");
			put("b101363ca00933d2", "snowfish");
			put("dd72fea8bcee13f4", "mi");
			put("fb589c6debe9a197", "dl");
			put("164b940d82a0ec42", "oppo");
			put("c826e32d4f9c1c68", "huawei");
			put("a15dc579667d6da6", "baidu");
			put("0993ac81d95d4e48", "jinli");
			put("253cf5644bd5bdf4", "xinlang");
			put("57adc33a8e62a919", "iqiyi");

			put("2fc37dc4b59d492b", "moge");
			put("35a17dd513863b07", "leyou");
			put("b2e8612733f723da", "pyw");
			put("c9d65de5ae5c64e9", "aiyy");
			put("f11eb231603ea670", "mgw");
			put("84c1b0c4356b6863", "mzw");
			put("a2d2f4aed400e281", "anzhi");
			put("81ab24e2162d54bc", "lenovo");
			put("8dd43fece77a64de", "mz");
			put("b531c2aa5c613a8c", "anfeng");
			put("c6b5708195b3725c", "htc");

			put("669ae2d094955cd3", "yljh");
			put("44d875dce6a9bac8", "ttyx");

			put("14a1382ec59a6f70", "guopan");

			put("43f76264f26ffb75", "mopo");
			put("66b5e99024a83695", "x7sy");
			put("acaa9433b9649ea6", "yyh");
			put("4d4cb1a9c98bc813", "tyy");
			put("4d4cb1a9c98bc813", "tyy");
			put("954e93e0f4708063", "bwbq");
			put("fc9729ae50fcad69", "mmy");
			put("27531466a56234c9", "shunwan");
			put("9570a7542b8eae7f", "nubia");
			put("cbd299056c9cc89b", "kuaiyong");
			put("42ac3f04d0229a31", "haima");
			put("ee440120665cd6fa", "pptv");
			put("d74620b09c2cd765", "yyb");
			put("381e58db8c72a67c", "yxf");
			put("07441320eb983fc6", "yeshen");
			put("3e1cd1d5a636f2c7", "nduo");
			put("152e84d3cab12856", "gfan");
			put("e7fded8015c8fd56", "qihoo");
			put("06152e3e44a4595a", "xunlei");
			put("f52f35c5a04a1876", "uc");
			put("adca5830a9e3b0fe", "youyi");
			put("1d46518f69cc065d", "caoxie");
			put("86bec8473be16cce", "alyx");
			put("a7de0bfe7da2aa8a", "papa");
			put("0304f6123950925d", "bbyx");
			put("0d1b6848691043a4", "yxjl");
		}
	};

	/**
	 * Platforms listed here get no login=1 entry from get_sdk_info; as declared here the list is
	 * empty, so every platform gets it.
	 */
	private static final List<String> UnuseLoginPlatforms = new ArrayList<String>(){
	};

	/**
	 * Role fields shared by all logEvent calls. Keys persist between events, so each payload
	 * setData sends carries everything set so far; for example, a levelup after EnterGame still
	 * includes roleId and zoneId.
	 */
	private JSONObject mRoleInfo = new JSONObject();

	/**
	 * Sends the whole role object as a JSON string under the given event type; it needs mActivity
	 * from onCreate.
	 */
	private void setData(String type){
		SFOnlineHelper.setData(mActivity, type, mRoleInfo.toString());
	}

	@Override
	public void Login(final Activity activity, final SDKBridge callback) {
		Log.d(TAG, "[TRY LOGIN]");
		// The listener is registered before login starts, so the result callbacks below reach the
		// bridge.
		SFOnlineHelper.setLoginListener(activity, new SFOnlineLoginListener() {
		
			@Override
			public void onLogout(Object params) {
				// 会话失效
				callback.OnLogout();
			}
		
			@Override
			public void onLoginSuccess(SFOnlineUser user, Object params) {
				final LoginAccountInfo info = new LoginAccountInfo();
		
				info.accountId = user.getChannelUserId();
				String channelId = user.getChannelId();
				String lowerChannelId = channelId.toLowerCase();
				Log.d(TAG, "Login success lowerChannelId:" + lowerChannelId);
				// Normalizes the ID before lookup, so "{AB-CD}" becomes "abcd". IDs missing from
				// the table fall back to a fixed unknown prefix, and login still succeeds.
				lowerChannelId = lowerChannelId.replace("{", "").replace("}", "").replace("-", "");
				String prefix = ChannelLUT.get(lowerChannelId);
				if (prefix == null){
					prefix = "onesdk-unkown";
					Log.d(TAG, "[ERROR]:prefix is not found from channel LUT, channelId:" + channelId);
				}
				info.prefix = prefix;
				// Time and the new-account flag are fixed to "0" whatever the channel reports.
				info.time = "0";

				info.isNewAccount = "0";
				String productCode = user.getProductCode();
				String token  = user.getToken();
				// loginToken is a JSON array of product code, raw (not normalized) channel ID and
				// token, such as ["p","{AB-CD}","t"].
				JSONArray array = new JSONArray();
				array.put(productCode);
				array.put(channelId);
				array.put(token);
				info.loginToken = array.toString();

				Log.d(TAG, "[LOGIN SUCCESS]" + "prefix:" + prefix + " accountId:" + info.accountId );
				callback.OnAuthenticationSuccess(OneSdkAdapter.this, info);
			}

			// The SDK's error text goes to the bridge unchanged.
			@Override
			public void onLoginFailed(String error, Object params) {
				// 登录失败
				Log.d(TAG, "[LOGIN FAILED]:" + error);
				callback.OnAuthenticationFailed(OneSdkAdapter.this, error);
			}
		});
		// Starts login; the outcome arrives only through the listener set above.
		SFOnlineHelper.login(activity, "Login");
	}

	@Override
	public void onEnterLoginView(SDKBridge callback) {

	}

	@Override
	public void confirmExit(final Activity activity, final SDKBridge callback) {
		// onSDKExit passes the SDK's exit choice to the bridge, while onNoExiterProvide calls
		// gameExitCallback when the SDK reports that it provides no exiter.
		SFOnlineHelper.exit(activity, new SFOnlineExitListener() {
		
			@Override
			public void onSDKExit(boolean exit) {
				callback.confirmExitCallback(exit);
			}
			
			@Override
			public void onNoExiterProvide() {
				callback.gameExitCallback();
			}
		});
	}

    public SdkProviderInfo getProviderInfo() {
    	return SDK_PROVIDER_INFO;
    }

	@Override
	public Map<String, String> get_sdk_info(){
		// The TreeMap keeps keys sorted; a typical result holds bundleId, login=1, sdkname=onesdk
		// and userPlatform.
		Map<String, String> info = new TreeMap<String, String> ();
		// mActivity is set only in onCreate. This method, setData, logout and setRoleInfo need
		// onCreate to have run first.
		String bundleId = mActivity.getApplicationContext().getPackageName();
		info.put("bundleId", bundleId);

		String userPlatform = null;
		try {
			ApplicationInfo appInfo;
			// Reads the userPlatform value from the application's manifest meta-data.
			appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none, which leaves userPlatform unset.
			String platform = appInfo.metaData == null ? null : appInfo.metaData.getString("userPlatform");
			if (platform != null ){
				userPlatform = platform;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Falls back to "onesdk" when there is no meta-data, the "userPlatform" key is missing or
		// the package lookup fails.
		if (userPlatform == null){
			userPlatform = "onesdk";
			Log.d(TAG, "[ERROR]did not got to sdk platform" );
		}
		info.put("sdkname", "onesdk");
		info.put("userPlatform", userPlatform);

		// 设置sdkInfo中 login=1
		if (UnuseLoginPlatforms.indexOf(userPlatform) < 0){
			info.put("login", "1");
		}

		Log.d(TAG, "[SDK INFO]sdkname:onesdk userPlatform:" + userPlatform);
		return info;
	}

	@Override
	public boolean init(Activity activity, SdkConfigInfo info) {
		// Reports success without doing anything; the SDK setup happens in onCreate.
		return true;
	}

	@Override
	public void logEvent(String eventType, Map<String, String> properties) {
		// eventType must be non-null; event types other than the three handled here are ignored.
		if (eventType.equals("SetLevel")) {
			String level =  properties.get("Level");

			try {
				// A missing Level gives null, and org.json treats a null value as removing the
				// roleLevel key.
				mRoleInfo.put("roleLevel", level);
				// A fixed string, not read from properties.
				mRoleInfo.put("roleLevelMTime", "54456556");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		    setData("levelup");

		} else if ( eventType.equals("EnterGame")) {

			// Only keys present in properties overwrite stored fields; absent ones keep their
			// earlier values.
			if (properties.containsKey("AccountId")){
				String roleId = properties.get("AccountId");
				try {
					mRoleInfo.put("roleId", roleId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (properties.containsKey("RoleName")){
				String roleName = properties.get("RoleName");
				try {
					mRoleInfo.put("roleName", roleName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (properties.containsKey("Level")){
				String level = properties.get("Level");
				try {
					mRoleInfo.put("roleLevel", level);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			try {
				// These fields are fixed; zoneId and zoneName match the values setRoleInfo passes.
				mRoleInfo.put("zoneId", "1");
				mRoleInfo.put("zoneName", "one");
				mRoleInfo.put("partyName", "无帮派");
				mRoleInfo.put("balance", "0");
				mRoleInfo.put("vip", "0");
				mRoleInfo.put("roleCTime", "21322222");
				mRoleInfo.put("roleLevelMTime", "54456556");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}


		    setData("enterServer");

		} else if (eventType.equals("RoleCreate")) {
			// A new role starts at level 1, overwriting any stored level.
			String roleName = properties.get("RoleName");
			try {
				mRoleInfo.put("roleName", roleName);
				mRoleInfo.put("roleLevel", "1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	setData("createrole");
		}

	}

	@Override
	public void logout() {
		Log.d(TAG, "Invoke LoginOut");
		// Uses mActivity, so onCreate must have run first.
		SFOnlineHelper.logout(mActivity, "LoginOut");
	}

	@Override
	public void	onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {

	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		// Must come before any call that uses mActivity.
		mActivity = activity;
		SFOnlineHelper.onCreate(activity);
	}

	@Override
	public void onCreateAccount(String accountId, Map<String, String> properties) {

	}

	@Override
	public void onCreateRole(String roleId, String roleName, String roleType, int level) {

	}

	@Override
	public void onCurrencyConsume(String currencyType, String reason, int amount) {

	}

	@Override
	public void onCurrencyGain(String currencyType, String reason, int amount) {

	}

	@Override
	public void	onDestroy(Activity activity) {
		// Lifecycle hooks forward to SFOnlineHelper with the given activity; onStart forwards
		// nothing.
		SFOnlineHelper.onDestroy(activity);
	}

	@Override
	public void onEnterGame(String roleId, String roleName) {

	}

	@Override
	public void onGameCheckVersionBegin() {

	}

	@Override
	public void onGameCheckVersionEnd() {

	}

	@Override
	public void onLoginAccount(String accountId, Map<String, String> properties) {

	}

	@Override
	public void	onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void	onPause(Activity activity) {
		SFOnlineHelper.onPause(activity);
	}

	@Override
	public void onQuestUpdate(String questId, String questName, IAnalyticsSDK.QuestState state, String questType) {

	}

	@Override
	public void	onRestart(Activity activity) {
		SFOnlineHelper.onRestart(activity);
	}

	@Override
	public void	onResume(Activity activity) {
		SFOnlineHelper.onResume(activity);
	}

	@Override
	public void	onSaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void	onStart(Activity activity) {
	}

	@Override
	public void	onStop(Activity activity) {
		SFOnlineHelper.onStop(activity);
	}

	@Override
	public void pay(final Activity activity, final Map<String, String> payInfo, final IPaymentCallback callback) {
		// price must be a decimal integer string; null or non-numeric text throws
		// NumberFormatException before anything reaches the SDK.
		int price = Integer.valueOf(payInfo.get("price"));
		String desc = payInfo.get("displayName");
		String orderId = payInfo.get("gameOrderId");
		Log.d(TAG, "[TRY PAY]" + "itemName:" + desc + " price:" + price + " gameOrderId:" + orderId);
		// The count of 1 and the empty string are fixed arguments; gameOrderId goes through
		// unchanged.
		SFOnlineHelper.pay(activity, price, desc, 1, orderId, "", new SFOnlinePayResultListener() {
		
			@Override
			public void onSuccess(String msg) {
				// 支付成功
				Log.d(TAG, "[PAY SUCCESS]" + msg);
				// Success reports code 0 together with the original payInfo.
				callback.OnPaymentResult(0, msg, payInfo);
			}
		
			// 支付过程中返回的订单号
			@Override
			public void onOderNo(String orderNo) {
				// The order number is only logged, not passed to the callback.
				Log.d(TAG, "[PAY ODER ON]" + orderNo);
			}
		
			@Override
			public void onFailed(String msg) {
				// 支付失败
				Log.d(TAG, "[PAY FAILED]" + msg);
				Map<String, String> emptyInfo = new TreeMap<String, String> ();
				// Failure reports -1 with a new empty map, so the caller gets none of its payInfo
				// back.
				callback.OnPaymentResult(-1, msg, emptyInfo);
			}
		});
	}

	@Override
	public void pay_init(Activity activity, Map<String, String> payInfo, IPaymentCallback callback) {

	}

	//设置角色信息
	@Override
	public void setRoleInfo(Map<String, String> info){
		Log.d(TAG, "Set Role Info");
		String uid = info.get("account_id");
		Log.d(TAG, "[ROLE INFO] accountId:" + uid);
		String roleName = info.get("name");
		Log.d(TAG, "[ROLE INFO] roleName:" + roleName);
		String roleLevel = info.get("level");
		Log.d(TAG, "[ROLE INFO] roleLevel:" + roleLevel);
		// Needs mActivity from onCreate, and missing keys pass null. The last two arguments are
		// fixed to match the zone values that logEvent stores.
		SFOnlineHelper.setRoleData(mActivity, uid, roleName, roleLevel, "1", "one");
	}
}
