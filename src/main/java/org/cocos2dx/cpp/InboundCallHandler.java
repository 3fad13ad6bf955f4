/*
 * Runnable that reacts to an active call by reading flags on AppActivity. When InboundIgnore and
 * InboundCalling are both set it only logs. When InboundCalling is set alone it marks the call as
 * inbound and reports off-hook to native code. Otherwise it logs an outgoing call.
 */
package org.cocos2dx.cpp;

import android.os.Build;
import android.util.Log;

class InboundCallHandler implements Runnable {
	final AppActivity.MyPhoneStateListener listener;

	InboundCallHandler(AppActivity.MyPhoneStateListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		if (this.listener.appActivity.InboundIgnore && AppActivity._appActivity.InboundCalling) {
			Log.d("INNER_LOG", "Ignore Incoming call");
		} else if (AppActivity._appActivity.InboundCalling) {
			// Do Incoming Works
			Log.d("INNER_LOG", "Incoming call");
			AppActivity._appActivity.mInbound = true;
			// VERSION_CODES.P is API 28, so API 26 sends 0 and API 29 sends 1.
			AppActivity._appActivity.SendInboundOffhook(Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? 0 : 1);
		} else {
			// Do Outgoing
			Log.d("INNER_LOG", "Outgoing call");
		}
	}
}
