/*
 * Runnable that shows a toast with the stored message and duration on AppActivity. Toast.makeText
 * needs a thread with a Looper, such as the UI thread.
 */
package org.cocos2dx.cpp;

import android.widget.Toast;

final class ShowToastTask implements Runnable { 
		  final String message; final int duration;
		  ShowToastTask(String message, int duration)
		  {
		   this.message = message;
		   this.duration = duration;
		  }
		  
		  @Override 
		  public void run() 
		  { 
		   Toast.makeText(AppActivity._appActivity, message, duration).show(); 
		  } 
		 }
