/*
 * Runnable that turns FLAG_KEEP_SCREEN_ON on the shared AppActivity window on when built with true
 * and off when built with false, so the screen stays lit only while enabled.
 */
package org.cocos2dx.cpp;

import android.view.WindowManager;

final class KeepScreenOnToggle implements Runnable {
    final boolean enabled;

    KeepScreenOnToggle(boolean enabled) {
      this.enabled = enabled;
    }

    @Override
    public void run() {
      if (this.enabled) {
        AppActivity._appActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      } else {
        AppActivity._appActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
    }
  }
