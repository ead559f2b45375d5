/*
 * An immutable description of an adapter: every field is final and set once by the constructor,
 * and the version is a plain int.
 */
package com.dravovel.sdkbridge;

/** Names an SDK adapter to the bridge. */
public class SdkProviderInfo {
	public final String name;
	public final String description;
	public final int version;
	public final boolean enabled;

	public SdkProviderInfo(String name, String description, int version, boolean enabled) {
		this.name = name;
		this.description = description;
		this.version = version;
		this.enabled = enabled;
	}
}
