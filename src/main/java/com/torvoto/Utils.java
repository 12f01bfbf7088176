/*
 * Static helpers for native game code that depend on one stored activity. They read SIM state and
 * the device ID, read manifest meta-data values as strings, report level start, finish and fail
 * events to analytics, and give date parts. setActivity must run before any method that uses the
 * stored activity, or the calls hit a null reference.
 */
package com.torvoto;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Utils 
{
	
	static Cocos2dxActivity mActivityInstance;
	public static void setActivity(Cocos2dxActivity s)
	{
		mActivityInstance = s;
	}
	
	
	/**
	 * Returns an int (1 ready, 0 otherwise) rather than a boolean.
	 */
	public static int isSimCardReady() {  
		TelephonyManager tm = (TelephonyManager) mActivityInstance.getSystemService(
				Context.TELEPHONY_SERVICE);
		return (tm.getSimState() == TelephonyManager.SIM_STATE_READY? 1 : 0);
	}
	
	/**
	 * Reads the device ID from the telephony service.
	 */
	public static String getImei(){
		TelephonyManager telephonyManager = (TelephonyManager)mActivityInstance.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
    /**
     * Each getter reads one fixed meta-data key from the manifest; an absent key gives "".
     */
    public static String getCpId() {
        return getMetaDataValueString("com.torvoto.cpid", mActivityInstance);
    }

    public static String getAppId() {
        return getMetaDataValueString("com.torvoto.appid", mActivityInstance);
    }

    public static String getChannelString() {
        return getMetaDataValueString("com.torvoto.channel.id", mActivityInstance);
    }

    public static String getSubChannelString() {
        return getMetaDataValueString("com.torvoto.channel.subid", mActivityInstance);
    }
    
    public static String getProtocolId() {
        return getMetaDataValueString("com.torvoto.protocol.id", mActivityInstance);
    }
    
    public static String getVersionString(){
    	return getMetaDataValueString("com.torvoto.appVersionCode",mActivityInstance);
    }

    /**
     * Works with any Context, not only the stored activity.
     */
    public static String getMetaDataValueString(String key, Context ctx) {
        Object value = null;
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data block leaves value null, so the result is "".
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // toString lets numeric entries come back as text, e.g. an integer 3 gives "3"; any lookup
        // failure is logged and also yields "".
        return value != null ? value.toString() : "";
    }
    
	// 通关
	public static void filishLevel(int nLevel) {
		// The analytics level events take the level as text, e.g. level 12 is sent as "12".
		String sLevel = Integer.toString(nLevel);
		UMGameAgent.finishLevel(sLevel);
		Log.d("wx", "UMGameAgent.filishLevel =" + sLevel);
	}

	// 失败
	public static void failLevel(int nLevel) {
		String sLevel = Integer.toString(nLevel);
		UMGameAgent.failLevel(sLevel);
		Log.d("wx", "UMGameAgent.failLevel =" + sLevel);
	}

	// 开始
	public static void startLevel(int nLevel) {

		String sLevel = Integer.toString(nLevel);
		UMGameAgent.startLevel(sLevel);
		Log.d("wx", "UMGameAgent.startLevel =" + sLevel);
	}
	
	public static int getYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}
	
	public static int getMonth() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so January returns 0 and December 11.
		return calendar.get(Calendar.MONTH);
	}
	
	public static int getDay() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Implemented in native code and given a Context.
	 */
	public static native String initData(Context ctx);

}
