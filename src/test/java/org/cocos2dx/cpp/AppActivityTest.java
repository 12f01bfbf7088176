/*
 * Checks that starting the game activity shows a toast with the billing init result.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startShowsTheBillingInitResult() {
		Robolectric.buildActivity(AppActivity.class).setup();
		// The toast is posted through the main looper, so the queue must be drained before the
		// latest toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Only the fixed prefix is checked, because the text after it depends on the init result.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}
}
