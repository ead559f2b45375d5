/*
 * Each method has the name of an Activity lifecycle callback and takes the activity as its first
 * argument, so one implementation can follow whichever activity forwards its calls.
 */
package com.dravovel.sdkbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** The game's activity lifecycle, handed on to an SDK by the bridge. */
public interface IActivityOverrider {
	void onCreate(Activity activity, Bundle savedInstanceState);
	void onStart(Activity activity);
	void onRestart(Activity activity);
	void onResume(Activity activity);
	void onPause(Activity activity);
	void onStop(Activity activity);
	void onDestroy(Activity activity);
	void onSaveInstanceState(Activity activity, Bundle outState);
	void onNewIntent(Activity activity, Intent intent);
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	void onConfigurationChanged(Activity activity, Configuration newConfig);
}
