/*
 * Checks that the splash screen hands over to the game. The test runs the splash's delayed stop,
 * then expects an intent for the cocos2d-x AppActivity and the splash to be finishing.
 */
package com.dravovel.sdk.onesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
	@Test
	public void splashStopOpensGameActivityAndFinishes() {
		// setupActivity takes the splash through create, start and resume, which posts its delayed
		// stop task.
		GameSplashActivity splash = Robolectric.setupActivity(GameSplashActivity.class);
		// Runs the posted tasks, the delayed one included, at once instead of waiting for the
		// delay.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		// Compares by class name, so the splash must name exactly this class in its intent.
		assertEquals("org.cocos2dx.lua.AppActivity",
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
