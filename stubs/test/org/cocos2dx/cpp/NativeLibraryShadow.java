// Stand-in for the app's native library (the C++ half): answers each native method of
// AppActivity by writing the call and its arguments to the log under one tag, byte arrays as text.
package org.cocos2dx.cpp;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class NativeLibraryShadow extends ShadowActivity {
	public static final String TAG = "NativeLibrary";

	private static void call(String method, Object... args) {
		StringBuilder line = new StringBuilder(method).append('(');
		for (int i = 0; i < args.length; i++) {
			// Byte arrays are decoded with the platform's default charset and a null argument
			// prints as null; the native library receives the raw values.
			line.append(i > 0 ? ", " : "").append(args[i] instanceof byte[] ? new String((byte[]) args[i]) : args[i]);
		}
		Log.i(TAG, line.append(')').toString());
	}

	@Implementation
	protected void AddToNativeLog(byte[] log) {
		call("AddToNativeLog", log);
	}

	@Implementation
	protected void InitNativeApp(int code, byte[] arg) {
		call("InitNativeApp", code, arg);
	}

	@Implementation
	protected void SendIncomingNumber(String number) {
		call("SendIncomingNumber", number);
	}

	@Implementation
	protected void SendInboundOffhook(int value) {
		call("SendInboundOffhook", value);
	}

	@Implementation
	protected void DisconnectCall(String file) {
		call("DisconnectCall", file);
	}

	@Implementation
	protected void getNativeAddress(String address) {
		call("getNativeAddress", address);
	}
}
