/*
 * Runs AppActivity under Robolectric, where NativeLibraryShadow answers each native method with a
 * log line that the tests compare. Most tests start through Launcher.start, whose InitNativeApp(0,
 * ) is the first entry, so a test's own calls are read at index 1 or later. runOnGLThread only
 * posts to the main looper, so GL work shows in the log only after nativeCalls idles it, while UI
 * work queued from the test thread runs at once. listening adds the call-state registration that
 * the telephony tests need.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/** Runs what is queued for the GL thread, then returns every call the native side got. */
	static List<String> nativeCalls() {
		// Idling the main looper runs the tasks runOnGLThread posted; without it they stay queued
		// and their calls are missing from the log.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(NativeLibraryShadow.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startWithAllAllowedStartsTheNativeApp() throws Exception {
		Launcher.start(true);
		assertEquals(List.of("InitNativeApp(0, )"), nativeCalls());
	}

	@Test
	public void refusedPermissionIsLoggedAndStopsTheStart() {
		// Built without Launcher, so no permission is granted and onCreate asks for all of them.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		int[] results = new int[asked.length];
		// The other entries stay 0, which is PERMISSION_GRANTED, so only the first permission
		// asked for, CALL_PHONE, is refused.
		results[0] = PackageManager.PERMISSION_DENIED;
		activity.onRequestPermissionsResult(1, asked, results);
		// Only the refusal is logged and InitNativeApp never comes, which shows the start stopped
		// there.
		assertEquals(List.of("AddToNativeLog(Permission Error(android.permission.CALL_PHONE))"), nativeCalls());
	}

	@Test
	public void startAsksForBatteryExemptionThenOverlayBeforeTheNativeApp() throws Exception {
		// With allowed false the runtime permissions are still granted but the battery exemption
		// and overlay are not, so both screens are opened for a result.
		ShadowActivity activity = shadowOf(Launcher.start(false));
		ShadowActivity.IntentForResult battery = activity.getNextStartedActivityForResult();
		assertEquals(3888, battery.requestCode);
		// Feeding the result back runs onActivityResult, which moves on to the overlay request
		// 3889.
		activity.receiveResult(battery.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult overlay = activity.getNextStartedActivityForResult();
		assertEquals(3889, overlay.requestCode);
		assertTrue(nativeCalls().isEmpty());
		// Allowing the overlay before its result returns lets the second pass of the overlay step
		// find it and start the native app.
		ShadowSettings.setCanDrawOverlays(true);
		activity.receiveResult(overlay.intent, Activity.RESULT_OK, null);
		assertEquals(List.of("InitNativeApp(0, )"), nativeCalls());
	}

	@Test
	public void callDialsTheEncodedNumberAndMarksTheCallOutbound() throws Exception {
		Activity activity = Launcher.start(true);
		AppActivity.SendCallJava("123#", "out.wav");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The '#' arrives as %23; left raw, it would start a URI fragment and drop out of the
		// dialled number.
		assertEquals("tel:123%23", call.getDataString());
		// The queued call task sets OutboundCalling, while SendCallJava sets OutboundFile itself.
		assertTrue(AppActivity._appActivity.OutboundCalling);
		assertEquals("out.wav", AppActivity._appActivity.OutboundFile);
	}

	@Test
	public void callWithoutPermissionTellsTheNativeApp() throws Exception {
		Activity activity = Launcher.start(true);
		// Refused after the start, so InitNativeApp(0, ) sits at index 0 and the refusal reaches
		// the native side as code 3 naming the permission.
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
		AppActivity.SendCallJava("123", "out.wav");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("InitNativeApp(3, android.permission.CALL_PHONE)", nativeCalls().get(1));
	}

	@Test
	public void smsOpensTheMessagingAppWithRecipientAndText() throws Exception {
		Activity activity = Launcher.start(true);
		AppActivity.SendSmsJava("555", "hello");
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms:555", sms.getDataString());
		assertEquals("hello", sms.getStringExtra("sms_body"));
	}

	@Test
	public void toastShowsTheTextForTheDuration() throws Exception {
		Launcher.start(true);
		// No idle is needed: runOnUiThread called from the main thread runs the task at once.
		AppActivity.ShowToastJava("saved", Toast.LENGTH_LONG);
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void keepScreenOnSetsAndClearsTheFlag() throws Exception {
		Activity activity = Launcher.start(true);
		AppActivity.KeepScreenOnJava(true);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		AppActivity.KeepScreenOnJava(false);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void notificationShowsTheText() throws Exception {
		Activity activity = Launcher.start(true);
		AppActivity.SetNotificationJava("Recording");
		List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals("Recording", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void inboundIgnoreTurnsOnOnlyForOne() throws Exception {
		Launcher.start(true);
		// "1" sets the flag and "0" clears it.
		AppActivity.SetInboundIgnoreJava("1");
		assertTrue(AppActivity._appActivity.InboundIgnore);
		AppActivity.SetInboundIgnoreJava("0");
		assertFalse(AppActivity._appActivity.InboundIgnore);
	}

	/** Starts the app with call-state listening registered as the native side registers it. */
	static ShadowTelephonyManager listening() throws Exception {
		Activity activity = Launcher.start(true);
		AppActivity.PhoneStateRegistrationJava(true);
		// Runs the registration's GL task so its log line comes before the test's own calls.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.getSystemService(TelephonyManager.class));
	}

	@Test
	public void phoneStateRegistersAndUnregistersTheListener() throws Exception {
		ShadowTelephonyManager telephony = listening();
		telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
		AppActivity.PhoneStateRegistrationJava(false);
		// Once unregistered, this ring reaches no listener, so 777 never appears; the second
		// unregister finds no listener and logs that it did not work.
		telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "777");
		AppActivity.PhoneStateRegistrationJava(false);
		assertEquals(List.of("InitNativeApp(0, )", "AddToNativeLog(RegisterPhoneStateJava)", "SendIncomingNumber(555)",
				"AddToNativeLog(DestroyRegisterPhoneStateJava)", "AddToNativeLog(DestroyRegisterPhoneStateJava not worked)"), nativeCalls());
	}

	@Test
	public void callDetailsReachTheNativeLog() throws Exception {
		Launcher.start(true);
		// The prefix carries its own trailing space, and each later field follows as Name(value),
		// with ints and longs as decimal text.
		AppActivity.LogCallDetailsJava("Out ", "555", "2026-12-16", 7, "10:00", 100L, "10:05", 400L);
		assertEquals("AddToNativeLog(Out CallNumber(555) PassDate(2026-12-16) PassSecond(7) ConvStartDate(10:00) ConvStartTick(100) ConvEndDate(10:05) ConvEndTick(400))", nativeCalls().get(1));
	}

	@Test
	public void addressReachesTheNativeSideOnItsThread() throws Exception {
		Launcher.start(true);
		AppActivity.GetNativeAddressJava("10 Main St");
		// Before nativeCalls idles, the log holds only InitNativeApp, showing the address was
		// queued for the GL thread rather than delivered inline.
		assertEquals(1, ShadowLog.getLogsForTag(NativeLibraryShadow.TAG).size());
		assertEquals("getNativeAddress(10 Main St)", nativeCalls().get(1));
	}

	@Test
	public void outboundCallEndsInDisconnectWithItsFile() throws Exception {
		ShadowTelephonyManager telephony = listening();
		AppActivity.SendCallJava("123", "out.wav");
		telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Index 2 comes right after InitNativeApp and the registration line, so the offhook of an
		// outbound call sent nothing and the idle state sent DisconnectCall with the outbound
		// file.
		assertEquals("DisconnectCall(out.wav)", nativeCalls().get(2));
		assertFalse(AppActivity._appActivity.OutboundCalling);
		assertEquals("", AppActivity._appActivity.OutboundFile);
	}

	@Test
	public void inboundCallReachesTheNativeSideFromRingingToIdle() throws Exception {
		ShadowTelephonyManager telephony = listening();
		telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
		telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Runs the queued ringing and offhook tasks now, so the inbound file is set after them and
		// before the idle state.
		nativeCalls();
		AppActivity.SetInboundFileJava("in.wav");
		telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(List.of("InitNativeApp(0, )", "AddToNativeLog(RegisterPhoneStateJava)", "SendIncomingNumber(555)",
				"SendInboundOffhook(1)", "DisconnectCall(in.wav)"), nativeCalls());
		// After the disconnect the inbound flags are cleared and the file name is emptied.
		assertFalse(AppActivity._appActivity.InboundCalling);
		assertFalse(AppActivity._appActivity.mInbound);
		assertEquals("", AppActivity._appActivity.InboundFile);
	}

	@Test
	public void ignoredInboundCallSendsNoOffhook() throws Exception {
		ShadowTelephonyManager telephony = listening();
		// Ignore is set before the ring, so the offhook that follows is not reported.
		AppActivity.SetInboundIgnoreJava("1");
		telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
		telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(nativeCalls().contains("SendInboundOffhook(1)"));
	}
}
