/*
 * Runnable that appends the marker text RegisterPhoneStateJava to AppActivity's native log as
 * default-charset bytes.
 */
package org.cocos2dx.cpp;

class RegisterPhoneStateTask implements Runnable {
	final AppActivity activity;

	RegisterPhoneStateTask(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AppActivity._appActivity.AddToNativeLog("RegisterPhoneStateJava".getBytes());
	}
}
