/*
 * Runnable that opens a messaging app with an sms: URI for the given number and the body prefilled
 * in the sms_body extra. It hands the message to that app for the user to send; it does not send
 * the message itself.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;

final class SendSms implements Runnable {
    final String phoneNumber;
    final String body;

    SendSms(String phoneNumber, String body) {
      this.phoneNumber = phoneNumber;
      this.body = body;
    }

    @Override
    public void run() {
      Uri smsUri = Uri.parse("sms:" + this.phoneNumber);
      Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
      intent.putExtra("sms_body", this.body);
      AppActivity._appActivity.startActivity(intent);
    }
  }
