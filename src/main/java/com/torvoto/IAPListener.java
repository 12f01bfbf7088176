/*
 * Receives the SMS purchase SDK's callbacks and turns them into results for native game code.
 * Initialization status goes to the IAPHandler as text. Each billing outcome goes to
 * Pay.notifyNativePayResult, using the amount and pay code that Pay.pay stored before the order.
 */
package com.torvoto;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.cpp.AppActivity;

public class IAPListener implements OnSMSPurchaseListener{
	private final String TAG = "IAPListener";
	private AppActivity context;
	private IAPHandler iapHandler;
	public IAPListener(Context context, IAPHandler iapHandler){
		this.context = (AppActivity)context;
		this.iapHandler = iapHandler;
	}
	 @Override
	 // 初始化接口回调
	 public void onInitFinish(int code){
		 Log.d(TAG, "Init finish, status code = " + code);
		 // Message 10000 carries the SDK's reason text for the init status code.
		 Message msg = iapHandler.obtainMessage(10000);
		 String result = "初始化结果：" + SMSPurchase.getReason(code);
		 msg.obj = result;
		 msg.sendToTarget();
	 }
	 
	 @Override
	 // 购买结果回调
	 public void  onBillingFinish(int code, HashMap arg1) {
		 Log.d(TAG, "billing finish, status code = " + code);
		 Log.d(TAG, "PurchaseCode.ORDER_OK = 1001");
		 Message msg = iapHandler.obtainMessage(10001);
		 
		 String result = "";
		 
		 //支付成功 
		if(code == 1001){
	
			// Only status 1001 counts as paid, and the result map must then hold a non-blank
			// "Paycode". For example, "30000879220412" reports result 0 with the stored amount and
			// inside code 501. A blank code reports -1, a null map -2 and any other status -3,
			// each with amount 0 and inside code -1.
			if(arg1 != null){
				//开始发货 
				String paycode = (String) arg1.get("Paycode");
				
				if(paycode != null && paycode.trim().length() != 0){
					// Analytics records the same stored amount and pay code.
					Pay.notifyNativePayResult(0, Pay.s_nPayRmbNumber, Pay.getInsideCode(paycode) );
					UMGameAgent.pay(Pay.s_nPayRmbNumber, Pay.s_sPayString, 1, 0.00, 5);
				}else {
					Pay.notifyNativePayResult(-1, 0, -1); 
					Log.d(TAG, "================something wrong=====================" + code);
				}
			}
			else
			{
				 Pay.notifyNativePayResult(-2, 0, -1); 
				 Log.d(TAG, "================arg error=====================" + code);
			}
			
		} else {
			//支付出错或取消支付时进行的操作
			result += "订购结果：" + SMSPurchase.getReason(code);
			Log.d(TAG, "================cancel=====================" + code);
			Pay.notifyNativePayResult(-3, 0, -1); 
			
		}
		
	}
}
