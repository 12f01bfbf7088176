/*
 * Robolectric tests for the Utils helpers. They cover SIM state and device id through the shadow
 * telephony service, settings read from manifest meta-data, level reports logged under the
 * analytics tag, and today's date.
 */
package com.torvoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void deviceGivesSimStateAndDeviceId() {
		// The shadow lets the test set the SIM state and device id that Utils reads.
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		assertEquals(1, Utils.isSimCardReady());
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(0, Utils.isSimCardReady());

		// The permission is granted before the device id is read.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		telephony.setDeviceId("860000000000001");
		assertEquals("860000000000001", Utils.getImei());
	}

	@Test
	public void settingsComeFromTheManifest() {
		// These values are expected from meta-data in the test build's manifest.
		assertEquals("cp0001", Utils.getCpId());
		assertEquals("app0001", Utils.getAppId());
		assertEquals("channel01", Utils.getChannelString());
		assertEquals("sub01", Utils.getSubChannelString());
		assertEquals("protocol01", Utils.getProtocolId());
		assertEquals("1", Utils.getVersionString());
		// A key missing from the manifest is expected to give an empty string rather than null.
		assertEquals("", Utils.getMetaDataValueString("com.torvoto.absent", activity));
	}

	@Test
	public void levelsAreReportedToAnalytics() {
		Utils.startLevel(3);
		// filishLevel is expected to log a finishLevel report.
		Utils.filishLevel(3);
		Utils.failLevel(3);
		List<String> reports = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent"))
			reports.add(item.msg);
		// The three reports must appear in call order, and there must be no other reports under
		// this tag.
		assertEquals(List.of("startLevel 3", "finishLevel 3", "failLevel 3"), reports);
	}

	@Test
	public void dateIsToday() {
		LocalDate today = LocalDate.now();
		assertEquals(today.getYear(), Utils.getYear());
		// The month is expected to be zero-based, so January is 0.
		assertEquals(today.getMonthValue() - 1, Utils.getMonth());
		assertEquals(today.getDayOfMonth(), Utils.getDay());
	}
}
