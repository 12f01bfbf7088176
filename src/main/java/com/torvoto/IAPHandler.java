/*
 * Shows each message's object as a short toast on the context given at construction, on the thread
 * whose looper this handler uses.
 */
package com.torvoto;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 显示IAPListener的结果
public class IAPHandler extends Handler {
	private Context context;

	public IAPHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages without an object are ignored; any other object is shown through its toString.
		if (msg.obj != null)
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
	}
}
