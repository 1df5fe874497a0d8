/*
 * Runnable that applies a consent bundle with its timestamp only when the owner's app identity has
 * no Google app id; when an id is present it logs a warning and applies nothing. The sender's
 * owner is cast to AppMeasurementImpl in both paths.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeferredConsentTask implements Runnable {
    public final EventSender sender;
    public final Bundle bundle;
    public final long timestamp;

    public DeferredConsentTask(EventSender eventSender, Bundle bundle, long timestamp) {
        this.sender = eventSender;
        this.bundle = bundle;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        EventSender eventSender = this.sender;
        // TextUtils.isEmpty treats null and "" alike, so either counts as no id and lets the
        // consent apply.
        if (TextUtils.isEmpty(((AppMeasurementImpl) eventSender.owner).appIdentity().getGoogleAppId())) {
            eventSender.applyConsent(this.bundle, 0, this.timestamp);
            return;
        }
        Diagnostics diagnostics = ((AppMeasurementImpl) eventSender.owner).diagnostics;
        AppMeasurementImpl.checkStarted(diagnostics);
        diagnostics.warning.log("Using developer consent only; google app id found");
    }
}
