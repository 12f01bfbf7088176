/*
 * Robolectric tests for the payment bridge. Each test builds the game activity, calls Pay, and
 * runs the main looper so posted results are delivered. It then reads the last log line under the
 * native tag or the analytics tag. The paid flag on SMSPurchase is static and shared across tests,
 * so it is reset after each one.
 */
package com.torvoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.fb.FeedbackActivity;

import java.lang.reflect.Field;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Runs work posted while the activity was being set up, such as the billing init result,
		// before a test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void unpaid() {
		SMSPurchase.setPaid(false);
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Returns null when nothing was logged under the tag, so the assertion fails with a
		// mismatch instead of an exception.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private static void pay(int rmbNumber, int insideCode) {
		Pay.pay(rmbNumber, insideCode);
		// Results arrive through the main looper, so the queue is drained before any assertion
		// reads the logs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buyingAnItemTellsNativeTheBillingResult() {
		pay(6, Pay.XG_PAY_TYPE_RELIVE);
		// An unpaid order is expected to report -3, amount 0 and item -1.
		assertEquals("notifyNativePayResult -3 0 -1", lastLog("cocos2dcpp"));

		SMSPurchase.setPaid(true);
		pay(8, Pay.XG_PAY_TYPE_BUY_SHUIJING_88);
		// A paid order reports 0, the amount 8 and the item code 502.
		assertEquals("notifyNativePayResult 0 8 502", lastLog("cocos2dcpp"));
		assertEquals("pay 8.0 30000879220413 1 0.0 5", lastLog("UMGameAgent"));

		// An inside code outside the catalogue is expected to report -1.
		pay(8, 999);
		assertEquals("notifyNativePayResult -1 0 -1", lastLog("cocos2dcpp"));

		// Success code 1001 with a null result map is expected to report -2.
		Pay.mListener.onBillingFinish(1001, null);
		assertEquals("notifyNativePayResult -2 0 -1", lastLog("cocos2dcpp"));
	}

	@Test
	public void catalogueMapsEveryItemBothWaysWithItsBuyNumber() throws Exception {
		int items = 0;
		for (Field type : Pay.class.getFields()) {
			if (!type.getName().startsWith("XG_PAY_TYPE_"))
				continue;
			// substring(12) drops the twelve-character "XG_PAY_TYPE_" prefix, so
			// XG_PAY_TYPE_BAG_SS is paired with LEASE_PAYCODE_BAG_SS.
			String payCode = (String) Pay.class.getField("LEASE_PAYCODE_" + type.getName().substring(12)).get(null);
			assertEquals(payCode, Pay.getPayCode(type.getInt(null)));
			assertEquals(type.getInt(null), Pay.getInsideCode(payCode));
			items++;
		}
		assertEquals(16, items);
		assertEquals(10, Pay.getBuyNumber(Pay.LEASE_PAYCODE_BUY_SHUIJING_10));
		assertEquals(88, Pay.getBuyNumber(Pay.LEASE_PAYCODE_BUY_SHUIJING_88));
		assertEquals(266, Pay.getBuyNumber(Pay.LEASE_PAYCODE_BUY_SHUIJING_266));
		assertEquals(388, Pay.getBuyNumber(Pay.LEASE_PAYCODE_BUY_SHUIJING_388));
		assertEquals(1, Pay.getBuyNumber(Pay.LEASE_PAYCODE_BAG_SS));
	}

	@Test
	public void adviseOpensTheFeedbackScreen() {
		Pay.advise(0);
		assertEquals(FeedbackActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
