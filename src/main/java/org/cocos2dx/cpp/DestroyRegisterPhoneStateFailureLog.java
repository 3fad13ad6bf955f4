/*
 * Runnable that writes a fixed failure message into the native log of the shared AppActivity,
 * encoded as bytes in the platform default charset.
 */
package org.cocos2dx.cpp;

class DestroyRegisterPhoneStateFailureLog implements Runnable {
	final AppActivity activity;

	DestroyRegisterPhoneStateFailureLog(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AppActivity._appActivity.AddToNativeLog("DestroyRegisterPhoneStateJava not worked".getBytes());
	}
}
