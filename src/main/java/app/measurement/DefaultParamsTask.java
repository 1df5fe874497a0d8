/*
 * Runnable that merges a caller's bundle into the stored default event parameters and saves the
 * result. Each key is checked: a null value removes the key, String, Long or Double values go
 * through the validator, and other types or bad names are logged and skipped. The merged bundle is
 * then capped at 100 entries, or 25 when a version check fails, by dropping keys past the limit in
 * sorted order; it is stored in sessionState and posted in a ScheduledEventTask. A null bundle
 * instead replaces the defaults with an empty one.
 */
package app.measurement;

import android.os.Bundle;

import java.util.Iterator;
import java.util.TreeSet;

import app.tasks.ScheduledEventTask;

public final class DefaultParamsTask implements Runnable {
    public final EventSender sender;
    public final Bundle parameters;

    public DefaultParamsTask(EventSender eventSender, Bundle bundle) {
        this.sender = eventSender;
        this.parameters = bundle;
    }

    @Override
    public final void run() {
        int i;
        EventSender eventSender = this.sender;
        AppMeasurementImpl measurement = (AppMeasurementImpl) eventSender.owner;
        Bundle bundle2 = this.parameters;
        // A null bundle skips the merge entirely and resets the stored defaults at the end of run.
        if (bundle2 != null) {
            SessionState sessionState = measurement.sessionState;
            AppMeasurementImpl.checkInitialized(sessionState);
            // Starts from the stored defaults, so keys absent from the new bundle remain.
            Bundle bundle3 = sessionState.defaultEventParameters.get();
            Iterator<String> it = bundle2.keySet().iterator();
            while (true) {
                // Reassigned on every pass, so the loop always exits with i equal to 100, the
                // default limit.
                i = 100;
                if (!it.hasNext()) {
                    break;
                }
                String next = it.next();
                Object obj = bundle2.get(next);
                // Only null, String, Long and Double are accepted; an Integer or Boolean, for
                // example, goes to the else branch.
                if (obj == null || (obj instanceof String) || (obj instanceof Long) || (obj instanceof Double)) {
                    // The name check comes first, so an invalid name is only logged, even when its
                    // value is null and would otherwise remove the key.
                    if (EventValidator.isInvalidParameterName(next)) {
                        Diagnostics diagnostics = measurement.diagnostics;
                        AppMeasurementImpl.checkStarted(diagnostics);
                        diagnostics.warning.logValue(next, "Invalid default event parameter name. Name");
                    } else if (obj == null) {
                        bundle3.remove(next);
                    } else {
                        EventValidator eventValidator = measurement.eventValidator;
                        AppMeasurementImpl.checkInitialized(eventValidator);
                        // The value is stored only if the validator accepts it under a limit of
                        // 100; a rejected value is dropped with no log in this method.
                        if (eventValidator.isValidValue("param", next, 100, obj)) {
                            eventValidator.putValue(bundle3, next, obj);
                        }
                    }
                } else {
                    Diagnostics diagnostics2 = measurement.diagnostics;
                    EventValidator eventValidator3 = measurement.eventValidator;
                    AppMeasurementImpl.checkInitialized(eventValidator3);
                    // The callback gets error 27 only for values the validator flags, while the
                    // warning below is logged for every unsupported type.
                    if (EventValidator.shouldReportError(obj)) {
                        EventValidator.reportError(eventSender.callback, null, 27, null, null, 0);
                    }
                    AppMeasurementImpl.checkStarted(diagnostics2);
                    diagnostics2.warning.logValues(next, "Invalid default event parameter type. Name, value", obj);
                }
            }
            EventValidator eventValidator4 = measurement.eventValidator;
            AppMeasurementImpl.checkInitialized(eventValidator4);
            EventValidator versionValidator = ((AppMeasurementImpl) measurement.config.owner).eventValidator;
            AppMeasurementImpl.checkInitialized(versionValidator);
            // The parameter limit drops to 25 when the version check fails
            if (!versionValidator.supportsVersion(201500000)) {
                i = 25;
            }
            // Example with limit 25 and 30 keys: keys are sorted alphabetically and positions 26
            // to 30 are removed. Iterating a TreeSet copy lets keys be removed from bundle3 inside
            // the loop.
            if (bundle3.size() > i) {
                int i2 = 0;
                for (String key : new TreeSet<>(bundle3.keySet())) {
                    i2++;
                    if (i2 > i) {
                        bundle3.remove(key);
                    }
                }
                AppMeasurementImpl.checkInitialized(eventValidator4);
                // Error 26 tells the callback that keys were discarded.
                EventValidator.reportError(eventSender.callback, null, 26, null, null, 0);
                Diagnostics diagnostics3 = measurement.diagnostics;
                AppMeasurementImpl.checkStarted(diagnostics3);
                diagnostics3.warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
            }
            SessionState sessionState2 = measurement.sessionState;
            AppMeasurementImpl.checkInitialized(sessionState2);
            // The trimmed bundle is stored first, and the same bundle object is then handed to the
            // posted task.
            sessionState2.defaultEventParameters.set(bundle3);
            EBillingCheckEmailMapper mapper = measurement.getMapper();
            // Both checks run before the task is posted.
            mapper.verifyThread();
            mapper.verifyReady();
            mapper.post(new ScheduledEventTask(mapper, mapper.buildAppInfo(false), bundle3, 18));
            return;
        }
        SessionState sessionState3 = measurement.sessionState;
        AppMeasurementImpl.checkInitialized(sessionState3);
        Bundle bundle4 = new Bundle();
        // Null input leaves the defaults as a new empty bundle rather than merging anything.
        sessionState3.defaultEventParameters.set(bundle4);
    }
}
