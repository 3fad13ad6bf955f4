/*
 * Connects the native engine with Android's permission, call, SMS, toast, notification and
 * call-state services. onCreate stores the instance in _appActivity, and every static entry works
 * through it, so the native side may call those entries only after onCreate has run. The start
 * asks for missing runtime permissions. Once all are granted the battery step follows, and a
 * result for it in onActivityResult leads to the overlay step. Each static entry queues its work
 * on the UI thread or through runOnGLThread, and the public fields hold call state shared by the
 * entries, the call-state listener and the tasks they queue.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's activity: the native side calls its public static entries and answers its native
 * methods; each entry runs its task on the thread it belongs to.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Set by onCreate and never cleared, so a later instance replaces it; a static entry called
	 * while it is still null throws a NullPointerException.
	 */
	public static AppActivity _appActivity;

	public boolean OutboundCalling = false;
	public boolean InboundCalling = false;
	public boolean mInbound = false;
	public boolean InboundIgnore = false;
	public String OutboundFile = "";
	public String InboundFile = "";
	public String IncomingNumber = "";

	private MyPhoneStateListener phoneStateListener;

	public native void AddToNativeLog(byte[] log);
	public native void InitNativeApp(int code, byte[] arg);
	public native void SendIncomingNumber(String number);
	public native void SendInboundOffhook(int value);
	public native void DisconnectCall(String file);
	public native void getNativeAddress(String address);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_appActivity = this;
		runOnUiThread(new CheckPermissionTask());
	}

	// Asks for the runtime permissions still missing; with all granted, the battery and overlay steps follow.
	public void CheckPermission() {
		// Copied into an ArrayList because List.of is immutable, and the add and removeIf below
		// change the list.
		List<String> missing = new ArrayList<>(List.of(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG));
		// POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are not
		// asked for it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			missing.add(Manifest.permission.POST_NOTIFICATIONS);
		}
		// Keeps only what is still refused; with CALL_PHONE alone missing, the request below asks
		// for that one permission.
		missing.removeIf(permission -> checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
		if (missing.isEmpty()) {
			runOnUiThread(new RequestBatteryOptimization(this));
		} else {
			// onRequestPermissionsResult does not check request code 1 and treats every result the
			// same way.
			requestPermissions(missing.toArray(new String[0]), 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Stops at the first refused permission, reports it through runOnGLThread and ends the
		// start there. When every entry is granted, or the arrays are empty because the request
		// was cancelled, CheckPermission runs again: it either asks anew or, finding nothing
		// missing, moves on to the battery step.
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				runOnGLThread(new LogPermissionError(permissions[i]));
				return;
			}
		}
		CheckPermission();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A return from request 3888 or 3889 leads to the overlay step whatever resultCode says;
		// other codes do nothing here.
		if (requestCode == 3888 || requestCode == 3889) {
			requestOverlayPermission();
		}
	}

	public void requestOverlayPermission() {
		runOnUiThread(new RequestOverlayPermission(this));
	}

	public void setInboundIgnore(boolean ignore) {
		InboundIgnore = ignore;
	}

	public void SetNotification(int id, String text) {
		NotificationManager manager = getSystemService(NotificationManager.class);
		// Creating the channel on each call does not duplicate it: for an existing id Android only
		// updates its name and description.
		manager.createNotificationChannel(new NotificationChannel("app", "App", NotificationManager.IMPORTANCE_DEFAULT));
		// Posting again with the same id replaces the earlier notification instead of adding one.
		manager.notify(id, new Notification.Builder(this, "app").setSmallIcon(android.R.drawable.ic_dialog_info).setContentText(text).build());
	}

	public void RegisterPhoneStateJava() {
		// Each call makes a new listener and keeps only the newest in phoneStateListener, which is
		// the one DestroyRegisterPhoneStateJava unregisters.
		phoneStateListener = new MyPhoneStateListener(this);
		getSystemService(TelephonyManager.class).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		runOnGLThread(new RegisterPhoneStateTask(this));
	}

	public void DestroyRegisterPhoneStateJava() {
		// The field is null before any registration or after a successful unregister, so a second
		// unregister takes this branch and only logs.
		if (phoneStateListener == null) {
			runOnGLThread(new DestroyRegisterPhoneStateFailureLog(this));
			return;
		}
		getSystemService(TelephonyManager.class).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		phoneStateListener = null;
		runOnGLThread(new DestroyRegisterPhoneStateTask(this));
	}

	// Entries that the native side calls.
	public static void SendCallJava(String callNumber, String fileName) {
		// Written at once on the caller's thread, not in the queued task.
		_appActivity.OutboundFile = fileName;
		_appActivity.runOnUiThread(new PlaceCall(callNumber, fileName));
	}

	public static void SendSmsJava(String phoneNumber, String body) {
		_appActivity.runOnUiThread(new SendSms(phoneNumber, body));
	}

	public static void ShowToastJava(String message, int duration) {
		_appActivity.runOnUiThread(new ShowToastTask(message, duration));
	}

	public static void KeepScreenOnJava(boolean enabled) {
		_appActivity.runOnUiThread(new KeepScreenOnToggle(enabled));
	}

	public static void SetNotificationJava(String text) {
		_appActivity.runOnUiThread(new SetNotificationTask(text));
	}

	public static void SetInboundIgnoreJava(String value) {
		_appActivity.runOnUiThread(new SetInboundIgnoreTask(value));
	}

	public static void PhoneStateRegistrationJava(boolean enabled) {
		_appActivity.runOnUiThread(new PhoneStateRegistrationToggle(enabled));
	}

	public static void SetInboundFileJava(String fileName) {
		// Written directly on the caller's thread; nothing is queued.
		_appActivity.InboundFile = fileName;
	}

	public static void LogCallDetailsJava(String prefix, String callNumber, String passDate, int passSecond, String convStartDate, long convStartTick, String convEndDate, long convEndTick) {
		_appActivity.runOnGLThread(new LogCallDetails(prefix, callNumber, passDate, passSecond, convStartDate, convStartTick, convEndDate, convEndTick));
	}

	public static void GetNativeAddressJava(String address) {
		_appActivity.runOnGLThread(new GetNativeAddressTask(address));
	}

	// Hands each call state to the native side on the GL thread.
	static class MyPhoneStateListener extends PhoneStateListener {
		final AppActivity appActivity;

		MyPhoneStateListener(AppActivity appActivity) {
			this.appActivity = appActivity;
		}

		@Override
		public void onCallStateChanged(int state, String phoneNumber) {
			// phoneNumber is empty unless READ_CALL_LOG is granted, which is one of the
			// permissions CheckPermission asks for. The number and InboundCalling are stored
			// before the GL task is queued.
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				appActivity.IncomingNumber = phoneNumber;
				appActivity.InboundCalling = true;
				appActivity.runOnGLThread(new OutboundRingingReset(this));
			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				appActivity.runOnGLThread(new InboundCallHandler(this));
			} else {
				// Every other state, IDLE included, goes to DisconnectPendingCalls.
				appActivity.runOnGLThread(new DisconnectPendingCalls(this));
			}
		}
	}
}
