package org.cocos2dx.cpp;

/**
 * Forwards the address to AppActivity.getNativeAddress on whichever thread runs this task.
 */
final class GetNativeAddressTask implements Runnable { 
		final String address;

		GetNativeAddressTask(String address)
		{
			this.address = address;
		}
		@Override 
		public void run() 
		{ 
			AppActivity._appActivity.getNativeAddress(address);
		} 
	}
