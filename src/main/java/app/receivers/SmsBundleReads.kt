package app.receivers

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status

/**
 * The SMS consent broadcast's typed Bundle reads of API 33 and up. A value of another type reads
 * as null.
 */
object SmsBundleReads {
    fun getStatus(bundle: Bundle): Status? = bundle.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
    fun getConsentIntent(bundle: Bundle): Intent? = bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
}
