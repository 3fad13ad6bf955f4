/*
 * Runnable that dials a number directly through an ACTION_CALL intent started from the shared
 * AppActivity. On API 23 and above it first checks the CALL_PHONE runtime permission. Without that
 * permission no call is placed, and the permission name is sent to native code through
 * InitNativeApp instead. Older APIs grant the permission at install time, so the call is dialed at
 * once. OutboundCalling is set before startActivity in both dialing paths.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

final class PlaceCall implements Runnable {
    final String callNumber;
    final String fileName;

    PlaceCall(String callNumber, String fileName) {
      this.callNumber = callNumber;
      this.fileName = fileName;
    }

    @Override
    public void run() {
      Intent callIntent;

      // Uri.encode percent-escapes reserved characters, for example # becomes %23, so they stay
      // part of the number in the tel: URI instead of being read as a fragment.
      String enc_CallNumber = Uri.encode(this.callNumber);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        int permissionCheck = AppActivity._appActivity.checkSelfPermission(android.Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
          Log.d("INNER_LOG", "SendCall_(" + enc_CallNumber + ") fail permission");
          AppActivity._appActivity.InitNativeApp(3, android.Manifest.permission.CALL_PHONE.getBytes());
        } else {
          // The phone-state tasks read this flag later; DisconnectPendingCalls and the ringing
          // resets set it back to false.
          AppActivity._appActivity.OutboundCalling = true;
          Log.d("INNER_LOG", "SendCall_FileName : (" + AppActivity._appActivity.OutboundFile + ") CallNumber : " + this.callNumber);
          callIntent = new Intent(Intent.ACTION_CALL);
          callIntent.setData(Uri.parse("tel:" + enc_CallNumber));
          AppActivity._appActivity.startActivity(callIntent);
        }
      } else {
        AppActivity._appActivity.OutboundCalling = true;
        Log.d("INNER_LOG", "SendCall_FileName : " + this.fileName + " CallNumber : " + enc_CallNumber);
        callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + enc_CallNumber));
        AppActivity._appActivity.startActivity(callIntent);
      }
    }
  }
