/*
 * Runnable that appends the fixed marker text DestroyRegisterPhoneStateJava to the native log of
 * the shared AppActivity, as default-charset bytes.
 */
package org.cocos2dx.cpp;

class DestroyRegisterPhoneStateTask implements Runnable {
	final AppActivity activity;

	DestroyRegisterPhoneStateTask(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AppActivity._appActivity.AddToNativeLog("DestroyRegisterPhoneStateJava".getBytes());
	}
}
