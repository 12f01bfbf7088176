/*
 * Runs the game's SMS purchases between native code and the SDK. It keeps a two-way table between
 * the SDK's pay-code strings and the game's integer inside codes, plus item counts for crystal
 * packs. setActivity must run first: it creates the listener and SDK instance and fills the
 * tables. pay stores the order's type and amount in static fields and posts the inside code to
 * orderHandler, which looks up the pay code and places the order. IAPListener then reads those
 * same static fields to report the result, so a second pay call before the callback overwrites the
 * first order's amount and pay code.
 */
package com.torvoto;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.fb.FeedbackAgent;

import java.util.HashMap;
import java.util.Map;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Pay {
	public static final String LEASE_PAYCODE_RELIVE = "30000879220401"; //复活 --- 复活
	public static final String LEASE_PAYCODE_LEVL_UP_MAX = "30000879220402"; //等级提升
	public static final String LEASE_PAYCODE_UNLOCK_STAGE_3 = "30000879220403"; //第三关解锁 --- 关卡解锁3
	public static final String LEASE_PAYCODE_UNLOCK_STAGE_4 = "30000879220404"; //第四关解锁 --- 关卡解锁4
	public static final String LEASE_PAYCODE_UNLOCK_STAGE_5 = "30000879220405"; //第五关解锁 --- 关卡解锁5
	public static final String LEASE_PAYCODE_BAG_XINSHOU = "30000879220406"; //新手礼包 --- 新手礼包
	public static final String LEASE_PAYCODE_BAG_CHAOZHI = "30000879220407"; //超值礼包 --- 超值礼包
	public static final String LEASE_PAYCODE_BAG_SHUANGPIN = "30000879220408"; //双品礼包 --- 双品礼包
	public static final String LEASE_PAYCODE_BAG_SS = "30000879220409"; //SS级礼包 --- SS级礼包
	public static final String LEASE_PAYCODE_BAG_CHAOSHEN = "30000879220410"; //超神礼包 --- 超神礼包
	public static final String LEASE_PAYCODE_BAG_SHANDIAN = "30000879220411"; //闪电礼包 --- 闪电礼包
	public static final String LEASE_PAYCODE_BAG_CHAOMENG = "30000879220416"; //超萌礼包 --- 超萌礼包
	public static final String LEASE_PAYCODE_BUY_SHUIJING_10 = "30000879220412"; // 购买10水晶
	public static final String LEASE_PAYCODE_BUY_SHUIJING_88 = "30000879220413"; // 购买88水晶
	public static final String LEASE_PAYCODE_BUY_SHUIJING_266 = "30000879220414"; // 购买266水晶
	public static final String LEASE_PAYCODE_BUY_SHUIJING_388 = "30000879220415"; // 购买388水晶
	
	private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
	
	/**
	 * Set by setActivity; both orderHandler and the listener depend on them.
	 */
	public static SMSPurchase purchase;
	public static IAPListener mListener; 

	static Cocos2dxActivity mActivityInstance;
	
	public static final int XG_PAY_TYPE_RELIVE = 101; //复活 --- 复活
	public static final int XG_PAY_TYPE_LEVL_UP_MAX = 201; //等级提升最大级
	public static final int XG_PAY_TYPE_UNLOCK_STAGE_3 = 301; //第三关解锁 --- 关卡解锁3
	public static final int XG_PAY_TYPE_UNLOCK_STAGE_4 = 302; //第四关解锁 --- 关卡解锁4
	public static final int XG_PAY_TYPE_UNLOCK_STAGE_5 = 303; //第五关解锁 --- 关卡解锁5
	public static final int XG_PAY_TYPE_BAG_XINSHOU = 401; //新手礼包 --- 新手礼包
	public static final int XG_PAY_TYPE_BAG_CHAOZHI = 402; //超值礼包 --- 超值礼包
	public static final int XG_PAY_TYPE_BAG_SHUANGPIN = 403; //双品礼包 --- 双品礼包
	public static final int XG_PAY_TYPE_BAG_SS = 404; //SS级礼包 --- SS级礼包
	public static final int XG_PAY_TYPE_BAG_CHAOSHEN = 405; //超神礼包 --- 超神礼包
	public static final int XG_PAY_TYPE_BAG_SHANDIAN = 406; //闪电礼包 --- 闪电礼包
	public static final int XG_PAY_TYPE_BAG_CHAOMENG = 407; //超萌礼包 --- 超萌礼包
	public static final int XG_PAY_TYPE_BUY_SHUIJING_10 = 501; // 购买10水晶
	public static final int XG_PAY_TYPE_BUY_SHUIJING_88 = 502; // 购买88水晶
	public static final int XG_PAY_TYPE_BUY_SHUIJING_266 = 503; // 购买266水晶
	public static final int XG_PAY_TYPE_BUY_SHUIJING_388 = 504; // 购买388水晶
	
	// native int, 付费类型
	public static int s_nPayType = 0;  
	/**
	 * Amount of the order in progress, reported back to native code and analytics on success.
	 */
	public static int s_nPayRmbNumber = 0; 
	/**
	 * Pay code of the order in progress, set in orderHandler just before smsOrder.
	 */
	public static String s_sPayString = "";
	
	// 购买数量
	private static Map<String, Integer> m_mBuyNumber = new HashMap<String, Integer>();
	/**
	 * Pay-code to inside-code table and its reverse; each code maps one-to-one, so both hold 16
	 * entries once initMapping has run.
	 */
	private static Map<String, Integer> m_mPayCodeToInsideCode = new HashMap<String, Integer>();
	private static Map<Integer, String> m_mInsideCodeToPayCode = new HashMap<Integer, String>();
	/**
	 * Goes through getPayCode, so it only works after initMapping has filled the reverse table.
	 */
	private static void initBuyNumber() {
		addBuyNumber(XG_PAY_TYPE_BUY_SHUIJING_10, 10);
		addBuyNumber(XG_PAY_TYPE_BUY_SHUIJING_88, 88);
		addBuyNumber(XG_PAY_TYPE_BUY_SHUIJING_266, 266);
		addBuyNumber(XG_PAY_TYPE_BUY_SHUIJING_388, 388);
	}
	
	private static void initMapping() {
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_RELIVE, XG_PAY_TYPE_RELIVE);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_LEVL_UP_MAX, XG_PAY_TYPE_LEVL_UP_MAX);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_UNLOCK_STAGE_3, XG_PAY_TYPE_UNLOCK_STAGE_3);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_UNLOCK_STAGE_4, XG_PAY_TYPE_UNLOCK_STAGE_4);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_UNLOCK_STAGE_5, XG_PAY_TYPE_UNLOCK_STAGE_5);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BAG_XINSHOU, XG_PAY_TYPE_BAG_XINSHOU);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BAG_CHAOZHI, XG_PAY_TYPE_BAG_CHAOZHI);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BAG_SHUANGPIN, XG_PAY_TYPE_BAG_SHUANGPIN);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BAG_SS, XG_PAY_TYPE_BAG_SS);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BAG_CHAOSHEN, XG_PAY_TYPE_BAG_CHAOSHEN);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BAG_SHANDIAN, XG_PAY_TYPE_BAG_SHANDIAN);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BAG_CHAOMENG, XG_PAY_TYPE_BAG_CHAOMENG);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BUY_SHUIJING_10, XG_PAY_TYPE_BUY_SHUIJING_10);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BUY_SHUIJING_88, XG_PAY_TYPE_BUY_SHUIJING_88);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BUY_SHUIJING_266, XG_PAY_TYPE_BUY_SHUIJING_266);
		m_mPayCodeToInsideCode.put(LEASE_PAYCODE_BUY_SHUIJING_388, XG_PAY_TYPE_BUY_SHUIJING_388);
		
		// Builds the reverse table from the forward one, so the two can't disagree.
		for (String payCode : m_mPayCodeToInsideCode.keySet()) {
			int insideCode = m_mPayCodeToInsideCode.get(payCode);
			m_mInsideCodeToPayCode.put(insideCode, payCode);
		}
	}
	
	/**
	 * Call once with the game activity before pay or any code lookup.
	 */
	public static void setActivity(Cocos2dxActivity s)
	{ 
		mActivityInstance = s;
		IAPHandler iapHandler = new IAPHandler(mActivityInstance);
		mListener =new IAPListener(mActivityInstance, iapHandler);
	
		purchase = SMSPurchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY, 1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// If smsInit throws, the method returns early and both tables stay empty, so later
		// getPayCode calls return null.
		try	 //init with IAPListener here
        {       
		purchase.smsInit(mActivityInstance, mListener);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	return;
        }
		
		// initMapping must come before initBuyNumber, which resolves pay codes through the reverse
		// table.
		initMapping();
		initBuyNumber();
	}
	
	/**
	 * Keys the count by pay code, e.g. inside code 502 is stored as "30000879220413" → 88.
	 */
	private static void addBuyNumber(int insideCode, int number) {
		String payCode = getPayCode(insideCode);
		m_mBuyNumber.put(payCode, number);
	}

	// 获取购买数量
	public static int getBuyNumber(String payCode) {
		// Codes without a count, such as the relive code, default to 1.
		Integer number = m_mBuyNumber.get(payCode);		
		if (null == number)
			return 1;
		return number.intValue();
	}
	
	/**
	 * Returns null for an inside code not in the table.
	 */
	public static String getPayCode(int insideCode) {
		
		return m_mInsideCodeToPayCode.get(insideCode);
	}
	
	/**
	 * A pay code missing from the table makes the unboxing throw NullPointerException.
	 */
	public static int getInsideCode(String payCode) {
		return m_mPayCodeToInsideCode.get(payCode);
	}
	
    /**
     * nType must be an inside code such as 501, because orderHandler turns message.what back into
     * a pay code. Always returns 0; the real outcome arrives later through notifyNativePayResult.
     */
    public static int pay(int nNumber, int nType)
    {
    	s_nPayType = nType;
    	s_nPayRmbNumber = nNumber;
    	orderHandler.sendEmptyMessage(nType);
    	return 0;
    }
    
    /**
     * Opens the feedback screen and returns 0.
     */
    public static int advise(int nType){
    	Log.d("advise", "========advise=========");
    	FeedbackAgent agent = new FeedbackAgent(mActivityInstance);
        agent.startFeedbackActivity();
    	return 0;
    }
    
    /**
     * Places the SMS order outside the calling thread, with IAPListener as the callback.
     */
    static Handler orderHandler = new Handler(){
       	  public void handleMessage(Message msg) {   
      		 Log.d("mm","*******handleMessage begin pay="+msg.what);
      		 // Saved so that IAPListener can pass the same pay code to analytics on success.
      		 s_sPayString = getPayCode(msg.what);
      		 purchase.smsOrder(mActivityInstance,s_sPayString, mListener);
      	     Log.d("mm","*******handleMessage end");
          }
      }; 
      
	// 通知native,支付结果  [resultCode：结果码(成功、失败)][rmbNumber：RMB钱数][insideCode : 安卓内部支付ID]
      public static native void notifyNativePayResult(int resultCode, int rmbNumber, int insideCode);
}
