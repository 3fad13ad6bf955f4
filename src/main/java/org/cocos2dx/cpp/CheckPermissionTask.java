/*
 * Runnable that asks the shared AppActivity instance to run its CheckPermission routine.
 */
package org.cocos2dx.cpp;

final class CheckPermissionTask implements Runnable {
    @Override
    public void run() {
      AppActivity._appActivity.CheckPermission();
    }
  }
