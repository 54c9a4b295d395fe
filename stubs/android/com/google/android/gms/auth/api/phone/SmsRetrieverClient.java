// Stand-in for Play services' SMS retriever client (see SmsRetriever): the consent request
// succeeds at once and no message is ever delivered.
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Starts listening for one SMS with the person's consent; here nothing arrives. */
public class SmsRetrieverClient {
    private final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Succeeds without a message to follow; senderPhoneNumber may be null (any sender). */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
