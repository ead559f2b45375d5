package com.dravovel.sdkbridge;

/** Settings the bridge hands to init. */
public class SdkConfigInfo {
}
