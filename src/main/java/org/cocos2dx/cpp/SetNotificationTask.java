/*
 * Runnable that passes the stored text to AppActivity.SetNotification, always with 0 as the first
 * argument.
 */
package org.cocos2dx.cpp;

final class SetNotificationTask implements Runnable {
    final String text;

    SetNotificationTask(String text) {
      this.text = text;
    }

    @Override
    public void run() {
      AppActivity._appActivity.SetNotification(0, this.text);
    }
  }
