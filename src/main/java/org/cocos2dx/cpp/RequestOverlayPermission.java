/*
 * Runnable that checks whether the app may draw over other apps. If not, it opens the
 * overlay-permission settings screen for this package under request code 3889. If it may, it calls
 * InitNativeApp with code 0 and an empty byte payload.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class RequestOverlayPermission implements Runnable { 
		final AppActivity activity;
		RequestOverlayPermission(AppActivity activity) { 
		this.activity = activity; 
		} 
		@SuppressLint("BatteryLife")
		@Override 
		public void run() 
		{
			// 권한 체크
			if (!Settings.canDrawOverlays(AppActivity._appActivity)) {
				// SYSTEM_ALERT_WINDOW 권한 요청
				Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				Uri.parse("package:" + activity.getPackageName()));
				AppActivity._appActivity.startActivityForResult(i, 3889); // 설정 변경 결과를 받기 위해 startActivityForResult 를 사용
			}else { 
				activity.InitNativeApp(0, "".getBytes());
			}
		}
}
