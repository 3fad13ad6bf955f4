// The start: Robolectric stands for the device. This launcher does the home screen's part: on a
// device where the user has allowed the app's permissions, battery exemption and overlay, it starts
// the app's launcher activity and prints the log to the console.
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	static Activity start(boolean allowed) throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		String name = app.getPackageName();
		// Runtime permissions are granted whatever allowed is; only the battery exemption and the
		// overlay follow the flag.
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(name, PackageManager.GET_PERMISSIONS).requestedPermissions);
		shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(name, allowed);
		ShadowSettings.setCanDrawOverlays(allowed);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(name);
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() throws Exception {
		start(true);
	}
}
