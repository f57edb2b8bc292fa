/*
 * Collects the digits from incoming SMS messages whose sender address ends in "MPRKIN" and hands
 * them to one statically registered listener. Each PDU in the broadcast is decoded on its own, and
 * messages from other senders are ignored.
 */
package com.melvevia.mpark.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static and shared by every receiver instance; bindListener replaces it, and while it is null
     * matching messages are dropped.
     */
    private static SmsListener mListener;
    String otpDigits;
    Boolean isMparkSender;
    String xyz;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();
        Object[] pdus = (Object[]) data.get("pdus");
        for (int i = 0; i < pdus.length; i++) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String sender = smsMessage.getDisplayOriginatingAddress();
            isMparkSender = sender.endsWith("MPRKIN");
            if (isMparkSender) {
                String messageBody = smsMessage.getMessageBody();
                // keep only the digits of the message body
                otpDigits = messageBody.replaceAll("[^0-9]", "");
                if (mListener != null) {
                    mListener.messageReceived(otpDigits);
                }
            }
        }
    }

    /**
     * Only one listener is kept, so binding a new one replaces the old one.
     */
    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
