/*
 * Runnable that logs Permission Error(reason) to AppActivity's native log as default-charset
 * bytes; a null reason is written as the text null.
 */
package org.cocos2dx.cpp;

final class LogPermissionError implements Runnable { 
		  final String reason;

		  LogPermissionError(String reason)
		  {
			this.reason = reason;
		  }
		  @Override 
		  public void run() 
		  {
			String log = "Permission Error(" + reason + ")";
			AppActivity._appActivity.AddToNativeLog(log.getBytes());
		  }
	}
