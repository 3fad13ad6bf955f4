/*
 * Runnable that checks whether this package is exempt from battery optimizations before moving on
 * to overlay permission. If it is not exempt, it opens the system exemption prompt under request
 * code 3888, and the result comes back to the activity's result callback with that code. If it is
 * already exempt, it goes straight to activity.requestOverlayPermission.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

class RequestBatteryOptimization implements Runnable { 
		final AppActivity activity;
		RequestBatteryOptimization(AppActivity activity) { 
		this.activity = activity; 
		} 
		@SuppressLint("BatteryLife")
		@Override 
		public void run() 
		{
			PowerManager pm = (PowerManager) AppActivity._appActivity.getSystemService(Context.POWER_SERVICE);
			String name = AppActivity._appActivity.getPackageName();
	
			if (!pm.isIgnoringBatteryOptimizations(name)) { // 설정 변경을 해야하는 경우
				Intent i = new Intent();
				i.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
				i.setData(Uri.parse("package:" + name));
				AppActivity._appActivity.startActivityForResult(i, 3888); // 설정 변경 결과를 받기 위해 startActivityForResult 를 사용
			} else {
				activity.requestOverlayPermission();
			}
		}
	}
