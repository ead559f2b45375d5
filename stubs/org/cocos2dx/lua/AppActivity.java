/* Stand-in for the cocos2d-x game's activity, which the splash screen opens. */
package org.cocos2dx.lua;

import android.app.Activity;

public class AppActivity extends Activity {
}
