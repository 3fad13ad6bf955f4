/*
 * Runnable that calls RegisterPhoneStateJava on the shared AppActivity when built with true, and
 * DestroyRegisterPhoneStateJava when built with false.
 */
package org.cocos2dx.cpp;

final class PhoneStateRegistrationToggle implements Runnable {
		final boolean enabled;

		PhoneStateRegistrationToggle(boolean enabled) {
		this.enabled = enabled;
		}

		@Override
		public void run() {
		if (this.enabled) {
			AppActivity._appActivity.RegisterPhoneStateJava();
		} else {
			AppActivity._appActivity.DestroyRegisterPhoneStateJava();
		}
  }
}
