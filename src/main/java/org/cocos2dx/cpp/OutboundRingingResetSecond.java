/*
 * Runnable that logs AppActivity's stored IncomingNumber and passes it to SendIncomingNumber.
 * Then, when OutboundCalling is still true, it logs a disconnect and resets both that flag and
 * OutboundFile.
 */
package org.cocos2dx.cpp;

import android.util.Log;

class OutboundRingingResetSecond implements Runnable {
	final AppActivity.MyPhoneStateListener listener;

	OutboundRingingResetSecond(AppActivity.MyPhoneStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Log.d("INNER_LOG", AppActivity._appActivity.IncomingNumber);
		AppActivity._appActivity.SendIncomingNumber(AppActivity._appActivity.IncomingNumber);

		if (AppActivity._appActivity.OutboundCalling == true) {
			Log.d("INNER_LOG", "EXTRA_STATE_RINGING Outbound Disconnected Call");
			AppActivity._appActivity.OutboundCalling = false; // Init
			AppActivity._appActivity.OutboundFile = "";
		}
	}
}
