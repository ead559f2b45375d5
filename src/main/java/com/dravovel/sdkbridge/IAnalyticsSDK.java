/*
 * A generic logEvent takes an event type with string properties, and typed calls cover account,
 * role, currency, version-check and quest milestones.
 */
package com.dravovel.sdkbridge;

import java.util.Map;

/** Game events that the bridge reports to an SDK. */
public interface IAnalyticsSDK {
	enum QuestState {
	}

	void logEvent(String eventType, Map<String, String> properties);
	void onCreateAccount(String accountId, Map<String, String> properties);
	/**
	 * Level is an int here, while logEvent carries every value as a string.
	 */
	void onCreateRole(String roleId, String roleName, String roleType, int level);
	void onCurrencyConsume(String currencyType, String reason, int amount);
	void onCurrencyGain(String currencyType, String reason, int amount);
	void onEnterGame(String roleId, String roleName);
	void onGameCheckVersionBegin();
	void onGameCheckVersionEnd();
	void onLoginAccount(String accountId, Map<String, String> properties);
	void onQuestUpdate(String questId, String questName, QuestState state, String questType);
}
