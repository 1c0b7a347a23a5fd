/*
 * Narrows incoming broadcasts to a successful SMS Retriever result and passes its consent intent
 * to onConsentIntent. A different action, missing extras, a missing or non-Status status, a status
 * other than SUCCESS, or a missing consent intent ends the call without effect.
 */
package ua.com.wl.services.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/** Receives the SMS user consent broadcast and hands its consent intent on. */
class SmsBroadcastReceiver : BroadcastReceiver() {

    /**
     * While this is null, even a successful consent intent is dropped.
     */
    var onConsentIntent: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras: Bundle = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            @Suppress("DEPRECATION")
            (extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT))?.let { onConsentIntent?.invoke(it) }
        }
    }
}
