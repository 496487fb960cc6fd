package com.almebex.shopaccinostorelib.updatedCodes.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives SmsRetriever.SMS_RETRIEVED_ACTION after the SMS user consent API was started. When an
 * SMS arrived, the listener gets the consent Intent to start (its result carries the message in
 * SmsRetriever.EXTRA_SMS_MESSAGE); when the wait timed out or failed, onFailure.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private final SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    public SmsBroadcastReceiver(SmsBroadcastReceiverListener smsBroadcastReceiverListener) {
        this.smsBroadcastReceiverListener = smsBroadcastReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        Intent consentIntent = extras == null ? null : extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS && consentIntent != null) {
            smsBroadcastReceiverListener.onSuccess(consentIntent);
        } else {
            smsBroadcastReceiverListener.onFailure();
        }
    }

    /** Told the consent Intent of a received SMS, or that none came. */
    public interface SmsBroadcastReceiverListener {
        void onSuccess(Intent intent);

        void onFailure();
    }
}
