/*
 * Runnable that sets AppActivity's inbound-ignore flag to true only when the value is exactly "1";
 * "0", "true" or " 1" all give false.
 */
package org.cocos2dx.cpp;

final class SetInboundIgnoreTask implements Runnable { 
		  final String value;
		  SetInboundIgnoreTask(String value)
		  {
			  this.value = value;
		  }
		  @Override 
		  public void run() 
		  { 
			  AppActivity._appActivity.setInboundIgnore(this.value.compareTo("1") == 0);
		  } 
	}
