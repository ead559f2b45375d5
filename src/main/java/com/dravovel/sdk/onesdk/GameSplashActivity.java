/*
 * Shows a white splash screen and, when it ends, opens the class named
 * org.cocos2dx.lua.AppActivity through reflection and then closes itself.
 */
package com.dravovel.sdk.onesdk;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class GameSplashActivity extends SFOnlineSplashActivity {
	@Override  
    public void onSplashStop() {  
        // 该方法会在Activity显示结束后被调用，游戏自身的Activity应在此处被调用显示  
    	Intent intent = null;  
    	try {  
    	    intent = new Intent(GameSplashActivity.this,  
    	    	Class.forName("org.cocos2dx.lua.AppActivity"));  
    	    startActivity(intent);  
    	} catch (ClassNotFoundException e) {  
    	    e.printStackTrace();  
    	}  
    	// This runs even when the class lookup fails, so the splash never stays open.
    	finish();  
	} 
	@Override  
	public int getBackgroundColor() {  
	    return Color.WHITE;  
	} 
}
