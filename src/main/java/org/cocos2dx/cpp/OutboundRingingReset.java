/*
 * Runnable that logs AppActivity's stored IncomingNumber and forwards it to native code. Then, if
 * an outbound call flag is still set, it logs that call as disconnected and clears OutboundCalling
 * and OutboundFile.
 */
package org.cocos2dx.cpp;

import android.util.Log;

class OutboundRingingReset implements Runnable {
	final AppActivity.MyPhoneStateListener listener;

	OutboundRingingReset(AppActivity.MyPhoneStateListener listener) {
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
