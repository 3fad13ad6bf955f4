/*
 * Runnable that ends any tracked call and clears the call-tracking fields kept on the shared
 * AppActivity. The outbound and inbound branches are independent, so both run when both flags are
 * set. Each branch disconnects its recorded file only when that name is non-empty, then resets its
 * flag and name.
 */
package org.cocos2dx.cpp;

class DisconnectPendingCalls implements Runnable {
	final AppActivity.MyPhoneStateListener listener;

	DisconnectPendingCalls(AppActivity.MyPhoneStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (AppActivity._appActivity.OutboundCalling) { // 발신 시
			if (AppActivity._appActivity.OutboundFile.compareTo("") != 0) {
				// State is read through the static AppActivity instance, but the disconnect goes
				// through the listener's own activity reference.
				this.listener.appActivity.DisconnectCall(AppActivity._appActivity.OutboundFile);
			}
			AppActivity._appActivity.OutboundCalling = false; // Init
			AppActivity._appActivity.OutboundFile = "";
		}
		if (AppActivity._appActivity.InboundCalling) { // 수신 시
			if (AppActivity._appActivity.InboundFile.compareTo("") != 0) {
				this.listener.appActivity.DisconnectCall(AppActivity._appActivity.InboundFile);
			}
			// Only the inbound branch resets mInbound, so a call that was only outbound leaves it
			// unchanged.
			AppActivity._appActivity.mInbound = false; // 수신으로 인입된 Call 인지 파악
			AppActivity._appActivity.InboundCalling = false;
			AppActivity._appActivity.InboundFile = "";
		}
	}
}
