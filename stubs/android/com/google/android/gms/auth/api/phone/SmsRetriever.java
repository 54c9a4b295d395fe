// Stand-in for Play services' SMS retriever, which needs the Play services app and a real SIM:
// offline under Robolectric no SMS arrives. Asking for consent succeeds and nothing is broadcast,
// so the sign-up screen waits for the code typed by hand.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

/** Names of the SMS retriever's broadcast and its extras, and the client entry point. */
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
